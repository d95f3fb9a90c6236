/*
 * Drives the paged information-list search for a fragment view. requestRefresh and requestMore
 * send the same model request and parse the body with SearchParser. They differ only in which view
 * callbacks receive the result. An empty or null parse result is reported through the error
 * callback, the same as a failed request.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.search.SearchParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * infolist的mvp的Presenter层
 */
public class MoreInfoListPresenter extends BasePresenter<MoreInfoListContract.View, FragmentEvent>
        implements MoreInfoListContract.Presenter {

    /**
     * Built once in the constructor; each call asks it for a freshly signed request.
     */
    private MoreInfoListModel mInfoListModel;

    public MoreInfoListPresenter() {
        mInfoListModel = new MoreInfoListModel();
    }

    /**
     * 请求信息列表数据
     *
     * @param keyword    关键字
     * @param resourceId 资源id
     * @param pageIndex  页码
     */
    @Override
    public void requestRefresh(String keyword, String resourceId, String pageIndex) {
        // Every callback checks getView() for null, because the reply arrives asynchronously and
        // the view may no longer be attached.
        mInfoListModel.requestInfoList(keyword, resourceId, pageIndex).execute(getLifecycle(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<InfoBean> beanList = new SearchParser().parserInfo(s);
                // A null or empty parse result, such as a search with no matches, goes to
                // showRefreshError rather than showing an empty list.
                if (beanList != null && beanList.size() > 0) {
                    if (getView() != null) {
                        getView().showRefreshList(beanList);
                    }
                } else {
                    if (getView() != null) {
                        getView().showRefreshError();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (getView() != null) {
                    getView().showRefreshError();
                }
            }
        });
    }

    @Override
    public void requestMore(String keyword, String resourceId, String pageIndex) {
        // Same flow as requestRefresh, but results go to showMoreInfoList, and an empty page or a
        // failure goes to showMoreError, which keeps load-more errors apart from refresh errors.
        mInfoListModel.requestInfoList(keyword, resourceId, pageIndex).execute(getLifecycle(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<InfoBean> beanList = new SearchParser().parserInfo(s);
                if (beanList != null && beanList.size() > 0) {
                    if (getView() != null) {
                        getView().showMoreInfoList(beanList);
                    }
                } else {
                    if (getView() != null) {
                        getView().showMoreError();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }
}
