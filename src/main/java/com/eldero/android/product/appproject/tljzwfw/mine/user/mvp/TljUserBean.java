/*
 * Holds one user record, a nullable Long key plus seventeen string fields, and lets it travel
 * between Android components as a Parcel. writeToParcel and the Parcel constructor must visit the
 * fields in the same order. That order is a flag byte for iid (0 for null, or 1 followed by the
 * long), then the seventeen strings from cardtype to appsession. CREATOR hands incoming parcels to
 * that constructor, while TljUserModel stores, merges and overwrites instances in the local
 * database.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.mvp;

import android.os.Parcel;
import android.os.Parcelable;

public class TljUserBean implements Parcelable {

    /**
     * iid is a boxed Long so it can be null; the parcel format records that with a presence byte
     * instead of a sentinel number.
     */
    private Long iid;
    private String cardtype;
    private String authlevel;
    private String usertype;
    private String code;
    private String cardid;
    private String nation;
    private String loginname;
    private String username;
    private String token;
    private String email;
    private String cortype;
    private String uuid;
    private String cornumber;
    private String corname;
    private String mobile;
    private String headpic;
    private String appsession;

    /**
     * Leaves every field null; parserTljUserInfo in the presenter starts from this and fills only
     * the ten fields a login reply carries.
     */
    public TljUserBean() {
    }

    /**
     * Parcel stores no field names, so this must read in exactly the order writeToParcel writes;
     * reordering either side shifts every later string into the wrong field. Example: a byte 1
     * then the long 42 gives iid 42, while a byte 0 gives null and no long is consumed.
     */
    protected TljUserBean(Parcel in) {
        if (in.readByte() == 0) {
            iid = null;
        } else {
            iid = in.readLong();
        }
        cardtype = in.readString();
        authlevel = in.readString();
        usertype = in.readString();
        code = in.readString();
        cardid = in.readString();
        nation = in.readString();
        loginname = in.readString();
        username = in.readString();
        token = in.readString();
        email = in.readString();
        cortype = in.readString();
        uuid = in.readString();
        cornumber = in.readString();
        corname = in.readString();
        mobile = in.readString();
        headpic = in.readString();
        appsession = in.readString();
    }

    /**
     * Argument order follows declaration order, iid first and appsession last, and each argument
     * lands in the same-named field.
     */
    public TljUserBean(Long iid, String cardtype, String authlevel,
                       String usertype, String code, String cardid, String nation,
                       String loginname, String username, String token, String email,
                       String cortype, String uuid, String cornumber, String corname,
                       String mobile, String headpic, String appsession) {
        this.iid = iid;
        this.cardtype = cardtype;
        this.authlevel = authlevel;
        this.usertype = usertype;
        this.code = code;
        this.cardid = cardid;
        this.nation = nation;
        this.loginname = loginname;
        this.username = username;
        this.token = token;
        this.email = email;
        this.cortype = cortype;
        this.uuid = uuid;
        this.cornumber = cornumber;
        this.corname = corname;
        this.mobile = mobile;
        this.headpic = headpic;
        this.appsession = appsession;
    }

    public Long getIid() {
        return iid;
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getAuthlevel() {
        return authlevel;
    }

    public void setAuthlevel(String authlevel) {
        this.authlevel = authlevel;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCortype() {
        return cortype;
    }

    public void setCortype(String cortype) {
        this.cortype = cortype;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCornumber() {
        return cornumber;
    }

    public void setCornumber(String cornumber) {
        this.cornumber = cornumber;
    }

    public String getCorname() {
        return corname;
    }

    public void setCorname(String corname) {
        this.corname = corname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<TljUserBean> CREATOR = new Creator<TljUserBean>() {
        @Override
        public TljUserBean createFromParcel(Parcel in) {
            return new TljUserBean(in);
        }

        @Override
        public TljUserBean[] newArray(int size) {
            return new TljUserBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Checking for null avoids unboxing a null iid in writeLong, and the leading byte tells
        // the reading constructor whether a long follows.
        if (iid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(iid);
        }
        // This string order must mirror the reading constructor line for line; a new field has to
        // be added at the same position in both.
        dest.writeString(cardtype);
        dest.writeString(authlevel);
        dest.writeString(usertype);
        dest.writeString(code);
        dest.writeString(cardid);
        dest.writeString(nation);
        dest.writeString(loginname);
        dest.writeString(username);
        dest.writeString(token);
        dest.writeString(email);
        dest.writeString(cortype);
        dest.writeString(uuid);
        dest.writeString(cornumber);
        dest.writeString(corname);
        dest.writeString(mobile);
        dest.writeString(headpic);
        dest.writeString(appsession);
    }

    /**
     * These accessors sit after the parcel code, but appsession is still written last and read
     * last, so its place in the class does not change the format.
     */
    public String getAppsession() {
        return appsession;
    }

    public void setAppsession(String appsession) {
        this.appsession = appsession;
    }
}
