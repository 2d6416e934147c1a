/*
 * Single, lazily created access point to the PayContentEntity table, through the DAO of the
 * application's DaoSession. getInstance uses double-checked locking on a volatile field, so the
 * DAO is fetched once, on first use. BaseApplication must already hold its session at that point.
 */
package com.lannedor.adapay.greendao.daohelper;

import com.lannedor.adapay.base.BaseApplication;
import com.lannedor.adapay.bean.PayContentEntity;
import com.lannedor.adapay.greendao.db.PayContentEntityDao;

import java.util.List;

public class PayContentEntityHelper {
    private final PayContentEntityDao mDao;

    private static volatile PayContentEntityHelper INSTANCE = null;

    public static PayContentEntityHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (PayContentEntityHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayContentEntityHelper();
                }
            }
        }

        return INSTANCE;
    }

    private PayContentEntityHelper() {
        mDao = BaseApplication.getInstance().getmDaoSession().getPayContentEntityDao();
    }

    public Long insert(PayContentEntity msg) {
        // Returns the row id that insertOrReplace reports for the written row.
        return mDao.insertOrReplace(msg);
    }

    public void delete(PayContentEntity msg) {
        mDao.delete(msg);
    }

    public List<PayContentEntity> queryAll() {
        return mDao.queryBuilder()
                .build().list();
    }


}
