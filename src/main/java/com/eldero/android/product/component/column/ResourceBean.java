/*
 * Holds one channel or column row. ColumnParser fills it, the DAO stores it and queries it by
 * channelid, cateid, parid, isShow and orderid, and it passes between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep exactly the same field order,
 * because a Parcel carries no field names; a new field has to be added at the same position in
 * both. apps and infos travel only through the Parcel and their setters, since neither long
 * constructor takes them.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目的javabean
 */
public class ResourceBean implements Parcelable {

    /**
     * Null until the row is inserted; the updates in ColumnModel match rows by this key, so they
     * need beans that came from the database.
     */
    private Long id;// 数据库主键

    private String resourceId = "";// 对应栏目的resourceid
    private String resourceName = "";// 对应栏目的名字
    private String resourceType = "";// 栏目类型

    private String commonType = "";// 栏目常用类型
    private String hudongType = "";// 栏目互动类型
    private String inventtype = "";

    private String hudongUrl = "";// 互动链接的地址
    private String lightapptype = "";// 微应用的类型
    private String lightappurl = "";// 对应轻应用地址

    private String showtype = "";// 栏目展示类型
    private String cateimgUrl = "";// 栏目图片地址

    private String islogin = "";// 是否需要登录

    /**
     * Sort key for the channel and column queries; it comes from the server or is renumbered from
     * 0 by updateOrderId.
     */
    private int orderid;// 排序

    private String bannerid = "";// 头部轮播图id

    private String parid = "";// 父id
    private String channelid = "";// 所属频道id
    private String cateid = "";// 所属栏目id

    private String weibotype = "";
    /**
     * ColumnParser sets 1 when the JSON has no iscomment key.
     */
    private int iscomment;// 栏目是否可以评论
    private int issearch;// 是否开启搜索功能
    /**
     * Stored as the string "1" or "0"; ColumnParser overwrites it for every parsed row, so the "1"
     * default matters only for beans built elsewhere.
     */
    private String isShow = "1";// 1 展示到主界面，0不展示
    private String isshowtopview = "0";// 是否需要在头部展示
    /**
     * time, applayout and spec start null, unlike most string fields here, which start empty;
     * reading them needs a null check.
     */
    private String time;
    private String applayout;

    /**
     * Neither list is filled by ColumnParser or the long constructors; they stay null unless set
     * or unparceled.
     */
    private List<LightAppBean> apps;
    private List<InfoBean> infos;


    private String spec;

    /**
     * Used by ColumnParser, which then fills every field through setters.
     */
    public ResourceBean() {
    }

    protected ResourceBean(Parcel in) {
        // readValue pairs with writeValue so that a null id survives the round trip.
        id = (Long) in.readValue(Long.class.getClassLoader());
        resourceId = in.readString();
        resourceName = in.readString();
        resourceType = in.readString();
        commonType = in.readString();
        hudongType = in.readString();
        inventtype = in.readString();
        hudongUrl = in.readString();
        lightapptype = in.readString();
        lightappurl = in.readString();
        showtype = in.readString();
        cateimgUrl = in.readString();
        islogin = in.readString();
        orderid = in.readInt();
        bannerid = in.readString();
        parid = in.readString();
        channelid = in.readString();
        cateid = in.readString();
        weibotype = in.readString();
        iscomment = in.readInt();
        issearch = in.readInt();
        isShow = in.readString();
        isshowtopview = in.readString();
        time = in.readString();
        applayout = in.readString();
        // apps is created empty before readList fills it, so a bean written with null apps comes
        // back with an empty list, while infos from createTypedArrayList comes back null if it was
        // written null.
        apps = new ArrayList<>();
        in.readList(apps, LightAppBean.class.getClassLoader());
        infos = in.createTypedArrayList(InfoBean.CREATOR);
        spec = in.readString();
    }

    /**
     * Full-field constructor without spec, which stays null; apps and infos are not set.
     */
    public ResourceBean(Long id, String resourceId, String resourceName,
             String resourceType, String commonType, String hudongType,
             String inventtype, String hudongUrl, String lightapptype,
             String lightappurl, String showtype, String cateimgUrl, String islogin,
             int orderid, String bannerid, String parid, String channelid,
             String cateid, String weibotype, int iscomment, int issearch, String isShow,
             String isshowtopview,String time,String applayout) {
        this.id = id;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.commonType = commonType;
        this.hudongType = hudongType;
        this.inventtype = inventtype;
        this.hudongUrl = hudongUrl;
        this.lightapptype = lightapptype;
        this.lightappurl = lightappurl;
        this.showtype = showtype;
        this.cateimgUrl = cateimgUrl;
        this.islogin = islogin;
        this.orderid = orderid;
        this.bannerid = bannerid;
        this.parid = parid;
        this.channelid = channelid;
        this.cateid = cateid;
        this.weibotype = weibotype;
        this.iscomment = iscomment;
        this.issearch = issearch;
        this.isShow = isShow;
        this.isshowtopview = isshowtopview;
        this.time=time;
        this.applayout=applayout;
    }

    /**
     * Same as the constructor above plus spec, which sits before time and applayout in this
     * parameter list, so arguments must follow that order.
     */
    public ResourceBean(Long id, String resourceId, String resourceName,
                        String resourceType, String commonType, String hudongType,
                        String inventtype, String hudongUrl, String lightapptype,
                        String lightappurl, String showtype, String cateimgUrl, String islogin,
                        int orderid, String bannerid, String parid, String channelid,
                        String cateid, String weibotype, int iscomment, int issearch, String isShow,
                        String isshowtopview,String spec,String time,String applayout) {
        this.id = id;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.commonType = commonType;
        this.hudongType = hudongType;
        this.inventtype = inventtype;
        this.hudongUrl = hudongUrl;
        this.lightapptype = lightapptype;
        this.lightappurl = lightappurl;
        this.showtype = showtype;
        this.cateimgUrl = cateimgUrl;
        this.islogin = islogin;
        this.orderid = orderid;
        this.bannerid = bannerid;
        this.parid = parid;
        this.channelid = channelid;
        this.cateid = cateid;
        this.weibotype = weibotype;
        this.iscomment = iscomment;
        this.issearch = issearch;
        this.isShow = isShow;
        this.isshowtopview = isshowtopview;
        this.spec = spec;
        this.time=time;
        this.applayout=applayout;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getCommonType() {
        return this.commonType;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public String getHudongType() {
        return this.hudongType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public String getInventtype() {
        return this.inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getHudongUrl() {
        return this.hudongUrl;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public String getLightapptype() {
        return this.lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getLightappurl() {
        return this.lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getShowtype() {
        return this.showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getCateimgUrl() {
        return this.cateimgUrl;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public String getIslogin() {
        return this.islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public int getOrderid() {
        return this.orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getBannerid() {
        return this.bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getParid() {
        return this.parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getChannelid() {
        return this.channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getCateid() {
        return this.cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getWeibotype() {
        return this.weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public int getIscomment() {
        return this.iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public int getIssearch() {
        return this.issearch;
    }

    public void setIssearch(int issearch) {
        this.issearch = issearch;
    }

    public String getIsShow() {
        return this.isShow;
    }

    /**
     * ColumnModel.updateIsShow writes the bean as it stands, so the new value must be set here
     * before that call.
     */
    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getApplayout() {
        return applayout;
    }

    public void setApplayout(String applayout) {
        this.applayout = applayout;
    }

    public List<LightAppBean> getApps() {
        return apps;
    }

    public void setApps(List<LightAppBean> apps) {
        this.apps = apps;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order; any reordering here must be mirrored
        // there, or every later field is read into the wrong slot.
        dest.writeValue(id);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeString(resourceType);
        dest.writeString(commonType);
        dest.writeString(hudongType);
        dest.writeString(inventtype);
        dest.writeString(hudongUrl);
        dest.writeString(lightapptype);
        dest.writeString(lightappurl);
        dest.writeString(showtype);
        dest.writeString(cateimgUrl);
        dest.writeString(islogin);
        dest.writeInt(orderid);
        dest.writeString(bannerid);
        dest.writeString(parid);
        dest.writeString(channelid);
        dest.writeString(cateid);
        dest.writeString(weibotype);
        dest.writeInt(iscomment);
        dest.writeInt(issearch);
        dest.writeString(isShow);
        dest.writeString(isshowtopview);
        dest.writeString(time);
        dest.writeString(applayout);
        // writeList stores each element together with its type; writeTypedList for infos relies on
        // InfoBean.CREATOR when the list is read back.
        dest.writeList(apps);
        dest.writeTypedList(infos);
        dest.writeString(spec);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild beans from a Parcel;
     * newArray creates typed arrays of the requested size.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel in) {
            return new ResourceBean(in);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
