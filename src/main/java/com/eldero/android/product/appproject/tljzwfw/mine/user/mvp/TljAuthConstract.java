/*
 * Declares the view callbacks (code sent, authentication succeeded) and the four presenter
 * requests that TljAuthPresenter implements, where each FR request mirrors a plain one.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.mvp;

import com.eldero.android.complat.base.IView;

public class TljAuthConstract {
    public interface View extends IView {
        void reeustMsgCodeSuccess();
        void requestAuthSuccess();
    }

    public interface Presenter {
        void requestSendMsgCode(String serialNum);
        void requestFRSendMsgCode(String serialNum);
        void requestAuthLogin(String serialNum, String code);
        void requestFRAuthLogin(String serialNum, String code);
    }
}
