/*
 * Maps InfoBean objects to rows of the "info" table, whose Long key lives in an auto-incrementing
 * "_id" column that SQLite fills in on insert. All 32 properties share one order: ordinal n is
 * cursor column offset + n when reading and statement index n + 1 when binding, followed by
 * createTable, both bindValues overloads and both readEntity methods. Most fields are nullable
 * strings, but four are primitive ints in NOT NULL columns, always bound and read without a null
 * check. After an insert, updateKeyAfterInsert copies the generated row id into the entity for
 * later updates, deletes and cache lookups.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.infolist.InfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "info" table: cached info items (mark "c" home sections, "m" push messages).
 */
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    /**
     * Table name as used by greenDAO; createTable and dropTable spell it out again, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "info";

    /**
     * Properties of entity InfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag, and its column is "_id", not "id"; raw SQL must
         * use each Property's column name rather than the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * infoId is a plain TEXT column with no UNIQUE constraint, so several rows can hold the
         * same infoId; only _id identifies a row.
         */
        public final static Property InfoId = new Property(1, String.class, "infoId", false, "infoid");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "resourceid");
        /**
         * Here the column name is not the field name: resName is stored in "resourcename", and
         * subTilte below in "subtitle"; most other columns are the field name lower-cased, e.g.
         * infoId in "infoid".
         */
        public final static Property ResName = new Property(3, String.class, "resName", false, "resourcename");
        public final static Property Infotitle = new Property(4, String.class, "infotitle", false, "infotitle");
        public final static Property TitleSubtext = new Property(5, String.class, "titleSubtext", false, "titlesubtext");
        public final static Property SubTilte = new Property(6, String.class, "subTilte", false, "subtitle");
        public final static Property Imageurl = new Property(7, String.class, "imageurl", false, "imageurl");
        public final static Property Source = new Property(8, String.class, "source", false, "source");
        /**
         * time is stored as TEXT, as are sendtime and collectionTime below, so ORDER BY on them
         * compares strings: "9" sorts after "10" unless the values have a fixed width.
         */
        public final static Property Time = new Property(9, String.class, "time", false, "time");
        public final static Property Url = new Property(10, String.class, "url", false, "url");
        public final static Property ContentUrl = new Property(11, String.class, "contentUrl", false, "contenturl");
        public final static Property DownUrl = new Property(12, String.class, "downUrl", false, "downurl");
        /**
         * int.class marks a primitive field; topId, orderId, commentcount and iscomment are the
         * four such properties, and each has an INTEGER NOT NULL column.
         */
        public final static Property TopId = new Property(13, int.class, "topId", false, "topid");
        /**
         * orderId is an INTEGER column, so sorting by it is numeric: 9 comes before 10.
         */
        public final static Property OrderId = new Property(14, int.class, "orderId", false, "orderid");
        public final static Property Poitype = new Property(15, String.class, "poitype", false, "poitype");
        public final static Property PoiLocation = new Property(16, String.class, "poiLocation", false, "poilocation");
        public final static Property Address = new Property(17, String.class, "address", false, "address");
        public final static Property InfoType = new Property(18, String.class, "infoType", false, "infotype");
        public final static Property ListType = new Property(19, String.class, "listType", false, "listtype");
        public final static Property Ztid = new Property(20, String.class, "ztid", false, "ztid");
        public final static Property Zname = new Property(21, String.class, "zname", false, "zname");
        public final static Property Commentcount = new Property(22, int.class, "commentcount", false, "commentcount");
        public final static Property Iscomment = new Property(23, int.class, "iscomment", false, "iscomment");
        public final static Property Sendtime = new Property(24, String.class, "sendtime", false, "sendtime");
        public final static Property CollectionTime = new Property(25, String.class, "collectionTime", false, "collectiontime");
        /**
         * mark is stored as free TEXT; nothing in the table restricts which values it may hold.
         */
        public final static Property Mark = new Property(26, String.class, "mark", false, "mark");
        public final static Property Tagid = new Property(27, String.class, "tagid", false, "tagid");
        public final static Property Audiourl = new Property(28, String.class, "audiourl", false, "audiourl");
        public final static Property Audiotime = new Property(29, String.class, "audiotime", false, "audiotime");
        public final static Property Tagcolor = new Property(30, String.class, "tagcolor", false, "tagcolor");
        public final static Property Tagname = new Property(31, String.class, "tagname", false, "tagname");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form so the DAO belongs
     * to that session.
     */
    public InfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Links the DAO to the given session, which is the form DaoSession calls for every DAO it
     * builds.
     */
    public InfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so repeated calls keep an existing "info" table and
        // its rows; false makes an existing table an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite pick a new rowid when _id is NULL and never reuse one: if the
        // largest id ever used is 7, the next generated id is 8 even after row 7 was deleted.
        // Column order must match the Property ordinals and the bind indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"infoid\" TEXT," + // 1: infoId
                "\"resourceid\" TEXT," + // 2: resourceId
                "\"resourcename\" TEXT," + // 3: resName
                "\"infotitle\" TEXT," + // 4: infotitle
                "\"titlesubtext\" TEXT," + // 5: titleSubtext
                "\"subtitle\" TEXT," + // 6: subTilte
                "\"imageurl\" TEXT," + // 7: imageurl
                "\"source\" TEXT," + // 8: source
                "\"time\" TEXT," + // 9: time
                "\"url\" TEXT," + // 10: url
                "\"contenturl\" TEXT," + // 11: contentUrl
                "\"downurl\" TEXT," + // 12: downUrl
                "\"topid\" INTEGER NOT NULL ," + // 13: topId
                "\"orderid\" INTEGER NOT NULL ," + // 14: orderId
                "\"poitype\" TEXT," + // 15: poitype
                "\"poilocation\" TEXT," + // 16: poiLocation
                "\"address\" TEXT," + // 17: address
                "\"infotype\" TEXT," + // 18: infoType
                "\"listtype\" TEXT," + // 19: listType
                "\"ztid\" TEXT," + // 20: ztid
                "\"zname\" TEXT," + // 21: zname
                "\"commentcount\" INTEGER NOT NULL ," + // 22: commentcount
                "\"iscomment\" INTEGER NOT NULL ," + // 23: iscomment
                "\"sendtime\" TEXT," + // 24: sendtime
                "\"collectiontime\" TEXT," + // 25: collectionTime
                "\"mark\" TEXT," + // 26: mark
                "\"tagid\" TEXT," + // 27: tagid
                "\"audiourl\" TEXT," + // 28: audiourl
                "\"audiotime\" TEXT," + // 29: audiotime
                "\"tagcolor\" TEXT," + // 30: tagcolor
                "\"tagname\" TEXT);"); // 31: tagname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so a missing table is not an error; either way all cached
        // info rows are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // The statement is reused across entities, so all slots are reset to NULL first; a null
        // field skipped below then stays NULL instead of carrying the previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, which lets SQLite generate the key; a non-null id is
        // written as given, so inserting an entity whose id is already in the table clashes with
        // that row's primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each nullable string follows the same pattern: bound at ordinal + 1 only when non-null,
        // otherwise left NULL by the clearBindings call above.
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }

        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }

        String infotitle = entity.getInfotitle();
        if (infotitle != null) {
            stmt.bindString(5, infotitle);
        }

        String titleSubtext = entity.getTitleSubtext();
        if (titleSubtext != null) {
            stmt.bindString(6, titleSubtext);
        }

        String subTilte = entity.getSubTilte();
        if (subTilte != null) {
            stmt.bindString(7, subTilte);
        }

        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(8, imageurl);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(12, contentUrl);
        }

        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(13, downUrl);
        }
        // No null check is needed because the getters return int; binding them every time keeps
        // the NOT NULL columns filled. topId has ordinal 13 and goes to index 14, orderId to index
        // 15.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());

        String poitype = entity.getPoitype();
        if (poitype != null) {
            stmt.bindString(16, poitype);
        }

        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(17, poiLocation);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }

        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(19, infoType);
        }

        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(20, listType);
        }

        String ztid = entity.getZtid();
        if (ztid != null) {
            stmt.bindString(21, ztid);
        }

        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(22, zname);
        }
        // commentcount and iscomment, ordinals 22 and 23, go to indexes 23 and 24 in the same
        // unconditional way.
        stmt.bindLong(23, entity.getCommentcount());
        stmt.bindLong(24, entity.getIscomment());

        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(25, sendtime);
        }

        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(26, collectionTime);
        }

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(27, mark);
        }

        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(28, tagid);
        }

        String audiourl = entity.getAudiourl();
        if (audiourl != null) {
            stmt.bindString(29, audiourl);
        }

        String audiotime = entity.getAudiotime();
        if (audiotime != null) {
            stmt.bindString(30, audiotime);
        }

        String tagcolor = entity.getTagcolor();
        if (tagcolor != null) {
            stmt.bindString(31, tagcolor);
        }

        // tagname has ordinal 31 and goes to index 32, the last slot; a new column must be added
        // to both overloads at the same index.
        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(32, tagname);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay identical or rows written through different paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }

        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }

        String infotitle = entity.getInfotitle();
        if (infotitle != null) {
            stmt.bindString(5, infotitle);
        }

        String titleSubtext = entity.getTitleSubtext();
        if (titleSubtext != null) {
            stmt.bindString(6, titleSubtext);
        }

        String subTilte = entity.getSubTilte();
        if (subTilte != null) {
            stmt.bindString(7, subTilte);
        }

        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(8, imageurl);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(12, contentUrl);
        }

        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(13, downUrl);
        }
        // The int fields are bound unconditionally here too, matching the other overload index for
        // index.
        stmt.bindLong(14, entity.getTopId());
        stmt.bindLong(15, entity.getOrderId());

        String poitype = entity.getPoitype();
        if (poitype != null) {
            stmt.bindString(16, poitype);
        }

        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(17, poiLocation);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }

        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(19, infoType);
        }

        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(20, listType);
        }

        String ztid = entity.getZtid();
        if (ztid != null) {
            stmt.bindString(21, ztid);
        }

        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(22, zname);
        }
        stmt.bindLong(23, entity.getCommentcount());
        stmt.bindLong(24, entity.getIscomment());

        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(25, sendtime);
        }

        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(26, collectionTime);
        }

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(27, mark);
        }

        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(28, tagid);
        }

        String audiourl = entity.getAudiourl();
        if (audiourl != null) {
            stmt.bindString(29, audiourl);
        }

        String audiotime = entity.getAudiotime();
        if (audiotime != null) {
            stmt.bindString(30, audiotime);
        }

        String tagcolor = entity.getTagcolor();
        if (tagcolor != null) {
            stmt.bindString(31, tagcolor);
        }

        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(32, tagname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset as a Long; a NULL column gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinals 0 to 31 shifted by offset, e.g. with offset 2,
        // topId comes from column 15. The four int columns use getInt directly since NOT NULL
        // guarantees a value.
        InfoBean entity = new InfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // infoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // infotitle
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // titleSubtext
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subTilte
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageurl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // time
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // url
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contentUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // downUrl
                cursor.getInt(offset + 13), // topId
                cursor.getInt(offset + 14), // orderId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // poitype
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // poiLocation
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // address
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // infoType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // listType
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ztid
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // zname
                cursor.getInt(offset + 22), // commentcount
                cursor.getInt(offset + 23), // iscomment
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sendtime
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // collectionTime
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mark
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // tagid
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // audiourl
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // audiotime
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // tagcolor
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // tagname
        );
        // Returns a new object each call; reuse of cached objects is decided by the caller through
        // the identity scope and readKey.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // Overwrites every field of an existing object from the row, id included, so a cached
        // instance can be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfotitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleSubtext(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubTilte(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContentUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDownUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // topId and orderId skip the isNull check, like commentcount and iscomment below, because
        // their columns are NOT NULL.
        entity.setTopId(cursor.getInt(offset + 13));
        entity.setOrderId(cursor.getInt(offset + 14));
        entity.setPoitype(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPoiLocation(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInfoType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setListType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setZtid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setZname(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCommentcount(cursor.getInt(offset + 22));
        entity.setIscomment(cursor.getInt(offset + 23));
        entity.setSendtime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCollectionTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMark(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTagid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAudiourl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAudiotime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTagcolor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // tagname, ordinal 31, is the last column read; the row spans columns offset to offset +
        // 31.
        entity.setTagname(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    }

    /**
     * rowId is the key SQLite generated; e.g. rowId 8 sets the entity's id to 8 and returns 8 for
     * the identity scope. Without setting it the entity would keep a null id and could not later
     * be updated or deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InfoBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoBean entity) {
        // False for a new entity before insert, since its id is still null; after insert
        // updateKeyAfterInsert has set it, so this returns true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
