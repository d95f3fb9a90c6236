/*
 * Holds one picture set as Gson fills it: a title, a download address, a server message and the
 * list of pictures, each with an id, a URL and two caption texts. There are only getters, so Gson
 * sets the fields directly.
 */
package com.eldero.android.product.component.photobrowse;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture set from interfaces/pic.do (read with Gson): {titletext, downurl, message,
 * pics: [{titleid, picurl, titletext, titlesubtext}]}.
 */
public class PhotoEntity {
    private String titletext;
    private String downurl;
    private String message;
    /**
     * Starts empty, so a reply with no pics key still gives an empty list. An explicit "pics":
     * null gives null, which PhotoPresenter checks for.
     */
    private List<PicsBean> pics = new ArrayList<>();

    public String getTitletext() {
        return titletext;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getMessage() {
        return message;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    /** One picture with its own caption. */
    public static class PicsBean {
        private String titleid;
        private String picurl;
        private String titletext;
        private String titlesubtext;

        public String getTitleid() {
            return titleid;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getTitletext() {
            return titletext;
        }

        public String getTitlesubtext() {
            return titlesubtext;
        }
    }
}
