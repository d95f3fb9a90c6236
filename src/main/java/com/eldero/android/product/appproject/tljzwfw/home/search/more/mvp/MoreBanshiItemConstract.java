/*
 * Pairs the view and presenter contracts for a paged task search: the presenter takes keywords and
 * a page index, and the view receives the matching TljBusinessBean list.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessBean;

import java.util.List;

/**
 * 政务服务search页MVP的接口配置类
 */
public class MoreBanshiItemConstract {
    /**
     * view层接口参数
     */
    public interface View extends IView{
        void showMatterList(List<TljBusinessBean> bean);
    }
    /**
     * Presenter层接口配置
     */
    public interface Presenter{

        /**
         * 按名称查询办事事项
         * */
        public void requestMatterInfos(String keywords, String pageIndex);

    }
}
