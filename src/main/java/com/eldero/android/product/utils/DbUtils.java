package com.eldero.android.product.utils;

import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljDbUtils;

/**
 * The name the portal's models use for the database holder. It is the same holder as TljDbUtils
 * (one database, "jmportal_tlj.db", one session and the same managers), so rows written through
 * either name are read through the other.
 */
public final class DbUtils {

    private DbUtils() {
    }

    public static TljDbUtils getInstance() {
        return TljDbUtils.getInstance();
    }
}
