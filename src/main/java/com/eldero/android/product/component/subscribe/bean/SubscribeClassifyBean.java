/*
 * Plain holder of a category id and its sort number, with an empty constructor, a full constructor
 * and a getter and setter for each field.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * A subscription category (interfaces/bookcatesdimension.do), listed by orderid.
 */
public class SubscribeClassifyBean {

    private String classid;
    /**
     * An int, so a bean made by the empty constructor holds 0 until set.
     */
    private int orderid;

    public SubscribeClassifyBean() {
    }

    public SubscribeClassifyBean(String classid, int orderid) {
        this.classid = classid;
        this.orderid = orderid;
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
}
