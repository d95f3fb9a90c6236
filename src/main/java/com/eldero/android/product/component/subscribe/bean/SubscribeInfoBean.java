package com.eldero.android.product.component.subscribe.bean;

/**
 * A subscribable resource (interfaces/bookcateslist.do) of a category. topid is not stored: it is
 * copied from the user's MySubscribeBean when listing, so the screen can tell pinned items.
 */
public class SubscribeInfoBean {

    private String resourceid;
    private String classid;
    private int orderid;
    private int topid;

    public SubscribeInfoBean() {
    }

    public SubscribeInfoBean(String resourceid, String classid, int orderid) {
        this.resourceid = resourceid;
        this.classid = classid;
        this.orderid = orderid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }
}
