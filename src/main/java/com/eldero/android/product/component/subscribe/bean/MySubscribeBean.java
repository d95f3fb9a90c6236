package com.eldero.android.product.component.subscribe.bean;

/**
 * A resource the user subscribed to. topid above 0 pins it (higher first); oprtime is the time
 * of the subscription and orders the unpinned ones.
 */
public class MySubscribeBean {

    private String resourceid;
    private int topid;
    private String oprtime;

    public MySubscribeBean() {
    }

    public MySubscribeBean(String resourceid, int topid, String oprtime) {
        this.resourceid = resourceid;
        this.topid = topid;
        this.oprtime = oprtime;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }

    public String getOprtime() {
        return oprtime;
    }

    public void setOprtime(String oprtime) {
        this.oprtime = oprtime;
    }
}
