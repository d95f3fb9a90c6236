/*
 * Declares the view and presenter interfaces for the licence screens. The presenter takes a holder
 * code and page, or a certificate id, and returns parsed entity lists through the two view
 * callbacks.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * description: 查询许可证信息-契约类
 */

public class LincenceConstract {

    public interface View extends IView {

        /**
         * 显示许可证列表
         */
        void showLincenceList(List<LincenceEntity> list);

        /**
         * 显示许可证详情
         */
        void showLincenceDetails(List<LincenceEntity> list);
    }

    public interface Presenter {

        /**
         * 请求许可证列表
         */
        void requestLincenceList(String holderCode,String page);

        /**
         * 请求许可证详情
         */
        void requestLincenceDetails(String certificateId);
    }

}
