/*
 * Loads the home channel list for the channel view in two independent paths. One reads the cached
 * rows from the local channel table and shows them without resetting the view's pages. The other
 * fetches the list from the server. It rewrites the table and refreshes the view only when the
 * cache is empty or the server's flag differs from the one stored in preferences. The stored flag
 * under "first_flag" and the channel table are the state these two paths share, and the view calls
 * both from its initData, cache first.
 */
package com.eldero.android.product.component.channel;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class ChannelPresenter extends BasePresenter<ChannelContract.View, FragmentEvent> implements ChannelContract.Presenter {

    private ChannelModel mChannelModel = new ChannelModel();

    /**
     * The stream is bound until the fragment's DESTROY event, so a result arriving after that is
     * dropped rather than delivered to a gone view.
     */
    @Override
    public void getChannelsList() {
        /**
         * 先从数据库中获取栏目列表
         */
        Observable.create((ObservableOnSubscribe<List<ChannelBean>>) e -> {
            // Reads the whole cached table and emits it once, then completes, so the observer sees
            // a single list.
            List<ChannelBean> channelsList = DbUtils.getInstance().channels().loadAll();
            e.onNext(channelsList);
            e.onComplete();
        }).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<List<ChannelBean>>() {
                    @Override
                    public void onSuccess(List<ChannelBean> list) {
                        // An empty cache shows nothing here and leaves the screen to the network
                        // path; false tells the view the pages it already holds may stay.
                        if (list != null && list.size() > 0 && getView() != null) {
                            getView().showChannelsList(list, false);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }


    @Override
    public void requestChannelsList() {
        // Runs the request built by the model, also tied to the fragment's DESTROY event.
        mChannelModel.requestFirst().execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                FirstEntity entity = new Gson().fromJson(result, FirstEntity.class);
                // A response without channels leaves the cache untouched; the view then shows the
                // reload prompt only if it has no channels yet.
                if (entity.getChannels() == null) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                    return;
                }
                // "-1" is the default when no flag was ever saved, so a first server flag such as
                // "7" differs from it.
                String currentFlag = SPUtils.init().getString("first_flag", "-1");
                String flag = entity.getFlag();
                List<ChannelBean> list = DbUtils.getInstance().channels().loadAll();
                // && binds tighter than ||, so the cache is rewritten when it is empty, or when
                // the server sends a non-null flag that differs from the stored one; a null flag
                // with a filled cache changes nothing and the view is not refreshed.
                if (list == null || list.size() == 0 || flag != null && !flag.equals(currentFlag)) {
                    // The new flag is saved before the table is replaced, so the next response
                    // with the same flag is skipped.
                    SPUtils.init().put("first_flag", flag);
                    // Deleting before inserting replaces the cache wholesale, so channels the
                    // server dropped do not linger.
                    DbUtils.getInstance().channels().deleteAll();
                    DbUtils.getInstance().channels().insertOrReplaceInTx(entity.getChannels());
                    if (getView() != null) {
                        // true makes the view throw away its built pages and rebuild them from
                        // this list.
                        getView().showChannelsList(entity.getChannels(), true);
                    }
                }
            }

            @Override
            public void onFail(int status, String message) {
                // On failure the view shows the reload prompt only when it has no channels on
                // screen, then toasts the message.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(message);
                }
            }
        });
    }
}
