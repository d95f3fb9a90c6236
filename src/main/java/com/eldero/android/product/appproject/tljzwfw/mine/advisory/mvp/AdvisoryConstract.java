/*
 * Pairs the advisory screen and presenter contracts. The presenter takes a user id with a page
 * string, or one item id, and answers through the view with parsed entity lists.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class AdvisoryConstract {
    public interface View extends IView {
        void showAdvisoryList(List<AdvisoryEntity> entities);
        void showAdvisoryDetails(List<AdvisoryDetailEntity> entities);
    }

    public interface Presenter {
        void requestAdvisoryList(String uid,String page);
        void requestAdvisoryDetails(String infoId);
    }
}
