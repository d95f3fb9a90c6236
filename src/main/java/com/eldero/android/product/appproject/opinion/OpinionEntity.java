/*
 * Holds one feedback record parsed from the list reply. OpinionActivity reads only content and
 * createtime; the other fields are set but have no getters.
 */
package com.eldero.android.product.appproject.opinion;

/**
 * One feedback of the "infolist" of interfaces/feedback/list.do; createtime is in epoch
 * milliseconds.
 */
public class OpinionEntity {

    private String iid;
    private String siteid;
    private String content;
    private String contact;
    /**
     * Kept as text; OpinionActivity converts it with Long.parseLong, so it has to be numeric.
     */
    private String createtime;
    private String loginname;

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
}
