package com.eldero.android.product.component.splash;

import java.util.List;

/**
 * The answer of interfaces/splash.do, read by Gson: the flag naming the current picture set and
 * the splash pictures.
 */
public class SplashEntity {

    private String flag;
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public List<PicsBean> getPics() {
        return pics;
    }
}
