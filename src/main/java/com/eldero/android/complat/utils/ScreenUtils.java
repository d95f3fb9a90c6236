package com.eldero.android.complat.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the whole screen in px, in the current orientation. */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) UtilsInit.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return UtilsInit.getApp().getResources().getDisplayMetrics().widthPixels;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }
}
