/*
 * A flat record for one saved information entry, stored as a favourites row and passed between
 * Android components as a Parcelable. It mirrors InfoBean field for field: getSCBean and getSCList
 * copy InfoBeans into it, and getBean and getList copy back, each through a 32-argument
 * constructor. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * including three boolean flags that the copy methods leave out.
 */
package com.eldero.android.product.component.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class SCInfoBean implements Parcelable {

    /**
     * Boxed so it can be null; FavoriteModel sets it to null before inserting, and the parcel code
     * keeps null intact.
     */
    private Long id;
    private String infoId;
    private String resourceId;
    private String resName;
    private String infotitle;
    private String titleSubtext;
    private String subTilte;
    private String imageurl;
    private String source;
    private String time;
    private String url;
    private String contentUrl;
    private String downUrl;
    private int topId;
    private int orderId;
    private String poitype;
    private String poiLocation;
    private String address;
    private String infoType;
    private String listType;
    private String ztid;
    private String zname;
    private int commentcount;
    private int iscomment;
    private String sendtime;
    /**
     * Set by FavoriteModel to epoch milliseconds as text when the entry is saved.
     */
    private String collectionTime;
    /**
     * Row kind tag; FavoriteModel stores and queries favourites by the value "f".
     */
    private String mark;
    private String tagid;
    private String audiourl;
    private String audiotime;

    private String tagcolor;

    private String tagname;

    //是否阅读过
    private boolean isRead = false;
    //是否收藏过
    private boolean isCollection;

    /**
     * Public and also reachable through its accessors. Like the other two flags, it is neither a
     * constructor argument nor copied by getSCBean or getBean.
     */
    public boolean isVideoShow = false;

    /**
     * All fields start as null, zero or false.
     */
    public SCInfoBean(){}

    /**
     * Parcel data holds no field names. Adding, removing or reordering a field here without the
     * same change in writeToParcel shifts every later value into the wrong field.
     */
    protected SCInfoBean(Parcel in) {
        // readValue, paired with writeValue on the write side, restores a null id as null, which
        // readLong could not.
        id = (Long) in.readValue(Long.class.getClassLoader());
        infoId = in.readString();
        resourceId = in.readString();
        resName = in.readString();
        infotitle = in.readString();
        titleSubtext = in.readString();
        subTilte = in.readString();
        imageurl = in.readString();
        source = in.readString();
        time = in.readString();
        url = in.readString();
        contentUrl = in.readString();
        downUrl = in.readString();
        topId = in.readInt();
        orderId = in.readInt();
        poitype = in.readString();
        poiLocation = in.readString();
        address = in.readString();
        infoType = in.readString();
        listType = in.readString();
        ztid = in.readString();
        zname = in.readString();
        // Ints are read directly with no null handling, unlike the boxed id.
        commentcount = in.readInt();
        iscomment = in.readInt();
        sendtime = in.readString();
        collectionTime = in.readString();
        mark = in.readString();
        tagid = in.readString();
        audiourl = in.readString();
        audiotime = in.readString();
        tagcolor = in.readString();
        tagname = in.readString();
        // Each flag travels as one byte, with any nonzero value meaning true.
        isRead = in.readByte() != 0;
        isCollection = in.readByte() != 0;
        isVideoShow = in.readByte() != 0;
    }

    /**
     * Takes the 32 stored fields in the order getSCBean passes them; the three boolean flags keep
     * their defaults.
     */
    public SCInfoBean(Long id, String infoId, String resourceId, String resName,
                      String infotitle, String titleSubtext, String subTilte,
                      String imageurl, String source, String time, String url,
                      String contentUrl, String downUrl, int topId, int orderId,
                      String poitype, String poiLocation, String address,
                      String infoType, String listType, String ztid, String zname,
                      int commentcount, int iscomment, String sendtime,
                      String collectionTime, String mark, String tagid,
                      String audiourl, String audiotime, String tagcolor,
                      String tagname) {
        this.id = id;
        this.infoId = infoId;
        this.resourceId = resourceId;
        this.resName = resName;
        this.infotitle = infotitle;
        this.titleSubtext = titleSubtext;
        this.subTilte = subTilte;
        this.imageurl = imageurl;
        this.source = source;
        this.time = time;
        this.url = url;
        this.contentUrl = contentUrl;
        this.downUrl = downUrl;
        this.topId = topId;
        this.orderId = orderId;
        this.poitype = poitype;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.listType = listType;
        this.ztid = ztid;
        this.zname = zname;
        this.commentcount = commentcount;
        this.iscomment = iscomment;
        this.sendtime = sendtime;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.tagid = tagid;
        this.audiourl = audiourl;
        this.audiotime = audiotime;
        this.tagcolor = tagcolor;
        this.tagname = tagname;
    }

    public Long getId() {
        return id;
    }

    /**
     * FavoriteModel passes null here before inserting a copy into the favourites table.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getSubTilte() {
        return subTilte;
    }

    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPoitype() {
        return poitype;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    /**
     * Reads the same public field that callers may also set directly.
     */
    public boolean isVideoShow() {
        return isVideoShow;
    }

    public void setVideoShow(boolean videoShow) {
        isVideoShow = videoShow;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong lets a null id round-trip; the parcel constructor must
        // read it back with readValue.
        dest.writeValue(id);
        dest.writeString(infoId);
        dest.writeString(resourceId);
        dest.writeString(resName);
        dest.writeString(infotitle);
        dest.writeString(titleSubtext);
        dest.writeString(subTilte);
        dest.writeString(imageurl);
        dest.writeString(source);
        dest.writeString(time);
        dest.writeString(url);
        dest.writeString(contentUrl);
        dest.writeString(downUrl);
        // Ints are written in place at this point in the sequence; moving them changes what the
        // reader sees for every field after.
        dest.writeInt(topId);
        dest.writeInt(orderId);
        dest.writeString(poitype);
        dest.writeString(poiLocation);
        dest.writeString(address);
        dest.writeString(infoType);
        dest.writeString(listType);
        dest.writeString(ztid);
        dest.writeString(zname);
        dest.writeInt(commentcount);
        dest.writeInt(iscomment);
        dest.writeString(sendtime);
        dest.writeString(collectionTime);
        dest.writeString(mark);
        dest.writeString(tagid);
        dest.writeString(audiourl);
        dest.writeString(audiotime);
        dest.writeString(tagcolor);
        dest.writeString(tagname);
        // The flags go last, one byte each, in the order the parcel constructor reads them.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isCollection ? 1 : 0));
        dest.writeByte((byte) (isVideoShow ? 1 : 0));
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so renaming it breaks
     * reading SCInfoBean from a Parcel.
     */
    public static final Parcelable.Creator<SCInfoBean> CREATOR = new Parcelable.Creator<SCInfoBean>() {
        @Override
        public SCInfoBean createFromParcel(Parcel in) {
            // Delegates to the parcel constructor, so the read order lives in one place.
            return new SCInfoBean(in);
        }

        @Override
        public SCInfoBean[] newArray(int size) {
            // Returns an array of nulls, sized for the framework to fill.
            return new SCInfoBean[size];
        }
    };

    /**
     * Returns a new list with one fresh copy per entry, in the same order. An empty list gives an
     * empty list, and a null list throws from the loop.
     */
    public static List<SCInfoBean> getSCList(List<InfoBean> infoList){
        List<SCInfoBean> scList = new ArrayList<>();
        for (InfoBean infoBean : infoList) {
            scList.add(getSCBean(infoBean));
        }

        return scList;
    }

    /**
     * Many neighbouring arguments are Strings, so swapping two of them would still compile but
     * store values in the wrong fields. Keep this order matched to the constructor.
     */
    public static SCInfoBean getSCBean(InfoBean infoBean){
        return new SCInfoBean(
                infoBean.getId(),
                infoBean.getInfoId(),
                infoBean.getResourceId(),
                infoBean.getResName(),
                infoBean.getInfotitle(),
                infoBean.getTitleSubtext(),
                infoBean.getSubTilte(),
                infoBean.getImageurl(),
                infoBean.getSource(),
                infoBean.getTime(),
                infoBean.getUrl(),
                infoBean.getContentUrl(),
                infoBean.getDownUrl(),
                infoBean.getTopId(),
                infoBean.getOrderId(),
                infoBean.getPoitype(),
                infoBean.getPoiLocation(),
                infoBean.getAddress(),
                infoBean.getInfoType(),
                infoBean.getListType(),
                infoBean.getZtid(),
                infoBean.getZname(),
                infoBean.getCommentcount(),
                infoBean.getIscomment(),
                infoBean.getSendtime(),
                infoBean.getCollectionTime(),
                infoBean.getMark(),
                infoBean.getTagid(),
                infoBean.getAudiourl(),
                infoBean.getAudiotime(),
                infoBean.getTagcolor(),
                infoBean.getTagname()
        );
    }

    /**
     * Reverse of getSCList, used to turn saved rows back into InfoBean items, with the same order
     * and the same empty or null behaviour.
     */
    public static List<InfoBean> getList(List<SCInfoBean> scList){
        List<InfoBean> infoList = new ArrayList<>();
        for (SCInfoBean scInfoBean : scList) {
            infoList.add(getBean(scInfoBean));
        }

        return infoList;
    }

    /**
     * InfoBean's constructor must take these 32 values in the order shown; the same-type
     * neighbours make a swap compile silently.
     */
    public static InfoBean getBean(SCInfoBean scInfoBean){
        return new InfoBean(
                scInfoBean.getId(),
                scInfoBean.getInfoId(),
                scInfoBean.getResourceId(),
                scInfoBean.getResName(),
                scInfoBean.getInfotitle(),
                scInfoBean.getTitleSubtext(),
                scInfoBean.getSubTilte(),
                scInfoBean.getImageurl(),
                scInfoBean.getSource(),
                scInfoBean.getTime(),
                scInfoBean.getUrl(),
                scInfoBean.getContentUrl(),
                scInfoBean.getDownUrl(),
                scInfoBean.getTopId(),
                scInfoBean.getOrderId(),
                scInfoBean.getPoitype(),
                scInfoBean.getPoiLocation(),
                scInfoBean.getAddress(),
                scInfoBean.getInfoType(),
                scInfoBean.getListType(),
                scInfoBean.getZtid(),
                scInfoBean.getZname(),
                scInfoBean.getCommentcount(),
                scInfoBean.getIscomment(),
                scInfoBean.getSendtime(),
                scInfoBean.getCollectionTime(),
                scInfoBean.getMark(),
                scInfoBean.getTagid(),
                scInfoBean.getAudiourl(),
                scInfoBean.getAudiotime(),
                scInfoBean.getTagcolor(),
                scInfoBean.getTagname()
        );
    }
}
