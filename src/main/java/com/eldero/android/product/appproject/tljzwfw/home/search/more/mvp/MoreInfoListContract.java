/*
 * Declares the contract for a paged information-list search with separate refresh and load-more
 * paths; each presenter request is answered on the view by either the list callback or the error
 * callback of the same path.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * 政务服务search页MVP的接口配置类
 */
public class MoreInfoListContract {
    /**
     * view层接口参数
     */
    public interface View extends IView{
        void showRefreshList(List<InfoBean> list);
        void showRefreshError();

        void showMoreInfoList(List<InfoBean> list);
        void showMoreError();

    }
    /**
     * Presenter层接口配置
     */
    public interface Presenter{
        void requestRefresh(String keyword, String resourceId, String pageIndex);

        void requestMore(String keyword, String resourceId, String pageIndex);

    }
}
