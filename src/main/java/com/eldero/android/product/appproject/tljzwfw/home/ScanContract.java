package com.eldero.android.product.appproject.tljzwfw.home;

import com.eldero.android.complat.base.IView;

/**
 * MVP contract of the scan-to-login confirmation (ScanLoginActivity).
 */
public class ScanContract {
    public interface ScanView extends IView {
        /** The stored user is known to the server. */
        void onUserChecked();

        /** The token the web login is confirmed with. */
        void setLoginToken(String loginToken);

        /** The scanned web login is confirmed. */
        void loginSuccess(String message);
    }
}
