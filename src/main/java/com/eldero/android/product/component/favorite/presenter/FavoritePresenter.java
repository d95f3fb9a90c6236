/*
 * Drives the favorites screen. queryList reads the saved list from FavoriteModel, converts it with
 * SCInfoBean.getList and hands it to the view. When the list is null or empty, or the query fails,
 * it shows the empty view instead. The other two calls pass an item to insert, or an id to delete,
 * straight to the same model instance.
 */
package com.eldero.android.product.component.favorite.presenter;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.SCInfoBean;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.infolist.InfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import io.reactivex.functions.Consumer;

public class FavoritePresenter extends BasePresenter<FavoriteContract.View, ActivityEvent> implements FavoriteContract.Presenter {
    private FavoriteModel mFavoriteModel = new FavoriteModel();

    @SuppressLint("CheckResult")
    @Override
    public void queryList() {
        // The subscription is dropped when the activity is destroyed, and getView is still checked
        // for null in every branch before the view is used.
        mFavoriteModel.queryInfoList().compose(getLifecycle().<List<SCInfoBean>>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<List<SCInfoBean>>() {
            @Override
            public void accept(List<SCInfoBean> infoBeanList) throws Exception {
                if (null != infoBeanList && infoBeanList.size() > 0) {
                    if (null != getView()) {
                        getView().showList(SCInfoBean.getList(infoBeanList));
                    }
                } else {
                    if (null != getView()) {
                        getView().showEmptyView();
                    }
                }
            }
        }, throwable -> {
            // A failed query shows the empty view as well.
            throwable.printStackTrace();
            if (null != getView()) {
                getView().showEmptyView();
            }
        });
    }

    @Override
    public void collectInfo(InfoBean info) {
        // Neither write reloads the list here, so queryList must run again for the screen to
        // reflect the change.
        mFavoriteModel.insertCollection(info);
    }

    @Override
    public void cancleCollection(String id) {
        mFavoriteModel.deleteCollection(id);
    }
}
