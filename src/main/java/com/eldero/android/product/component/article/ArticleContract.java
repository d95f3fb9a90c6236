/*
 * Declares two interfaces. View extends IView and receives the article, the collect-button state,
 * the comment count and the info details. Presenter takes the matching requests, each given an
 * InfoBean or an info id.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

public class ArticleContract {

    public interface View extends IView {

        void showArticle(ArticleEntity list,String infoId);

        void showCollectBtn(boolean isCollect);

        //设置新闻评论数量
        void showCommentNum(String num);

        void setInfoDetail(InfoBean info);
    }

    public interface Presenter{

        void requestArticle(InfoBean info);

        void collectInfo(InfoBean collectEntity);
        void cancleCollection(String infoId);
        void queryIsCollection(String infoId);

        //请求新闻评论数量
        void requestNum(String infoId, String resourceId, int num);
    }
}
