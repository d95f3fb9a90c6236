/*
 * The presenter side loads, reorders and toggles a channel's columns from the cache or the server.
 * The view side receives them as two lists, shown and not shown, or an empty state.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * 栏目的契约
 */
public interface ColumnContract {

    interface View extends IView {
        /**
         * 显示的栏目（我的栏目）
         */
        void showColumnList(List<ResourceBean> datas);

        /**
         * 不显示的栏目（更多栏目）
         */
        void noShowColumnList(List<ResourceBean> datas);

        void showNodataView();
    }

    interface Presenter {
        /**
         * isShow selects which of the two column groups is read.
         */
        void getAllcolInfo(String channelId, String isShow);

        void updateIsShow(ResourceBean resourceBean, String isShow);

        void updateOrderId(List<ResourceBean> resourceBeans, String isShow);

        void getColInfo(String cateId, String parId);

        void requestAllcolUrl(String id, String isShow);

        void requestColUrl(String id);

        void requestCardColUrl(String cardId, String flag, String next_name);

        void getFatherColInfo(String pscateid);
    }
}
