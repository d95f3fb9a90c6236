/*
 * Maps ChannelBean objects to rows of the "channel" table, where every column is nullable TEXT
 * except the text primary key id, which the entity supplies itself instead of SQLite generating
 * it. The Properties ordinals fix one column order that createTable, both bindValues overloads and
 * both readEntity methods share: a property with ordinal n is bound at statement index n + 1 and
 * read from cursor column offset + n. greenDAO calls bindValues when writing rows and readKey or
 * readEntity when loading them, and uses getKey to file entities in the identity scope carried by
 * the DaoConfig.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.channel.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "channel" table: the channels (bottom tabs) from interfaces/first.do.
 */
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * Table name as used by greenDAO; the same quoted name is written out again in createTable and
     * dropTable, so a rename has to change all three.
     */
    public static final String TABLENAME = "channel";

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks id as the primary key, and it is the only property so
         * flagged; in this table every column name equals its property name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Type = new Property(2, String.class, "type", false, "type");
        public final static Property Channeltype = new Property(3, String.class, "channeltype", false, "channeltype");
        public final static Property Coltype = new Property(4, String.class, "coltype", false, "coltype");
        public final static Property Commontype = new Property(5, String.class, "commontype", false, "commontype");
        public final static Property Issearch = new Property(6, String.class, "issearch", false, "issearch");
        public final static Property Bannerid = new Property(7, String.class, "bannerid", false, "bannerid");
        public final static Property Inventtype = new Property(8, String.class, "inventtype", false, "inventtype");
        public final static Property Lightappurl = new Property(9, String.class, "lightappurl", false, "lightappurl");
        public final static Property Firstpic = new Property(10, String.class, "firstpic", false, "firstpic");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form so the DAO belongs
     * to that session.
     */
    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }

    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "channel", so
        // calling it again leaves an existing table and its rows alone; with false, creating a
        // table that already exists makes SQLite report an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"channel\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"type\" TEXT," + // 2: type
                "\"channeltype\" TEXT," + // 3: channeltype
                "\"coltype\" TEXT," + // 4: coltype
                "\"commontype\" TEXT," + // 5: commontype
                "\"issearch\" TEXT," + // 6: issearch
                "\"bannerid\" TEXT," + // 7: bannerid
                "\"inventtype\" TEXT," + // 8: inventtype
                "\"lightappurl\" TEXT," + // 9: lightappurl
                "\"firstpic\" TEXT);"); // 10: firstpic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "channel", which does nothing when the table is
        // absent; false turns a missing table into an error. Rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"channel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // The statement is reused for many entities, so every slot is reset to NULL first; a field
        // skipped below because it is null then stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        // Slot 1 is the key; if id is null nothing is bound, and the NOT NULL primary key makes
        // the insert fail, so an id must be set before saving.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(4, channeltype);
        }

        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(5, coltype);
        }

        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(6, commontype);
        }

        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(7, issearch);
        }

        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(8, bannerid);
        }

        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(9, inventtype);
        }

        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(10, lightappurl);
        }

        // firstpic has ordinal 10 and goes to index 11, the last of eleven slots; a new column
        // must be added to both overloads at the same index.
        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(11, firstpic);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay identical or rows written through different paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(4, channeltype);
        }

        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(5, coltype);
        }

        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(6, commontype);
        }

        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(7, issearch);
        }

        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(8, bannerid);
        }

        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(9, inventtype);
        }

        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(10, lightappurl);
        }

        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(11, firstpic);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a key can be got without building the whole
        // entity; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinals 0 to 10, and offset shifts them all: with offset
        // 5, id comes from column 5 and name from column 6.
        ChannelBean entity = new ChannelBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // channeltype
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coltype
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // commontype
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // issearch
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bannerid
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // inventtype
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lightappurl
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // firstpic
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Overwrites every field of an existing object from the row, id included, so a cached
        // instance can be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChanneltype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommontype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIssearch(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBannerid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInventtype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightappurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFirstpic(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * rowId is ignored; the returned id is what the identity scope files the new entity under.
     */
    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // The key is the entity's own id, not the row id.
        return entity.getId();
    }

    @Override
    public String getKey(ChannelBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // False when id is null, meaning the entity cannot be matched to a row by key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
