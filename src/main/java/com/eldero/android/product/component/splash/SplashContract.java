package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.IView;

/**
 * View declares what the splash screen shows; Presenter the cached picture, the splash request
 * and saving the picture to the gallery.
 */
public class SplashContract {

    public interface View extends IView {

        //本地缓存的启动图, "" 表示没有
        void showLocalPic(String localPic);

        void showSplash(SplashEntity entity);

        void downloadSuccess();

        void downloadFailed();
    }

    public interface Presenter {

        void getLocalPic();

        void requestSplash();

        void downloadPic();
    }
}
