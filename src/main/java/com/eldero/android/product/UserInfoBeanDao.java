/*
 * Maps UserInfoBean objects to rows of a SQLite table keyed by a text login id, through the hooks
 * greenDAO's AbstractDao calls when it inserts, loads, updates and refreshes. createTable and
 * dropTable build and remove the schema. bindValues writes the seven fields into statement
 * parameters 1 to 7 in column order, and the readEntity methods read them back from cursor columns
 * offset to offset+6. The key is the entity's loginid string, not the SQLite row id. Column order
 * must stay the same across the Properties ordinals, the CREATE statement, the bind indices and
 * the cursor offsets.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "user_info" table: portal users, one row per login id.
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    /**
     * The same name is also written out inside the SQL of createTable and dropTable, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "user_info";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. Each ordinal equals the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues.
         */
        public final static Property Loginid = new Property(0, String.class, "loginid", true, "loginid");
        public final static Property Password = new Property(1, String.class, "password", false, "password");
        public final static Property Type = new Property(2, String.class, "type", false, "type");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Headurl = new Property(4, String.class, "headurl", false, "headurl");
        public final static Property Phone = new Property(5, String.class, "phone", false, "phone");
        public final static Property Email = new Property(6, String.class, "email", false, "email");
    }


    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing; with false, SQLite
        // reports an error because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only loginid is NOT NULL; every other column accepts NULL, which matches the null checks
        // in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"user_info\" (" + //
                "\"loginid\" TEXT PRIMARY KEY NOT NULL ," + // 0: loginid
                "\"password\" TEXT," + // 1: password
                "\"type\" TEXT," + // 2: type
                "\"name\" TEXT," + // 3: name
                "\"headurl\" TEXT," + // 4: headurl
                "\"phone\" TEXT," + // 5: phone
                "\"email\" TEXT);"); // 6: email
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // The statement is reused from entity to entity, and a null field skips its bind. Without
        // clearing, such a slot would keep the previous entity's value; once cleared, it binds as
        // NULL.
        stmt.clearBindings();

        // Bind indices start at 1, so loginid (ordinal 0) is parameter 1. A null loginid leaves
        // parameter 1 unbound, which the NOT NULL primary key rejects on insert.
        String loginid = entity.getLoginid();
        if (loginid != null) {
            stmt.bindString(1, loginid);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(5, headurl);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for the platform statement type. Both
     * overloads must bind identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        stmt.clearBindings();

        String loginid = entity.getLoginid();
        if (loginid != null) {
            stmt.bindString(1, loginid);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(5, headurl);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field instead of a getString result. The constructor
        // arguments follow column order 0 to 6.
        UserInfoBean entity = new UserInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // loginid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // password
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headurl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // email
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Overwrites every field of an existing instance using the same column mapping, so NULL
        // columns also reset fields to null.
        entity.setLoginid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * rowId is ignored, so inserting never changes the entity's key.
     */
    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // The key is the entity's own loginid, not the row id.
        return entity.getLoginid();
    }

    @Override
    public String getKey(UserInfoBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getLoginid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException.
        return entity.getLoginid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows and refill existing entities in place.
        return true;
    }

}
