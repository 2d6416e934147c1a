/*
 * Maps PayContentEntity objects to the five TEXT columns of a table with no primary key.
 * Properties lists the columns with ordinals 0 to 4. These ordinals fix the column order in
 * createTable, the statement slots in bindValues (ordinal plus one) and the cursor positions in
 * readEntity (offset plus ordinal), so all of these must change together. The key type is Void, so
 * every key method returns null or false.
 */
package com.lannedor.adapay.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lannedor.adapay.bean.PayContentEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAY_CONTENT_ENTITY".
 */
public class PayContentEntityDao extends AbstractDao<PayContentEntity, Void> {

    public static final String TABLENAME = "PAY_CONTENT_ENTITY";

    /**
     * Properties of entity PayContentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag (false for all
         * five) and column name.
         */
        public final static Property ActualAmount = new Property(0, String.class, "actualAmount", false, "ACTUAL_AMOUNT");
        public final static Property OrderPrice = new Property(1, String.class, "orderPrice", false, "ORDER_PRICE");
        public final static Property OrderTime = new Property(2, String.class, "orderTime", false, "ORDER_TIME");
        public final static Property PayWayCode = new Property(3, String.class, "payWayCode", false, "PAY_WAY_CODE");
        public final static Property TrxNo = new Property(4, String.class, "trxNo", false, "TRX_NO");
    }


    public PayContentEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PayContentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS
        // \"PAY_CONTENT_ENTITY\" (", so a call on an existing table leaves it unchanged instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_CONTENT_ENTITY\" (" + //
                "\"ACTUAL_AMOUNT\" TEXT," + // 0: actualAmount
                "\"ORDER_PRICE\" TEXT," + // 1: orderPrice
                "\"ORDER_TIME\" TEXT," + // 2: orderTime
                "\"PAY_WAY_CODE\" TEXT," + // 3: payWayCode
                "\"TRX_NO\" TEXT);"); // 4: trxNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same pattern: ifExists true avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_CONTENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayContentEntity entity) {
        // Clearing first matters because greenDAO reuses the statement. A null field is simply not
        // bound, so its slot must already be empty, which SQLite reads as NULL, rather than keep
        // the previous entity's value.
        stmt.clearBindings();
 
        String actualAmount = entity.getActualAmount();
        if (actualAmount != null) {
            // Slot 1 holds ACTUAL_AMOUNT; slots are 1-based, one above the Property ordinal.
            stmt.bindString(1, actualAmount);
        }
 
        String orderPrice = entity.getOrderPrice();
        if (orderPrice != null) {
            stmt.bindString(2, orderPrice);
        }
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(3, orderTime);
        }
 
        String payWayCode = entity.getPayWayCode();
        if (payWayCode != null) {
            stmt.bindString(4, payWayCode);
        }
 
        String trxNo = entity.getTrxNo();
        if (trxNo != null) {
            stmt.bindString(5, trxNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayContentEntity entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both must bind the
        // same values to the same slots.
        stmt.clearBindings();
 
        String actualAmount = entity.getActualAmount();
        if (actualAmount != null) {
            stmt.bindString(1, actualAmount);
        }
 
        String orderPrice = entity.getOrderPrice();
        if (orderPrice != null) {
            stmt.bindString(2, orderPrice);
        }
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(3, orderTime);
        }
 
        String payWayCode = entity.getPayWayCode();
        if (payWayCode != null) {
            stmt.bindString(4, payWayCode);
        }
 
        String trxNo = entity.getTrxNo();
        if (trxNo != null) {
            stmt.bindString(5, trxNo);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PayContentEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A row with two leading
        // columns would have ACTUAL_AMOUNT at 2 and TRX_NO at 6. SQL NULL becomes a null field.
        PayContentEntity entity = new PayContentEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // actualAmount
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderPrice
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // payWayCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // trxNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayContentEntity entity, int offset) {
        // Fills an existing entity from the same positions as the constructor form above.
        entity.setActualAmount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrderPrice(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayWayCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrxNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(PayContentEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PayContentEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PayContentEntity entity) {
        // False for every entity, because the table defines no key column.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
