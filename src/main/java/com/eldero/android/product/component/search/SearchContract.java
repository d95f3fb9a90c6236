package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * MVP contract of the info search inside a column (SearchActivity), with its search history.
 */
public class SearchContract {

    public interface View extends IView {
        void showRefreshList(List<InfoBean> entityList);

        void showMoreInfoList(List<InfoBean> entityList);

        /** The search failed or found nothing. */
        void showRefreshError();

        /** The next page failed or was empty. */
        void showMoreError();

        /** The stored keywords, newest first. */
        void showHistory(List<SearchHistoryBean> list);

        void showEmptyHistory();

        /** A keyword just saved, to go on top of the history. */
        void addHistory(SearchHistoryBean bean);
    }

    public interface Presenter {
        /** Page 1 of the infos of resourceid that match keyword. */
        void requestRefresh(String keyword, String resourceid);

        void requestMore(String keyword, String resourceid, String page);

        void queryHistory();

        /** Stores keyword as the newest history entry (once: an older equal entry is dropped). */
        void saveHistory(String keyword);

        void deleteHistory(SearchHistoryBean bean);

        void deleteAllHistory();
    }
}
