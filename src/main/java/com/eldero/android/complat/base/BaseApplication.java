package com.eldero.android.complat.base;

import android.app.Application;

import com.eldero.android.complat.utils.UtilsInit;

/**
 * Base Application: makes the application available to the framework's utilities
 * ({@link UtilsInit#getApp()}) before the subclass sets up anything else.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UtilsInit.init(this);
    }
}
