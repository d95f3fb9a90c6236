package com.eldero.android.complat.utils;

import android.app.Application;

/**
 * Holds the Application for the complat utilities, which take no Context of their own.
 * BaseApplication calls {@link #init(Application)} in its onCreate.
 */
public final class UtilsInit {

    private static Application sApp;

    private UtilsInit() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("UtilsInit.init(Application) has not been called");
        }
        return sApp;
    }
}
