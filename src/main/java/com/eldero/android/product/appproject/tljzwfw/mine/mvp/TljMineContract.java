/*
 * Declares the callbacks the mine screen receives and the requests its presenter serves. These
 * cover user info, avatar upload, favourites, three counters and token refresh.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.mvp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.io.File;
import java.util.List;

/**
 * description: 我的-契约类
 */

public class TljMineContract {

    /**
     * Token refresh reports through a success and fail pair; showCount takes its three counts as
     * strings in a fixed order that the presenter must follow.
     */
    public interface View extends IView {

        /**
         * 设置用户信息
         */
        void setUserInfo(TljUserBean info);
        /**
         * 上传头像成功
         */
        void showAvatar(String url);
        /**
         * 显示我的收藏
         */
        void showCollectionList(List<LightAppBean> list);
        /**
         * 显示数量
         */
        void showCount(String providentCount, String socialSecurityCount, String taxCount);
        /**
         * 更新token成功
         * */
        void updateTokenSuccess(String  token);
        /**
         * 更新token失败
         * */
        void updateTokenFail();
    }

    /**
     * queryUserInfo answers at once from the user model, while the others issue network requests
     * whose results come back through the view.
     */
    public interface Presenter {
        /**
         * 查询当前的用户信息
         */
        void queryUserInfo();
        /**
         * 上传头像
         */
        void uploadHeadpic(String loginId, File imgPath);
        /**
         * 请求收藏列表
         */
        void requestCollectionList(String siteId);
        /**
         * 请求数量
         */
        void requestCount();
        /**
         * 更新token
         */
        void requestUpdateToken(String uid, String userType);
    }
}
