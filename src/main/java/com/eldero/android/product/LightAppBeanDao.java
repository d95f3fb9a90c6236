/*
 * Converts LightAppBean objects to and from rows of an eleven-column SQLite table for greenDAO's
 * AbstractDao. The Properties ordinals define one column order that createTable, both bindValues
 * overloads, readEntity and readKey all follow: ordinal n is bound at statement index n+1 and read
 * at cursor position offset+n. Every column apart from the _id key is nullable TEXT, so each field
 * is bound only when non-null and read back as null when its column holds NULL. An insert hands
 * the generated row id back to the entity via updateKeyAfterInsert.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.LightAppBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "lightapp" table: light apps of the home sections (mark "c").
 */
public class LightAppBeanDao extends AbstractDao<LightAppBean, Long> {

    /**
     * Mirrors the quoted name in createTable and dropTable, which do not read this constant, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "lightapp";

    /**
     * Properties of entity LightAppBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag set; the other ten carry false and map
         * to columns named like their fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appid = new Property(1, String.class, "appid", false, "appid");
        public final static Property Appname = new Property(2, String.class, "appname", false, "appname");
        public final static Property Url = new Property(3, String.class, "url", false, "url");
        public final static Property Iconpath = new Property(4, String.class, "iconpath", false, "iconpath");
        public final static Property Lightapptype = new Property(5, String.class, "lightapptype", false, "lightapptype");
        public final static Property Hudongtype = new Property(6, String.class, "hudongtype", false, "hudongtype");
        public final static Property Isshowtopview = new Property(7, String.class, "isshowtopview", false, "isshowtopview");
        public final static Property Isopen = new Property(8, String.class, "isopen", false, "isopen");
        public final static Property Mark = new Property(9, String.class, "mark", false, "mark");
        /**
         * Resourceid has the last ordinal, 10, so it binds at index 11 and is read at offset+10; a
         * new property must take the next ordinal and be added at the same position in
         * createTable, both bindValues overloads and both readEntity overloads.
         */
        public final static Property Resourceid = new Property(10, String.class, "resourceid", false, "resourceid");
    }


    public LightAppBeanDao(DaoConfig config) {
        super(config);
    }

    public LightAppBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, SQLite rejects the statement when the table already exists; with true a
        // repeated call does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"lightapp\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"appid\" TEXT," + // 1: appid
                "\"appname\" TEXT," + // 2: appname
                "\"url\" TEXT," + // 3: url
                "\"iconpath\" TEXT," + // 4: iconpath
                "\"lightapptype\" TEXT," + // 5: lightapptype
                "\"hudongtype\" TEXT," + // 6: hudongtype
                "\"isshowtopview\" TEXT," + // 7: isshowtopview
                "\"isopen\" TEXT," + // 8: isopen
                "\"mark\" TEXT," + // 9: mark
                "\"resourceid\" TEXT);"); // 10: resourceid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop succeeds even if the table was never created; with false it
        // fails in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lightapp\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppBean entity) {
        // Resets every parameter to NULL before binding, because the code below skips null fields
        // and a reused statement would otherwise keep values from the entity bound before.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving _id NULL for an entity without an id lets SQLite pick the next AUTOINCREMENT
        // value during insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }

        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(3, appname);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(5, iconpath);
        }

        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(6, lightapptype);
        }

        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(7, hudongtype);
        }

        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(8, isshowtopview);
        }

        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(9, isopen);
        }

        String mark = entity.getMark();
        if (mark != null) {
            // A null mark is stored as NULL, and SQL equality never matches NULL, so a query
            // filtering on a specific mark value will not return that row.
            stmt.bindString(10, mark);
        }

        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(11, resourceid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppBean entity) {
        // Binds exactly as the DatabaseStatement overload does, index for index; AbstractDao may
        // use either statement type, so edits must go into both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }

        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(3, appname);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(5, iconpath);
        }

        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(6, lightapptype);
        }

        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(7, hudongtype);
        }

        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(8, isshowtopview);
        }

        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(9, isopen);
        }

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(10, mark);
        }

        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(11, resourceid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is needed here, so this reads position offset and nothing else.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LightAppBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must equal the column order;
        // with offset 0 the cursor positions are 0 to 10, and a query that puts three other
        // columns first passes offset 3 so positions 3 to 13 are read.
        LightAppBean entity = new LightAppBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconpath
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lightapptype
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hudongtype
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isshowtopview
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isopen
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mark
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // resourceid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LightAppBean entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field and setting to null any
        // whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconpath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLightapptype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHudongtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsshowtopview(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsopen(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResourceid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(LightAppBean entity, long rowId) {
        // Stores the SQLite row id on the entity, e.g. an insert given row id 3 leaves getId()
        // returning 3, so hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LightAppBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LightAppBean entity) {
        // AbstractDao.save calls update when this is true and insert when it is false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares LightAppBean instances mutable, matching this class's own use of
        // setters in readEntity and updateKeyAfterInsert.
        return true;
    }

}
