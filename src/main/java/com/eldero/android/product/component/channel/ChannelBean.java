/*
 * Carries one channel's values as strings, whether they come from JSON or from the cache. Gson
 * fills it by field name, so renaming a field breaks parsing of first.do. The all-field
 * constructor and the setters let the cache layer build and fill it. All values are strings,
 * numeric codes included, so callers compare them as text such as "0" or "2".
 */
package com.eldero.android.product.component.channel;

/**
 * A channel (bottom tab) of interfaces/first.do, read by Gson inside FirstEntity and cached
 * through ChannelBeanDao; the field names are the JSON keys. type: 0 column, 1 resource,
 * 2 business, 3 home; channeltype (for columns): 1 one level, 2 two or three levels.
 */
public class ChannelBean {

    /**
     * Key used to store and reload the channel; WrapFragmentActivity passes it as an extra and
     * loads the channel by it.
     */
    private String id;
    /**
     * Shown as the title when the channel opens in WrapFragmentActivity.
     */
    private String name;
    /**
     * Compared as a string, e.g. "1" for a resource channel, not as a number.
     */
    private String type;
    private String channeltype;
    private String coltype;
    private String commontype;
    private String issearch;
    private String bannerid;
    private String inventtype;
    private String lightappurl;
    private String firstpic;// tab icon url

    public ChannelBean() {
    }

    /**
     * Parameter order matches field order; any code building beans from columns must pass values
     * in this order.
     */
    public ChannelBean(String id, String name, String type, String channeltype, String coltype,
            String commontype, String issearch, String bannerid, String inventtype,
            String lightappurl, String firstpic) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.channeltype = channeltype;
        this.coltype = coltype;
        this.commontype = commontype;
        this.issearch = issearch;
        this.bannerid = bannerid;
        this.inventtype = inventtype;
        this.lightappurl = lightappurl;
        this.firstpic = firstpic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getColtype() {
        return coltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getFirstpic() {
        return firstpic;
    }

    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }
}
