/*
 * Stores MySubscribeBean objects in a three-column SQLite table through greenDAO's AbstractDao,
 * keyed by the string resourceid rather than a generated number. createTable and dropTable manage
 * the table, bindValues writes resourceid, topid and oprtime at statement indexes 1 to 3, and
 * readKey and readEntity read them back from cursor positions offset to offset+2. Because the key
 * comes from the entity itself, an insert does not change the entity, and getKey and hasKey both
 * look only at resourceid.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "my_subscribe" table: the resources the user subscribed to.
 */
public class MySubscribeBeanDao extends AbstractDao<MySubscribeBean, String> {

    public static final String TABLENAME = "my_subscribe";

    /**
     * Properties of entity MySubscribeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column keeps the field's own name, resourceid, and this table has no _id column.
         */
        public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "resourceid");
        public final static Property Topid = new Property(1, int.class, "topid", false, "topid");
        public final static Property Oprtime = new Property(2, String.class, "oprtime", false, "oprtime");
    }


    public MySubscribeBeanDao(DaoConfig config) {
        super(config);
    }

    public MySubscribeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // resourceid is PRIMARY KEY NOT NULL, so a plain insert of an entity whose resourceid is
        // null leaves that parameter NULL and SQLite rejects the row; a second plain insert with
        // the same resourceid is rejected as a duplicate key.
        db.execSQL("CREATE TABLE " + constraint + "\"my_subscribe\" (" + //
                "\"resourceid\" TEXT PRIMARY KEY NOT NULL ," + // 0: resourceid
                "\"topid\" INTEGER NOT NULL ," + // 1: topid
                "\"oprtime\" TEXT);"); // 2: oprtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"my_subscribe\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MySubscribeBean entity) {
        stmt.clearBindings();

        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
        // topid is a primitive int, so it is bound without a null check and read back with getInt,
        // in line with its NOT NULL column.
        stmt.bindLong(2, entity.getTopid());

        String oprtime = entity.getOprtime();
        if (oprtime != null) {
            stmt.bindString(3, oprtime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MySubscribeBean entity) {
        stmt.clearBindings();

        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
        // Same indexes as the overload above: resourceid 1, topid 2, oprtime 3; both overloads
        // must stay in step.
        stmt.bindLong(2, entity.getTopid());

        String oprtime = entity.getOprtime();
        if (oprtime != null) {
            stmt.bindString(3, oprtime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MySubscribeBean readEntity(Cursor cursor, int offset) {
        // Reads the three columns starting at offset, so a query that selects other columns first
        // can still map this entity, e.g. offset 5 reads positions 5, 6 and 7.
        MySubscribeBean entity = new MySubscribeBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resourceid
                cursor.getInt(offset + 1), // topid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // oprtime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MySubscribeBean entity, int offset) {
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTopid(cursor.getInt(offset + 1));
        entity.setOprtime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * rowId here is SQLite's internal rowid and plays no part in this table's key, so the entity
     * is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(MySubscribeBean entity, long rowId) {
        // The key is the entity's own resourceid, not the row id.
        return entity.getResourceid();
    }

    @Override
    public String getKey(MySubscribeBean entity) {
        if (entity != null) {
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MySubscribeBean entity) {
        // AbstractDao.save uses this to choose update over insert; since the caller supplies the
        // key, a new bean with resourceid already set reports true before it has been stored.
        return entity.getResourceid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
