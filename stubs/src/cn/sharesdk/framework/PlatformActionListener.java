/*
 * Stand-in for cn.sharesdk.framework.PlatformActionListener (ShareSDK), which no registry serves.
 * Written from the app's caller (LoginPlugin). Sharing and third-party sign-in are not rebuilt.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how an action on a platform (such as authorize) ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
