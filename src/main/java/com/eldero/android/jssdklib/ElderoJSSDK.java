package com.eldero.android.jssdklib;

import android.content.Context;
import android.provider.Settings;

import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.utils.Constant;

/**
 * Entry point of the JS-SDK: the application calls {@link #initJSSDK} once at start.
 */
public class ElderoJSSDK {

    /** Ticket interface, relative to the jmopen base URL. */
    private static final String GET_TICKET = "interfaces/getticket.do";

    /**
     * Points the SDK at the jmopen server (base URL such as "https://host/jmopen/"), sets the
     * device id and turns the user and request plugins on.
     */
    public static void initJSSDK(Context context, String baseUrl) {
        String base = baseUrl == null ? "" : baseUrl;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        Constant.JSSDK_GET_TICKET = base + GET_TICKET;
        String imei = PhoneUtils.getPhoneIMEI();
        Constant.UUID = StringUtils.isEmpty(imei)
                ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                : imei;
        Constant.GOT_USER_PLUGIN = true;
        Constant.GOT_REQUEST_PLUGIN = true;
    }
}
