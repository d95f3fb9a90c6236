/*
 * Declares the settings screen's three roles: a Presenter that measures and clears the cache, logs
 * out in two ways and refreshes the token; a View that shows the results; and a Callback through
 * which the model reports finished cache work.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.setting.mvp;

import com.eldero.android.complat.base.IView;

public class TljSettingContract {


    public interface Presenter{
        void computeCacheSize();    //统计缓存
        void clearCache();          //清除缓存
        void requestLoginOut(String token, String appsession); // 退出登录
        void requestFrLoginOut(String token, String appsession);
        void requestUpdateToken(String uid, String userType);
    }

    public interface View extends IView {
        void showCacheSize(String cache);     //显示缓存数据
        void loginOutSuccess();           //退出登录
        void updateTokenSuccess(String token);
        void updateTokenFail();
    }

    public interface Callback{
        void computeSuccess(String result);   //缓存统计成功
        void clearSuccess();   //清理成功
    }
}
