/*
 * Stand-in for cn.sharesdk.sina.weibo.SinaWeibo (ShareSDK's Sina Weibo platform), which no registry serves. Written from the
 * app's caller (UserModel, which looks it up by NAME). Sign-in is not rebuilt; see Platform.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * The Sina Weibo platform.
 */
public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
