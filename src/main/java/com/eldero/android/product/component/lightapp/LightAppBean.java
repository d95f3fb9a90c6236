/*
 * A plain data holder with a Parcelable form. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR calls that constructor, so the three must
 * change together. Every field may be null: the strings go through writeString/readString, and the
 * boxed id goes through writeValue/readValue. The getters and setters add no checks or
 * conversions.
 */
package com.eldero.android.product.component.lightapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A light app (轻应用): name, icon and page url. mark "c" marks the apps cached for a home
 * section (resourceid), "f" the user's favourites. Parcelable, as a ResourceBean carries its apps.
 */
public class LightAppBean implements Parcelable {

    /**
     * A boxed Long, so an unset id stays null instead of 0.
     */
    private Long id;
    private String appid;
    private String appname;
    private String url;
    private String iconpath;
    private String lightapptype;
    private String hudongtype;
    private String isshowtopview;
    private String isopen;
    private String mark;
    private String resourceid;

    /**
     * Leaves every field null for callers that fill the bean through setters.
     */
    public LightAppBean() {
    }

    /**
     * Parameters follow the field order, the same order the Parcel uses.
     */
    public LightAppBean(Long id, String appid, String appname, String url, String iconpath,
            String lightapptype, String hudongtype, String isshowtopview, String isopen,
            String mark, String resourceid) {
        this.id = id;
        this.appid = appid;
        this.appname = appname;
        this.url = url;
        this.iconpath = iconpath;
        this.lightapptype = lightapptype;
        this.hudongtype = hudongtype;
        this.isshowtopview = isshowtopview;
        this.isopen = isopen;
        this.mark = mark;
        this.resourceid = resourceid;
    }

    /**
     * Any field added to the bean must be read here at the same position it is written in
     * writeToParcel, or every later field shifts.
     */
    protected LightAppBean(Parcel in) {
        // readValue pairs with writeValue, which records the type, so a null id comes back as
        // null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        appid = in.readString();
        appname = in.readString();
        url = in.readString();
        iconpath = in.readString();
        lightapptype = in.readString();
        hudongtype = in.readString();
        isshowtopview = in.readString();
        isopen = in.readString();
        mark = in.readString();
        resourceid = in.readString();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, because a null Long would fail on unboxing.
        dest.writeValue(id);
        dest.writeString(appid);
        dest.writeString(appname);
        dest.writeString(url);
        dest.writeString(iconpath);
        dest.writeString(lightapptype);
        dest.writeString(hudongtype);
        dest.writeString(isshowtopview);
        dest.writeString(isopen);
        dest.writeString(mark);
        dest.writeString(resourceid);
    }

    /**
     * Android unmarshals a Parcelable through a public static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<LightAppBean> CREATOR = new Parcelable.Creator<LightAppBean>() {
        @Override
        public LightAppBean createFromParcel(Parcel in) {
            return new LightAppBean(in);
        }

        @Override
        public LightAppBean[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new LightAppBean[size];
        }
    };
}
