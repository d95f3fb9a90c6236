package com.eldero.android.product.utils;

/**
 * A message of the RxBus: the tag it was posted under and its content, which may be null (for
 * "login" and "loginout"), a Boolean ("push": whether unregistering succeeded) or an Integer
 * ("shouye_more": the tab to select).
 */
public class RxEventMsg {

    public final String tag;
    public final Object content;

    public RxEventMsg(String tag, Object content) {
        this.tag = tag;
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}
