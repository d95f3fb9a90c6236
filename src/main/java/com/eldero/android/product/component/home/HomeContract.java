/*
 * Declares the home page's View and Presenter: the presenter reads a channel's page from the
 * database or fetches it first, and the view draws the resources in order and ends the
 * pull-to-refresh.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

/**
 * 首页（组件化首页）的契约：页面由频道下的资源（栏目、轻应用）按顺序拼成。
 */
public interface HomeContract {

    interface View extends IView {
        /**
         * 按资源顺序展示首页各区块，资源已带上各自的信息或轻应用
         */
        void showHomePage(List<ResourceBean> resources);

        /**
         * 结束下拉刷新
         */
        void finishRefresh();
    }

    interface Presenter {
        /**
         * 从数据库读取频道首页
         */
        void queryComppage(String channelId);

        /**
         * 请求getcomppage.do，保存后再从数据库展示
         */
        void requestComppage(String channelId);
    }
}
