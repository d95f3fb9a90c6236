/*
 * Maps KeyWordsBean objects to rows of a SQLite table through greenDAO's AbstractDao, which calls
 * into this class for the schema and for each conversion. createTable and dropTable issue the DDL,
 * and the Properties ordinals fix the column order. bindValues writes an entity into an insert or
 * update statement in that order, and readKey and the readEntity overloads read a cursor row back
 * at the same positions. After an insert, updateKeyAfterInsert copies the generated row id onto
 * the entity so later updates and deletes can find the row by key.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.appproject.tljzwfw.home.search.bean.KeyWordsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "keywords" table: search keywords of the task search (history rows by mark).
 */
public class KeyWordsBeanDao extends AbstractDao<KeyWordsBean, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable, since those SQL
     * strings do not read this constant.
     */
    public static final String TABLENAME = "keywords";

    /**
     * Properties of entity KeyWordsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, so Id is read at cursor offset+0
         * and bound at statement index 1; the Java name "id" maps to the SQL column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "keyword");
        public final static Property Mark = new Property(2, String.class, "mark", false, "mark");
        /**
         * Declared as primitive long, which matches the NOT NULL time column and is why it is read
         * without a null check.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "time");
    }


    public KeyWordsBeanDao(DaoConfig config) {
        super(config);
    }

    public KeyWordsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the clause sit directly before the quoted name, e.g. true yields
        // CREATE TABLE IF NOT EXISTS "keywords" (...), so a repeated call does not fail when the
        // table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"keywords\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"keyword\" TEXT," + // 1: keyword
                "\"mark\" TEXT," + // 2: mark
                "\"time\" INTEGER NOT NULL);"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"keywords\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyWordsBean entity) {
        // Clearing first matters because the statement is reused: a parameter skipped below for a
        // null field stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id bound to NULL, so SQLite assigns a new AUTOINCREMENT row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(3, mark);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyWordsBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(3, mark);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KeyWordsBean readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset so the row can follow other columns, as in a joined
        // query; with offset 2, keyword is read from cursor column 3 and time from column 5.
        KeyWordsBean entity = new KeyWordsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mark
                cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyWordsBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(KeyWordsBean entity, long rowId) {
        // rowId is the value SQLite generated for _id, written back so hasKey becomes true and the
        // entity can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KeyWordsBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyWordsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
