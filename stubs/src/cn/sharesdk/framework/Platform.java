/*
 * Stand-in for cn.sharesdk.framework.Platform (ShareSDK), which no registry serves. Written from
 * the app's callers (LoginPlugin, UserModel). Sharing and third-party sign-in are not rebuilt: a
 * platform works without a network, holds no account, and authorize() reports an error to its
 * listener.
 */
package cn.sharesdk.framework;

/**
 * A third-party platform (SinaWeibo, QQ, Wechat), looked up with ShareSDK.getPlatform.
 */
public abstract class Platform {
    /** The action number passed to the listener for authorize(). */
    private static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    /** Whether an account is signed in. Never, on this build. */
    public boolean isAuthValid() {
        return false;
    }

    /** Forgets the signed-in account; there is none to forget here. */
    public void removeAccount(boolean removeCookie) {
    }

    /** Whether to skip the platform's own app (single sign-on) when authorising. */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Signing in to a platform is not available here: the listener gets onError at once. */
    public void authorize() {
        if (listener != null) {
            listener.onError(this, ACTION_AUTHORIZING, new UnsupportedOperationException(
                    name + " sign-in is not available in this build (sso disabled: " + ssoDisabled + ")"));
        }
    }
}
