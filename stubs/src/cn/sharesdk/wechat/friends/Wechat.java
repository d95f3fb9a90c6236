/*
 * Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK's WeChat (friends) platform), which no registry serves. Written from the
 * app's caller (UserModel, which looks it up by NAME). Sign-in is not rebuilt; see Platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * The WeChat (friends) platform.
 */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
