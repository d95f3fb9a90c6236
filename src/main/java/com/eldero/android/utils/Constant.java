package com.eldero.android.utils;

/**
 * Settings of the JS-SDK, filled in by {@link com.eldero.android.jssdklib.ElderoJSSDK#initJSSDK}.
 */
public class Constant {

    /** Ticket URL of the jmopen server, requested by the LoginPlugin's getTicket. */
    public static String JSSDK_GET_TICKET = "";

    /** Device id sent as udid and signed into tokenuuid (IMEI, or ANDROID_ID without one). */
    public static String UUID = "";

    /** Whether the user (login) plugin is enabled. */
    public static boolean GOT_USER_PLUGIN = false;

    /** Whether the request plugin is enabled. */
    public static boolean GOT_REQUEST_PLUGIN = false;
}
