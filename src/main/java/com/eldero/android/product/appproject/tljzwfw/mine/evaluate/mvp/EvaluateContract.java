package com.eldero.android.product.appproject.tljzwfw.mine.evaluate.mvp;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * MVP contract of "my evaluations" (MineEvaluateActivity).
 */
public class EvaluateContract {
    public interface EvaluateView extends IView {
        /** One page of evaluations; success false means the request failed. */
        void showEvaluateList(List<EvaluateItem> items, Boolean success);
    }
}
