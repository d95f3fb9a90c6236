/*
 * Maps PicsBean objects to a four-column SQLite table for greenDAO's AbstractDao: an AUTOINCREMENT
 * _id key plus three nullable text columns. The Properties ordinals set the column order that
 * createTable, the two bindValues overloads and the readEntity methods share, with ordinal n bound
 * at index n+1 and read at cursor position offset+n. An entity without an id is inserted with a
 * generated one, which updateKeyAfterInsert copies back, and from then on getKey and hasKey
 * identify its row.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.splash.PicsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "pics" table: splash pictures.
 */
public class PicsBeanDao extends AbstractDao<PicsBean, Long> {

    /**
     * Matches the literal "pics" in createTable and dropTable; those SQL strings do not use this
     * constant.
     */
    public static final String TABLENAME = "pics";

    /**
     * Properties of entity PicsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Picurl = new Property(1, String.class, "picurl", false, "picurl");
        public final static Property Link = new Property(2, String.class, "link", false, "link");
        /**
         * Text is the last column, ordinal 3, so it is bound at index 4 and read at offset+3.
         */
        public final static Property Text = new Property(3, String.class, "text", false, "text");
    }


    public PicsBeanDao(DaoConfig config) {
        super(config);
    }

    public PicsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means SQLite never reuses the id of a deleted row, so an insert after
        // deleting the newest picture still gets a higher id.
        db.execSQL("CREATE TABLE " + constraint + "\"pics\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"picurl\" TEXT," + // 1: picurl
                "\"link\" TEXT," + // 2: link
                "\"text\" TEXT);"); // 3: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pics\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicsBean entity) {
        // Needed because a skipped null field must reach the database as NULL rather than as the
        // value bound for the previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(2, picurl);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicsBean entity) {
        // Mirrors the DatabaseStatement overload index for index; AbstractDao can bind through
        // either type, so both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(2, picurl);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PicsBean readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull, so a row with only _id and picurl filled gives a
        // bean with null link and text.
        PicsBean entity = new PicsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // picurl
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // link
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // text
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PicsBean entity, int offset) {
        // Overwrites all four fields of an existing bean, so fields whose columns are NULL become
        // null rather than keeping their old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPicurl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(PicsBean entity, long rowId) {
        // rowId is the value SQLite chose for _id; e.g. row id 7 makes getId() return 7 and hasKey
        // true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PicsBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicsBean entity) {
        // AbstractDao.save updates when this is true and inserts when it is false, so a bean read
        // from the table is updated rather than inserted again.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
