/*
 * Declares a view that receives HandlingEntity lists and a presenter that requests one page of
 * them by card id.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.handling.mvp;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class HandlingConstract {

    public interface View extends IView{

        void showHandlingList(List<HandlingEntity> tljHandlingEntities);
    }

    public interface Presenter {
        void requestHandlingList(String cardid, String page);
    }
}
