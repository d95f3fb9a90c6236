package com.eldero.android.product.component.splash;

/**
 * A splash picture of interfaces/splash.do: the picture url, the link opened on a tap and the
 * title shown over it. Field names are the JSON keys.
 */
public class PicsBean {

    private Long id;
    private String picurl;
    private String link;
    private String text;

    public PicsBean() {
    }

    public PicsBean(Long id, String picurl, String link, String text) {
        this.id = id;
        this.picurl = picurl;
        this.link = link;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
