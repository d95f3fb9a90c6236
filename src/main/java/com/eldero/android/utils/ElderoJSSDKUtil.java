package com.eldero.android.utils;

import com.eldero.android.complat.utils.SPUtils;

/**
 * Hands the app's login state to the JS-SDK: the user info is kept in the SharedPreferences
 * file "user_info" (key "userinfo": the user JSON; key "type": 0 personal, 1 legal person), where
 * the LoginPlugin reads it for the H5 pages.
 */
public class ElderoJSSDKUtil {

    private static final String SP_NAME = "user_info";

    /** Stores the logged-in user's JSON and login type for the H5 pages. */
    public static void TransmittingUserInfo(String userInfo, int type) {
        SPUtils sp = SPUtils.init(SP_NAME);
        sp.putString("userinfo", userInfo);
        sp.put("type", type);
    }

    /** Logs the user out of the H5 side: the stored user info and type are removed. */
    public static void LoginOut() {
        SPUtils sp = SPUtils.init(SP_NAME);
        sp.remove("userinfo");
        sp.remove("type");
    }
}
