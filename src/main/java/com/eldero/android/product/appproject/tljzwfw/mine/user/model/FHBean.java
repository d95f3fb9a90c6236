/*
 * Carries one account's five values as plain fields; the empty constructor plus setters, or the
 * full constructor, fill it.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.model;

/**
 * A stored FH account: user id, token, mobile phone and user type (table "fh_bean", FHBeanDao).
 */
public class FHBean {

    /**
     * Boxed so it can be null before the row has an id.
     */
    private Long id;
    private String uid;
    private String token;
    private String mobilephone;
    private String usertype;

    public FHBean() {
    }

    /**
     * Arguments follow the field order id, uid, token, mobilephone, usertype; callers passing
     * columns must keep that order.
     */
    public FHBean(Long id, String uid, String token, String mobilephone, String usertype) {
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.mobilephone = mobilephone;
        this.usertype = usertype;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
