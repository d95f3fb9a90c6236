/*
 * Persists SubscribeInfoBean objects in the SQLite table "subscribe_info" via greenDAO. Each row
 * is keyed by a caller-supplied String resourceid and also carries a nullable classid and an int
 * orderid. Binding follows the Property ordinals, reading starts from a cursor offset, and the key
 * stays the entity's own resourceid after an insert, so the resourceid must be set before saving.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "subscribe_info" table: the subscribable resources.
 */
public class SubscribeInfoBeanDao extends AbstractDao<SubscribeInfoBean, String> {

    public static final String TABLENAME = "subscribe_info";

    /**
     * Properties of entity SubscribeInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "resourceid");
        /**
         * classid here is an ordinary nullable column, not a key. No foreign-key constraint in
         * this schema links it to any other table, so its values are not checked on write.
         */
        public final static Property Classid = new Property(1, String.class, "classid", false, "classid");
        public final static Property Orderid = new Property(2, int.class, "orderid", false, "orderid");
    }


    public SubscribeInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public SubscribeInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // resourceid is TEXT PRIMARY KEY NOT NULL, so each resource appears at most once. orderid
        // is NOT NULL to match its primitive int field, while classid may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"subscribe_info\" (" + //
                "\"resourceid\" TEXT PRIMARY KEY NOT NULL ," + // 0: resourceid
                "\"classid\" TEXT," + // 1: classid
                "\"orderid\" INTEGER NOT NULL);"); // 2: orderid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"subscribe_info\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first so that a skipped null field becomes NULL instead of keeping an
     * earlier value. A null resourceid leaves parameter 1 NULL, which the NOT NULL primary key
     * rejects on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeInfoBean entity) {
        stmt.clearBindings();

        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }

        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(2, classid);
        }
        // Bind index 3 matches ordinal 2 of Orderid; for example, orderid 7 is bound as
        // bindLong(3, 7) with no null check.
        stmt.bindLong(3, entity.getOrderid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeInfoBean entity) {
        stmt.clearBindings();

        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }

        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(2, classid);
        }
        stmt.bindLong(3, entity.getOrderid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * With offset 0, column 0 gives the resourceid, 1 gives the classid and 2 gives the orderid.
     * The two String columns map SQL NULL to null.
     */
    @Override
    public SubscribeInfoBean readEntity(Cursor cursor, int offset) {
        SubscribeInfoBean entity = new SubscribeInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resourceid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classid
                cursor.getInt(offset + 2) // orderid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubscribeInfoBean entity, int offset) {
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderid(cursor.getInt(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(SubscribeInfoBean entity, long rowId) {
        // The key is the entity's own resourceid, not the row id.
        return entity.getResourceid();
    }

    @Override
    public String getKey(SubscribeInfoBean entity) {
        if (entity != null) {
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. The result depends only on whether resourceid is set, not on
     * whether a matching row exists.
     */
    @Override
    public boolean hasKey(SubscribeInfoBean entity) {
        return entity.getResourceid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
