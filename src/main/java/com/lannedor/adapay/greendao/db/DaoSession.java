/*
 * Holds the PayContentEntity DAO for one database connection. The constructor copies the shared
 * config for that DAO, gives the copy an identity scope of the requested type, builds the DAO on
 * it and registers it for the entity class. clear empties that scope.
 */
package com.lannedor.adapay.greendao.db;

import com.lannedor.adapay.bean.PayContentEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final PayContentEntityDao payContentEntityDao;

    private final DaoConfig payContentEntityDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. The map must hold an entry for PayContentEntityDao, or clone fails on null.
        payContentEntityDaoConfig = daoConfigMap.get(PayContentEntityDao.class).clone();
        payContentEntityDaoConfig.initIdentityScope(type);

        payContentEntityDao = new PayContentEntityDao(payContentEntityDaoConfig, this);

        registerDao(PayContentEntity.class, payContentEntityDao);
    }

    public void clear() {
        payContentEntityDaoConfig.clearIdentityScope();
    }

    public PayContentEntityDao getPayContentEntityDao() {
        return payContentEntityDao;
    }

}
