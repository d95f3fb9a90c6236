/*
 * Stand-in for cn.sharesdk.framework.PlatformDb (ShareSDK), which no registry serves. Written from
 * the app's caller (LoginPlugin, through Platform.getDb()). Sharing and third-party sign-in are not
 * rebuilt, so no account is ever stored: every field is empty.
 */
package cn.sharesdk.framework;

/**
 * The account a platform signed in with. Empty here: no platform can sign in on this build.
 */
public class PlatformDb {

    PlatformDb() {
    }

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }
}
