/*
 * Maps FHBean entities to rows of the fh_bean SQLite table through greenDAO's AbstractDao, keyed
 * by a Long that the database assigns. createTable and dropTable build and remove the schema. The
 * two bindValues methods write an entity's five fields into statement parameters 1 to 5. The
 * readEntity overloads read them back from a cursor, starting at a column offset the caller gives.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity so later updates and
 * deletes can find it. The column order in Properties, the CREATE TABLE text, the bind indexes and
 * the cursor offsets must all agree.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.appproject.tljzwfw.mine.user.model.FHBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FHBeanDao extends AbstractDao<FHBean, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable; change
     * all three together.
     */
    public static final String TABLENAME = "fh_bean";

    /**
     * Properties of entity FHBean.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal, 0 to 4, is both the cursor column after the offset in readEntity and one
         * less than the bind index in bindValues. Id is the primary key and maps to the column
         * "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Mobilephone = new Property(3, String.class, "mobilephone", false,
            "MOBILEPHONE");
        public final static Property Usertype = new Property(4, String.class, "usertype", false, "USERTYPE");
    }


    public FHBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "fh_bean" (...),
        // so running it on a database that already has the table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"fh_bean\" (" +
            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
            "\"UID\" TEXT," + // 1: uid
            "\"TOKEN\" TEXT," + // 2: token
            "\"MOBILEPHONE\" TEXT," + // 3: mobilephone
            "\"USERTYPE\" TEXT);"); // 4: usertype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"fh_bean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FHBean entity) {
        // Statements are reused and null fields are skipped, not bound, so without this clear a
        // previous entity's value would stay in that slot. A cleared slot binds as NULL.
        stmt.clearBindings();

        // A null id is left unbound, so on insert SQLite generates the key for the INTEGER PRIMARY
        // KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String mobilephone = entity.getMobilephone();
        if (mobilephone != null) {
            stmt.bindString(4, mobilephone);
        }

        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(5, usertype);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FHBean entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String mobilephone = entity.getMobilephone();
        if (mobilephone != null) {
            stmt.bindString(4, mobilephone);
        }

        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(5, usertype);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; the isNull check returns
        // null for a NULL _id instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FHBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 4. For example, with offset 5 the id comes from
        // column 5 and usertype from column 9.
        FHBean entity = new FHBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobilephone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // usertype
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FHBean entity, int offset) {
        // Refills an existing entity in place with the same column mapping. Every field is
        // overwritten, and NULL columns set fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobilephone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsertype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(FHBean entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowId is the key itself, so the entity
        // now carries its database id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FHBean entity) {
        // Returns null for a null entity instead of throwing; hasKey below reads the id directly
        // and expects a non-null entity.
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FHBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on FHBean rows.
        return true;
    }

}
