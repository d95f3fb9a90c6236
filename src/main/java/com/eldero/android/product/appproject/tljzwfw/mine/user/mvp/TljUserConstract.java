/*
 * Pairs the login screen's callbacks with the two login requests in one MVP contract, which
 * TljUserPresenter implements and uses to drive View.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.mvp;

import com.eldero.android.complat.base.IView;

public class TljUserConstract {
    public interface View extends IView {
        void requestAuth(String serialnum, String phonenum);
        void requestSuccess();
    }

    public interface Presenter{
        void requestLogin(String loginname, String password);

        void requestFRLogin(String loginname, String password);
    }
}
