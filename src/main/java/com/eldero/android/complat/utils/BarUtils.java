package com.eldero.android.complat.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers. Colouring needs Lollipop, dark icons need Marshmallow; on older versions
 * those parts are left to the system.
 */
public final class BarUtils {

    private BarUtils() {
    }

    /**
     * Gives the activity an opaque status bar of the given colour with the content below it
     * (undoing {@link #hideStatusBar}); darkIcons asks for dark status bar icons.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color, boolean darkIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int vis = decor.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(withDarkIcons(vis, darkIcons));
    }

    /**
     * Immersive status bar: the content is laid out behind a transparent status bar.
     * darkIcons asks for dark status bar icons (for a light header behind them).
     */
    public static void hideStatusBar(Activity activity, boolean darkIcons) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int vis = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(withDarkIcons(vis, darkIcons));
    }

    /** Height of the system status bar in px, 0 when the system does not say. */
    public static int getStatusBarHeight() {
        android.content.res.Resources res = UtilsInit.getApp().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static int withDarkIcons(int vis, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return vis;
        }
        return darkIcons ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
}
