/*
 * Maps SubscribeClassifyBean objects to the SQLite table "subscribe_classify" via greenDAO. Each
 * row holds a caller-supplied String key, classid, and an int orderid. Because the key comes from
 * the entity itself rather than from SQLite, the caller must set classid before an insert, and
 * updateKeyAfterInsert returns that same classid rather than the row id.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "subscribe_classify" table: the subscription categories.
 */
public class SubscribeClassifyBeanDao extends AbstractDao<SubscribeClassifyBean, String> {

    public static final String TABLENAME = "subscribe_classify";

    /**
     * Properties of entity SubscribeClassifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a String named "classid" in both Java and SQL. It is not auto-assigned, so
         * its value has to come from the entity.
         */
        public final static Property Classid = new Property(0, String.class, "classid", true, "classid");
        public final static Property Orderid = new Property(1, int.class, "orderid", false, "orderid");
    }


    public SubscribeClassifyBeanDao(DaoConfig config) {
        super(config);
    }

    public SubscribeClassifyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // classid is declared TEXT PRIMARY KEY NOT NULL, so two rows with the same classid cannot
        // coexist and a row without a classid is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"subscribe_classify\" (" + //
                "\"classid\" TEXT PRIMARY KEY NOT NULL ," + // 0: classid
                "\"orderid\" INTEGER NOT NULL);"); // 1: orderid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"subscribe_classify\"";
        db.execSQL(sql);
    }

    /**
     * A null classid is skipped and left NULL after clearBindings, so the NOT NULL primary key
     * makes the insert fail. orderid is primitive and is bound at index 2 on every write.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeClassifyBean entity) {
        stmt.clearBindings();

        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(1, classid);
        }
        stmt.bindLong(2, entity.getOrderid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeClassifyBean entity) {
        stmt.clearBindings();

        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(1, classid);
        }
        stmt.bindLong(2, entity.getOrderid());
    }

    /**
     * The key is read with getString; a NULL in the first column becomes null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SubscribeClassifyBean readEntity(Cursor cursor, int offset) {
        SubscribeClassifyBean entity = new SubscribeClassifyBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classid
                cursor.getInt(offset + 1) // orderid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubscribeClassifyBean entity, int offset) {
        entity.setClassid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrderid(cursor.getInt(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(SubscribeClassifyBean entity, long rowId) {
        // The key is the entity's own classid, not the row id.
        return entity.getClassid();
    }

    @Override
    public String getKey(SubscribeClassifyBean entity) {
        if (entity != null) {
            return entity.getClassid();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. A null classid means the entity has no key, so it cannot be
     * located by key for an update or delete.
     */
    @Override
    public boolean hasKey(SubscribeClassifyBean entity) {
        return entity.getClassid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
