/*
 * Runs the column search and manages the stored keyword history for SearchContract.View. Both
 * requests send keyword, resourceid and a page string to SearchModel, with page "1" for a refresh.
 * Each parses the reply with SearchParser and reports an empty result the same way as a failure.
 * History reads and writes go directly to the DAO from DbUtils on the calling thread, and only
 * saveHistory reports back to the view.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * Searches the infos of a column through searchinfolist.do and keeps the search history in the
 * database (search_history).
 */
public class SearchPresenter extends BasePresenter<SearchContract.View, ActivityEvent> implements SearchContract.Presenter {
    private SearchModel mSearchModel = new SearchModel();

    @Override
    public void requestRefresh(String keyword, String resourceid) {
        mSearchModel.requestInfoList(keyword, resourceid, "1").execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                List<InfoBean> infos = new SearchParser().parserInfo(data);
                // Nothing found is shown as a failed search.
                if (getView() != null) {
                    if (infos.size() > 0) {
                        getView().showRefreshList(infos);
                    } else {
                        getView().showRefreshError();
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showRefreshError();
                }
            }
        });
    }

    @Override
    public void requestMore(String keyword, String resourceid, String page) {
        // page is sent unchanged; this presenter keeps no page counter.
        mSearchModel.requestInfoList(keyword, resourceid, page).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                List<InfoBean> infos = new SearchParser().parserInfo(data);
                if (getView() != null) {
                    if (infos.size() > 0) {
                        getView().showMoreInfoList(infos);
                    } else {
                        // An empty page takes the same path as a failed request, so the view
                        // cannot tell the end of the results from an error.
                        getView().showMoreError();
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }

    @Override
    public void queryHistory() {
        // Rows are ordered by Time descending, so the newest keyword comes first. An empty table
        // leads to showEmptyHistory.
        List<SearchHistoryBean> list = DbUtils.getInstance().searchHistory().queryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.Time).list();
        if (getView() != null) {
            if (list.size() > 0) {
                getView().showHistory(list);
            } else {
                getView().showEmptyHistory();
            }
        }
    }

    @Override
    public void saveHistory(String keyword) {
        // Earlier rows with exactly this keyword are deleted before the new one goes in, so each
        // keyword is stored once, with its latest time. The deleted rows are not detached from the
        // DAO's identity scope.
        DbUtils.getInstance().searchHistory().queryBuilder()
                .where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The current time puts this keyword first in the next queryHistory.
        SearchHistoryBean bean = new SearchHistoryBean(null, keyword, System.currentTimeMillis());
        DbUtils.getInstance().searchHistory().insert(bean);
        if (getView() != null) {
            getView().addHistory(bean);
        }
    }

    @Override
    public void deleteHistory(SearchHistoryBean bean) {
        // Deletes by the bean's key, so bean must carry the id it was stored with.
        DbUtils.getInstance().searchHistory().getAbstractDao().delete(bean);
    }

    @Override
    public void deleteAllHistory() {
        // Removes every stored keyword; the view is not notified here.
        DbUtils.getInstance().searchHistory().deleteAll();
    }
}
