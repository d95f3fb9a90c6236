/*
 * Maps ResourceBean objects to rows of the SQLite table "resource" through greenDAO's AbstractDao,
 * with a Long key kept in the "_id" column. The Properties ordinals, the column order in
 * createTable, the bind indices in both bindValues overloads and the cursor offsets in both
 * readEntity methods all follow one sequence of 26 columns. Writing runs entity to bindValues to
 * statement. Reading runs cursor to readEntity to entity. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity, so a later save or update can find that row by its
 * key.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.column.ResourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "resource" table: the resources (columns and home sections) of each channel.
 */
public class ResourceBeanDao extends AbstractDao<ResourceBean, Long> {

    /**
     * The CREATE and DROP statements below spell "resource" as a literal rather than using this
     * constant, so renaming the table means changing those strings as well.
     */
    public static final String TABLENAME = "resource";

    /**
     * Properties of entity ResourceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks this as the first column: its cursor offset from the entity's start is 0
         * and its bind index is 1. The true flag makes it the primary key, and the column name
         * "_id" differs from the Java name "id". Each later Property follows the same rule:
         * ordinal n is cursor offset n and bind index n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "resourceid");
        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "resourcename");
        public final static Property ResourceType = new Property(3, String.class, "resourceType", false, "resourcetype");
        public final static Property CommonType = new Property(4, String.class, "commonType", false, "commontype");
        public final static Property HudongType = new Property(5, String.class, "hudongType", false, "hudongtype");
        public final static Property Inventtype = new Property(6, String.class, "inventtype", false, "inventtype");
        public final static Property HudongUrl = new Property(7, String.class, "hudongUrl", false, "hudongurl");
        public final static Property Lightapptype = new Property(8, String.class, "lightapptype", false, "lightapptype");
        public final static Property Lightappurl = new Property(9, String.class, "lightappurl", false, "lightappurl");
        public final static Property Showtype = new Property(10, String.class, "showtype", false, "showtype");
        public final static Property CateimgUrl = new Property(11, String.class, "cateimgUrl", false, "cateimgurl");
        public final static Property Islogin = new Property(12, String.class, "islogin", false, "islogin");
        /**
         * Declared with the primitive int.class rather than Integer, so this column is created NOT
         * NULL, bound on every write and read back with no null check.
         */
        public final static Property Orderid = new Property(13, int.class, "orderid", false, "orderid");
        public final static Property Bannerid = new Property(14, String.class, "bannerid", false, "bannerid");
        public final static Property Parid = new Property(15, String.class, "parid", false, "parid");
        public final static Property Channelid = new Property(16, String.class, "channelid", false, "channelid");
        public final static Property Cateid = new Property(17, String.class, "cateid", false, "cateid");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "weibotype");
        /**
         * Iscomment and the Issearch line below are primitive ints like Orderid, so both are NOT
         * NULL columns that bind on every write; for example, iscomment 1 is bound at index 20.
         */
        public final static Property Iscomment = new Property(19, int.class, "iscomment", false, "iscomment");
        public final static Property Issearch = new Property(20, int.class, "issearch", false, "issearch");
        /**
         * Unlike the int-typed Iscomment and Issearch, this flag is a String held in a TEXT
         * column, so a query on it must compare against text values.
         */
        public final static Property IsShow = new Property(21, String.class, "isShow", false, "isshow");
        public final static Property Isshowtopview = new Property(22, String.class, "isshowtopview", false, "isshowtopview");
        public final static Property Spec = new Property(23, String.class, "spec", false, "spec");
        public final static Property Time = new Property(24, String.class, "time", false, "time");
        public final static Property Applayout = new Property(25, String.class, "applayout", false, "applayout");
    }


    /**
     * Both constructors pass the config, which holds the table and column metadata, to
     * AbstractDao; the second one also ties this DAO to the DaoSession that owns it.
     */
    public ResourceBeanDao(DaoConfig config) {
        super(config);
    }

    public ResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "resource" (...),
        // which does nothing when the table already exists; with false, running it against an
        // existing table raises an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns must stay in Property ordinal order. Only orderid, iscomment and issearch carry
        // NOT NULL, to match their primitive fields. AUTOINCREMENT on "_id" makes SQLite assign a
        // new key when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"resource\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"resourceid\" TEXT," + // 1: resourceId
                "\"resourcename\" TEXT," + // 2: resourceName
                "\"resourcetype\" TEXT," + // 3: resourceType
                "\"commontype\" TEXT," + // 4: commonType
                "\"hudongtype\" TEXT," + // 5: hudongType
                "\"inventtype\" TEXT," + // 6: inventtype
                "\"hudongurl\" TEXT," + // 7: hudongUrl
                "\"lightapptype\" TEXT," + // 8: lightapptype
                "\"lightappurl\" TEXT," + // 9: lightappurl
                "\"showtype\" TEXT," + // 10: showtype
                "\"cateimgurl\" TEXT," + // 11: cateimgUrl
                "\"islogin\" TEXT," + // 12: islogin
                "\"orderid\" INTEGER NOT NULL ," + // 13: orderid
                "\"bannerid\" TEXT," + // 14: bannerid
                "\"parid\" TEXT," + // 15: parid
                "\"channelid\" TEXT," + // 16: channelid
                "\"cateid\" TEXT," + // 17: cateid
                "\"weibotype\" TEXT," + // 18: weibotype
                "\"iscomment\" INTEGER NOT NULL ," + // 19: iscomment
                "\"issearch\" INTEGER NOT NULL ," + // 20: issearch
                "\"isshow\" TEXT," + // 21: isShow
                "\"isshowtopview\" TEXT," + // 22: isshowtopview
                "\"spec\" TEXT," + // 23: spec
                "\"time\" TEXT," + // 24: time
                "\"applayout\" TEXT);"); // 25: applayout
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error, whereas
        // IF EXISTS makes that case do nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"resource\"";
        db.execSQL(sql);
    }

    /**
     * Copies each field into the statement at bind index ordinal + 1. clearBindings must come
     * first because null String fields are skipped rather than bound: on a reused statement, a
     * skipped slot would otherwise keep the previous entity's value instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the insert lets SQLite pick the next "_id". A
        // non-null id is written as an explicit key, which replaces or clashes with any existing
        // row that has the same key, depending on the insert statement used.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }

        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(4, resourceType);
        }

        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(5, commonType);
        }

        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(6, hudongType);
        }

        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(7, inventtype);
        }

        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(8, hudongUrl);
        }

        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(9, lightapptype);
        }

        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(10, lightappurl);
        }

        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(11, showtype);
        }

        String cateimgUrl = entity.getCateimgUrl();
        if (cateimgUrl != null) {
            stmt.bindString(12, cateimgUrl);
        }

        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(13, islogin);
        }
        // Primitive getters can never be null, so this value is bound with no check; an orderid of
        // 5 becomes bindLong(14, 5), with the int widened to long.
        stmt.bindLong(14, entity.getOrderid());

        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(15, bannerid);
        }

        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(16, parid);
        }

        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(17, channelid);
        }

        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(18, cateid);
        }

        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
        // Bind indices 20 and 21 come from ordinals 19 and 20 of Iscomment and Issearch. Both are
        // bound unconditionally for the same reason as orderid.
        stmt.bindLong(20, entity.getIscomment());
        stmt.bindLong(21, entity.getIssearch());

        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(22, isShow);
        }

        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(23, isshowtopview);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(24, spec);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(25, time);
        }

        String applayout = entity.getApplayout();
        if (applayout != null) {
            // applayout is the last column, at ordinal 25 and bind index 26, so a new column must
            // take index 27 here, in the other overload, in createTable and in both readEntity
            // methods.
            stmt.bindString(26, applayout);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload line for line on a raw Android SQLiteStatement; both
     * must use the same indices and null handling, or writes will differ depending on which
     * statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }

        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(4, resourceType);
        }

        String commonType = entity.getCommonType();
        if (commonType != null) {
            stmt.bindString(5, commonType);
        }

        String hudongType = entity.getHudongType();
        if (hudongType != null) {
            stmt.bindString(6, hudongType);
        }

        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(7, inventtype);
        }

        String hudongUrl = entity.getHudongUrl();
        if (hudongUrl != null) {
            stmt.bindString(8, hudongUrl);
        }

        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(9, lightapptype);
        }

        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(10, lightappurl);
        }

        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(11, showtype);
        }

        String cateimgUrl = entity.getCateimgUrl();
        if (cateimgUrl != null) {
            stmt.bindString(12, cateimgUrl);
        }

        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(13, islogin);
        }
        stmt.bindLong(14, entity.getOrderid());

        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(15, bannerid);
        }

        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(16, parid);
        }

        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(17, channelid);
        }

        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(18, cateid);
        }

        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
        stmt.bindLong(20, entity.getIscomment());
        stmt.bindLong(21, entity.getIssearch());

        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(22, isShow);
        }

        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(23, isshowtopview);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(24, spec);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(25, time);
        }

        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(26, applayout);
        }
    }

    /**
     * Reads only the key from the first of this entity's columns in the cursor. A NULL "_id"
     * yields null rather than 0, so the caller can tell that a row has no key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new ResourceBean from 26 consecutive cursor columns starting at offset. Offset lets
     * the entity's columns sit anywhere in a wider row: with offset 3, resourceId is read from
     * column 4 and orderid from column 16. Nullable columns check isNull first, so SQL NULL
     * becomes Java null and never an empty string.
     */
    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        ResourceBean entity = new ResourceBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commonType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hudongType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // inventtype
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hudongUrl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lightapptype
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lightappurl
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // showtype
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cateimgUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // islogin
                cursor.getInt(offset + 13), // orderid
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bannerid
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // parid
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // channelid
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cateid
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weibotype
                cursor.getInt(offset + 19), // iscomment
                cursor.getInt(offset + 20), // issearch
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // isShow
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // isshowtopview
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // spec
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // time
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // applayout
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor, using the same offsets as the
     * constructor form, so an entity already held by callers can be refreshed in place rather than
     * replaced.
     */
    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommonType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHudongType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInventtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLightapptype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightappurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowtype(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCateimgUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIslogin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // orderid, iscomment and issearch are read with getInt and no isNull check, since their
        // columns are NOT NULL.
        entity.setOrderid(cursor.getInt(offset + 13));
        entity.setBannerid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChannelid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCateid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeibotype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIscomment(cursor.getInt(offset + 19));
        entity.setIssearch(cursor.getInt(offset + 20));
        entity.setIsShow(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsshowtopview(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSpec(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setApplayout(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    /**
     * After an insert, the SQLite row id is the value of the INTEGER PRIMARY KEY "_id", so it is
     * stored on the entity and returned as the key; an insert with a null id then leaves the
     * entity with its new key, e.g. 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(ResourceBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity not yet inserted, so callers cannot
     * tell those two cases apart from the result alone.
     */
    @Override
    public Long getKey(ResourceBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, since it calls getId directly. A null id means the row has never
     * been stored, and greenDAO's save uses this test to choose between insert and update.
     */
    @Override
    public boolean hasKey(ResourceBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO refresh existing entity objects through the in-place readEntity
     * overload instead of creating new instances.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
