package com.eldero.android.complat.utils;

/**
 * Unit conversion with the display density of the application's resources.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        float density = UtilsInit.getApp().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
