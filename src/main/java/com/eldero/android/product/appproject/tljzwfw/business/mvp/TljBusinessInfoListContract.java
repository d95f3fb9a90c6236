/*
 * Pairs a view that receives a parsed task list with a presenter that requests one page of it.
 */
package com.eldero.android.product.appproject.tljzwfw.business.mvp;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class TljBusinessInfoListContract {
    public interface View extends IView {
        void showRefreshList(List<TljBusinessBean> taskList);
    }

    public interface Presenter {
        void requestRefresh(int page);
    }
}
