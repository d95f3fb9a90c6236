/*
 * Maps TljUserBean records to the SQLite table "tlj_user" via greenDAO. Each row has 17 nullable
 * TEXT fields plus a Long key that the Java side calls iid and the table stores as "_id". The
 * Properties ordinals, the createTable column order, the bind indices and the cursor offsets share
 * one sequence of 18 columns. After an insert, updateKeyAfterInsert writes the assigned row id
 * into iid, which later updates and deletes rely on.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "tlj_user" table: the signed-in user of the government-service portal.
 */
public class TljUserBeanDao extends AbstractDao<TljUserBean, Long> {

    /**
     * The CREATE and DROP statements below use the literal "tlj_user" rather than this constant.
     */
    public static final String TABLENAME = "tlj_user";

    /**
     * Properties of entity TljUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java property is named "iid" but its column is "_id", so raw SQL must use "_id",
         * while QueryBuilder code can use this Property directly. Ordinal 0 gives cursor offset 0
         * and bind index 1.
         */
        public final static Property Iid = new Property(0, Long.class, "iid", true, "_id");
        public final static Property Cardtype = new Property(1, String.class, "cardtype", false, "cardtype");
        public final static Property Authlevel = new Property(2, String.class, "authlevel", false, "authlevel");
        public final static Property Usertype = new Property(3, String.class, "usertype", false, "usertype");
        public final static Property Code = new Property(4, String.class, "code", false, "code");
        public final static Property Cardid = new Property(5, String.class, "cardid", false, "cardid");
        public final static Property Nation = new Property(6, String.class, "nation", false, "nation");
        public final static Property Loginname = new Property(7, String.class, "loginname", false, "loginname");
        public final static Property Username = new Property(8, String.class, "username", false, "username");
        /**
         * Every non-key property here, including this one, is a nullable String, so each can be
         * stored as NULL and read back as null.
         */
        public final static Property Token = new Property(9, String.class, "token", false, "token");
        public final static Property Email = new Property(10, String.class, "email", false, "email");
        public final static Property Cortype = new Property(11, String.class, "cortype", false, "cortype");
        public final static Property Uuid = new Property(12, String.class, "uuid", false, "uuid");
        public final static Property Cornumber = new Property(13, String.class, "cornumber", false, "cornumber");
        public final static Property Corname = new Property(14, String.class, "corname", false, "corname");
        public final static Property Mobile = new Property(15, String.class, "mobile", false, "mobile");
        public final static Property Headpic = new Property(16, String.class, "headpic", false, "headpic");
        public final static Property Appsession = new Property(17, String.class, "appsession", false, "appsession");
    }


    public TljUserBeanDao(DaoConfig config) {
        super(config);
    }

    public TljUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Of all 18 columns, only the "_id" key has a constraint. AUTOINCREMENT lets SQLite assign
        // it when an insert binds no value, and the other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"tlj_user\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: iid
                "\"cardtype\" TEXT," + // 1: cardtype
                "\"authlevel\" TEXT," + // 2: authlevel
                "\"usertype\" TEXT," + // 3: usertype
                "\"code\" TEXT," + // 4: code
                "\"cardid\" TEXT," + // 5: cardid
                "\"nation\" TEXT," + // 6: nation
                "\"loginname\" TEXT," + // 7: loginname
                "\"username\" TEXT," + // 8: username
                "\"token\" TEXT," + // 9: token
                "\"email\" TEXT," + // 10: email
                "\"cortype\" TEXT," + // 11: cortype
                "\"uuid\" TEXT," + // 12: uuid
                "\"cornumber\" TEXT," + // 13: cornumber
                "\"corname\" TEXT," + // 14: corname
                "\"mobile\" TEXT," + // 15: mobile
                "\"headpic\" TEXT," + // 16: headpic
                "\"appsession\" TEXT);"); // 17: appsession
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the DROP fail with an SQLite error; with
        // true, the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tlj_user\"";
        db.execSQL(sql);
    }

    /**
     * Binds each non-null field at its ordinal + 1, e.g. token at ordinal 9 goes to index 10.
     * Nulls are skipped, so clearBindings must run first to stop a reused statement from keeping
     * the previous user's value in that slot.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TljUserBean entity) {
        stmt.clearBindings();

        // A null iid leaves parameter 1 unbound, so an insert gets a new "_id" from SQLite. A set
        // iid writes that exact key.
        Long iid = entity.getIid();
        if (iid != null) {
            stmt.bindLong(1, iid);
        }

        String cardtype = entity.getCardtype();
        if (cardtype != null) {
            stmt.bindString(2, cardtype);
        }

        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(3, authlevel);
        }

        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(4, usertype);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }

        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(6, cardid);
        }

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(7, nation);
        }

        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(8, loginname);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(9, username);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(10, token);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(11, email);
        }

        String cortype = entity.getCortype();
        if (cortype != null) {
            stmt.bindString(12, cortype);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(13, uuid);
        }

        String cornumber = entity.getCornumber();
        if (cornumber != null) {
            stmt.bindString(14, cornumber);
        }

        String corname = entity.getCorname();
        if (corname != null) {
            stmt.bindString(15, corname);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(16, mobile);
        }

        String headpic = entity.getHeadpic();
        if (headpic != null) {
            stmt.bindString(17, headpic);
        }

        // appsession is the last column, at ordinal 17 and bind index 18. Any new column would
        // follow it at index 19 in both overloads and at offset 18 in both readEntity methods.
        String appsession = entity.getAppsession();
        if (appsession != null) {
            stmt.bindString(18, appsession);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on a raw Android SQLiteStatement. Any
     * change to one overload must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TljUserBean entity) {
        stmt.clearBindings();

        Long iid = entity.getIid();
        if (iid != null) {
            stmt.bindLong(1, iid);
        }

        String cardtype = entity.getCardtype();
        if (cardtype != null) {
            stmt.bindString(2, cardtype);
        }

        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(3, authlevel);
        }

        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(4, usertype);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }

        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(6, cardid);
        }

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(7, nation);
        }

        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(8, loginname);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(9, username);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(10, token);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(11, email);
        }

        String cortype = entity.getCortype();
        if (cortype != null) {
            stmt.bindString(12, cortype);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(13, uuid);
        }

        String cornumber = entity.getCornumber();
        if (cornumber != null) {
            stmt.bindString(14, cornumber);
        }

        String corname = entity.getCorname();
        if (corname != null) {
            stmt.bindString(15, corname);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(16, mobile);
        }

        String headpic = entity.getHeadpic();
        if (headpic != null) {
            stmt.bindString(17, headpic);
        }

        String appsession = entity.getAppsession();
        if (appsession != null) {
            stmt.bindString(18, appsession);
        }
    }

    /**
     * Reads the "_id" value at the entity's first column. A NULL "_id" yields null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates a TljUserBean from 18 consecutive columns starting at offset. If this entity's
     * columns start at offset 5 in a joined row, the token is read from column 14 and the
     * appsession from column 22. Each column checks isNull first, so NULL becomes null.
     */
    @Override
    public TljUserBean readEntity(Cursor cursor, int offset) {
        TljUserBean entity = new TljUserBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // iid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardtype
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authlevel
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // usertype
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // code
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nation
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // loginname
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // username
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // token
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // email
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cortype
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // uuid
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cornumber
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // corname
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mobile
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // headpic
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // appsession
        );
        return entity;
    }

    /**
     * Fills an existing TljUserBean from the cursor with the same offsets as the constructor form,
     * replacing all 18 fields, including setting any NULL column to null.
     */
    @Override
    public void readEntity(Cursor cursor, TljUserBean entity, int offset) {
        entity.setIid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardtype(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthlevel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsertype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoginname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUsername(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setToken(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCortype(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUuid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCornumber(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCorname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMobile(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHeadpic(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAppsession(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /**
     * Stores the row id returned by the insert as iid, since that id equals the "_id" INTEGER
     * PRIMARY KEY, and returns it as the entity's key.
     */
    @Override
    protected final Long updateKeyAfterInsert(TljUserBean entity, long rowId) {
        entity.setIid(rowId);
        return rowId;
    }

    /**
     * Null-tolerant: returns null for a null entity as well as for an entity whose iid is unset.
     */
    @Override
    public Long getKey(TljUserBean entity) {
        if (entity != null) {
            return entity.getIid();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, since it calls getIid directly. An unset iid tells greenDAO that
     * the entity has no stored row, so save inserts it instead of updating.
     */
    @Override
    public boolean hasKey(TljUserBean entity) {
        return entity.getIid() != null;
    }

    /**
     * Returning true lets greenDAO refresh a loaded TljUserBean in place through the readEntity
     * overload that takes an existing entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
