/*
 * Declares the contract for a combined search screen that mixes remote lookups with locally stored
 * search history. The presenter fetches hot words, light apps, tasks and info results, and each
 * kind is answered by its own view callback. Search history is read, added and deleted per mark or
 * type string, and the view is shown the history words of one type.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.mvp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessBean;
import com.eldero.android.product.appproject.tljzwfw.home.search.bean.KeyWordsBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

/**
 * 政务服务search页MVP的接口配置类
 */
public class BanShiLightAppSearchConstract {
    /**
     * view层接口参数
     */
    public interface View extends IView{
        void showHistoryWords(List<KeyWordsBean> keyWordsList);
        void showKeyWords(List<KeyWordsBean> keyWordsList);
        void showLightAppInfos(List<LightAppBean> apps);
        void showMatterList(List<TljBusinessBean> bean);
        void showRefreshList(List<InfoBean> beanList);
        void showRefreshError();

    }
    /**
     * Presenter层接口配置
     */
    public interface Presenter{
        void requestHotWords(String cateId);
        void requestLightAppInfos(String keyword);
        void requestMatterInfos(String keyword);
        /**
         * Takes no page index; the implementation always requests page one.
         */
        void requestRefresh(String keyword, String resourceId);

        void queryHistoryWords(String mark);
        void insertHistoryWord(KeyWordsBean bean);
        void deleteHistoryWordsByType(String type);
    }
}
