/*
 * Stand-in for cn.sharesdk.framework.ShareSDK, which no registry serves. Written from the app's
 * callers (LoginPlugin, UserModel). Sharing and third-party sign-in are not rebuilt: the known
 * platforms are plain objects that work without a network.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Looks platforms up by name (SinaWeibo.NAME, QQ.NAME, Wechat.NAME).
 */
public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static boolean removeCookieOnAuthorize;

    private ShareSDK() {
    }

    /** The platform of that name, the same object on every call; null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /**
     * Whether web sign-in pages start without the cookies of an earlier sign-in. Kept only: no
     * sign-in page opens on this build.
     */
    public static synchronized void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }
}
