/*
 * Declares the contract between the suggestion screen and its presenter: the presenter requests a
 * paged list or one item's details, and the view shows the parsed entries.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class SuggestionConstract {
    public interface View extends IView {
        void showSuggestionList(List<SuggestionEntity> list);

        void showSuggestionDetails(List<SuggestionDetailEntity> list);
    }

    public interface Presenter {
        void requestSuggestionList(String uid, String pageNo);

        void requestSuggestionDetails(String id);

    }
}
