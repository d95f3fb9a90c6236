/*
 * Plain data holder for a portal user: login id, password, login type, name, head picture url,
 * phone, email and a code field, each with a getter and setter. No method checks, converts or
 * combines values; whatever is set is returned as is.
 */
package com.eldero.android.product.component.user;

/**
 * The portal user stored after login, keyed by the login id. type is the login type: "0"
 * account, "1" phone, "2" QQ, "3" Weibo, "4" group, "5" WeChat. code (the phone
 * verification code of a registration form) is not stored.
 */
public class UserInfoBean {

    private String loginid;
    /**
     * Kept exactly as given; nothing in this class hashes, hides or clears it.
     */
    private String password;
    /**
     * A digit held as a String, matching the codes in the class comment; nothing here checks that
     * a value is one of them.
     */
    private String type;
    private String name;
    private String headurl;
    private String phone;
    private String email;
    /**
     * Set only through setCode; neither constructor touches it, so it is null until then.
     */
    private String code;

    public UserInfoBean() {
    }

    /**
     * Fills every field except code, which stays null.
     */
    public UserInfoBean(String loginid, String password, String type, String name, String headurl,
            String phone, String email) {
        this.loginid = loginid;
        this.password = password;
        this.type = type;
        this.name = name;
        this.headurl = headurl;
        this.phone = phone;
        this.email = email;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
