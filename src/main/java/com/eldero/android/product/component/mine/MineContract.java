package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import java.io.File;
import java.util.List;

/**
 * MVP contract of the older "mine" page (MineNewFragment, MinePresenter).
 */
public class MineContract {
    public interface View extends IView {
        /** The stored user, or null when logged out. */
        void setUserInfo(UserInfoBean info);

        void showAvatar(String url);

        void showCollectionList(List<LightAppBean> beans);

        /** The provident fund, social security and tax counts. */
        void showCount(String providentCount, String socialSecurityCount, String taxCount);
    }

    public interface Presenter {
        void queryUserInfo();

        void loginout(String loginid, String loginchannel);

        void uploadHeadpic(String loginid, File file);

        void requestCollectionList(String loginid);

        void requestCount();
    }
}
