/*
 * Stand-in for cn.sharesdk.tencent.qq.QQ (ShareSDK's QQ platform), which no registry serves. Written from the
 * app's caller (UserModel, which looks it up by NAME). Sign-in is not rebuilt; see Platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * The QQ platform.
 */
public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
