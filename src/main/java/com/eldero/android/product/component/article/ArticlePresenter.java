/*
 * Connects the article screen to its models. requestArticle fetches the article, parses it,
 * renders HTML through ArticleModel and shows either the page or an empty view with the server's
 * message. Favourite checks, inserts and deletes go through FavoriteModel. requestNum fetches
 * counts through PariseModel and shows the comment count only when it is non-empty and not "0".
 * Both network calls are bound to the fragment lifecycle until DESTROY, and every view access
 * first checks getView() for null, since the view can be detached when a callback arrives.
 */
package com.eldero.android.product.component.article;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class ArticlePresenter extends BasePresenter<ArticleContract.View, FragmentEvent> implements ArticleContract.Presenter {
    private ArticleModel mArticleModel = new ArticleModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();
    private PariseModel mPariseModel = new PariseModel();

    @Override
    public void requestArticle(InfoBean infoBean) {
        // Binding to FragmentEvent.DESTROY ends the request when the fragment is destroyed, so no
        // callback runs after that.
        mArticleModel.requestArticle(infoBean)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        ArticleParser articleParser = new ArticleParser();
                        ArticleEntity articleEntity = articleParser.parserContent(bean);
                        String contentStr = articleEntity.getContent();
                        // An article with empty content counts as a failure: the empty view is
                        // shown and the parser's message is toasted.
                        if (!(contentStr == null || "".equals(contentStr))) {
                            // getContent reads the bean that requestArticle stored just above,
                            // which is why this must use the same mArticleModel instance.
                            String content = mArticleModel.getContent(contentStr, articleEntity);
                            if (getView() != null) {
                                getView().showArticle(articleEntity, content);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyView();
                                getView().toastMessage(articleEntity.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (getView() != null) {
                            getView().toastMessage(errMsg);
                        }
                    }
                });
    }

    @Override
    public void queryIsCollection(String id) {
        if (getView() != null) {
            // The favourite check is a synchronous call whose result directly toggles the button
            // state.
            getView().showCollectBtn(mFavoriteModel.isCollection(id));
        }
    }

    @Override
    public void collectInfo(InfoBean infoBean) {
        mFavoriteModel.insertCollection(infoBean);
    }

    @Override
    public void cancleCollection(String id) {
        mFavoriteModel.deleteCollection(id);
    }

    @Override
    public void requestNum(String infoId, String resourceId, int num) {
        mPariseModel.requestNums(infoId, resourceId, String.valueOf(num))
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // A missing, empty or "0" comment count leaves the view untouched, so "0"
                        // never replaces a count already on screen.
                        PariseNumBean pariseNumBean = new Gson().fromJson(s, PariseNumBean.class);
                        String commentnum = pariseNumBean.getCommentnum();
                        //显示评论数：
                        if (StringUtils.isEmpty(commentnum) || "0".equals(commentnum)) {
                            return;
                        }
                        if (getView() != null) {
                            getView().showCommentNum(commentnum);
                        }
                    }

                    // A failed count request is ignored; whatever count is already shown stays.
                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }
}
