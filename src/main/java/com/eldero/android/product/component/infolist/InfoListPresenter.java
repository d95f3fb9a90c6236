/*
 * Loads one resource's info list or banner in two phases, a cache read through the model and then
 * network requests. queryInfoList subscribes to the model's cached list. requestRefresh fetches
 * the first page, saves the answer's flag in preferences, rewrites the cache in store and reports
 * how many rows are new. requestMore only hands the next page to the view. Each request is tied to
 * the fragment's DESTROY event. Each callback that uses the view checks first that it is still
 * attached.
 */
package com.eldero.android.product.component.infolist;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.R;
import com.eldero.android.product.component.search.SearchParser;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an info list (or its banner) from the cache first, then from infolist.do. A refresh
 * replaces the resource's cached rows (mark "c"); the pages loaded after it are not stored.
 */
public class InfoListPresenter extends BasePresenter<InfoListContract.View, FragmentEvent> implements InfoListContract.Presenter {
    /**
     * One model per presenter; the cache read and both kinds of network request go through it.
     */
    private InfoListModel mInfoListModel = new InfoListModel();

    /**
     * The Disposable returned by subscribe is dropped; bindUntilEvent ends the subscription when
     * the fragment reaches DESTROY.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryInfoList(String resourceId, int count, boolean isBanner) {
        mInfoListModel.queryInfoList(resourceId, count)
                .compose(getLifecycle().<List<InfoBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<InfoBean>>() {
                    @Override
                    public void onSuccess(List<InfoBean> infos) {
                        // An empty cache shows nothing; the network answer decides what shows.
                        if (infos == null || infos.isEmpty() || getView() == null) {
                            return;
                        }
                        // For a banner, showBanner turns the cached infos into pictures and
                        // titles; true sends them to showLocalBanner instead of showBannerList.
                        if (isBanner) {
                            showBanner(infos, true);
                        } else {
                            getView().showLocalList(infos);
                        }
                    }

                    // A failed cache read is ignored: nothing is shown and no error reaches the
                    // view.
                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    @Override
    public void requestRefresh(String resourceId, int count, boolean isBanner) {
        // The first page is requested with empty topId, orderId and time, type "1" and count rows;
        // requestMore fills these same slots with its paging values.
        mInfoListModel.requestInfoList(resourceId, "", "", "", "1", String.valueOf(count))
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // The answer's flag, or "" when absent, is kept under "infolist_" plus
                            // the whole id string, e.g. "infolist_12,15". An answer that is not a
                            // JSON object throws here, before anything is parsed or stored.
                            SPUtils.init().put("infolist_" + resourceId, new JSONObject(data).optString("flag", ""));
                        } catch (JSONException e) {
                            // The parse error goes through onFail with code 0, so a list shows its
                            // refresh error while a banner stays silent; the return leaves the
                            // cache untouched.
                            onFail(0, e.getMessage());
                            return;
                        }
                        List<InfoBean> infos = parserInfos(data);
                        // The cache is rewritten before the view check, so it is updated even when
                        // the view is already gone.
                        int fresh = store(resourceId, infos);
                        if (getView() == null) {
                            return;
                        }
                        if (isBanner) {
                            // A column without banner rows keeps no banner on screen.
                            if (!infos.isEmpty()) {
                                showBanner(infos, false);
                            }
                        } else {
                            getView().showRefreshList(infos);
                            // Only rows whose ids were not cached before count. For example, 3
                            // cached ids and a page of 10 that shares 2 of them gives fresh = 8,
                            // and the top message is shown.
                            if (fresh > 0) {
                                getView().showTopMessage(UtilsInit.getApp().getString(R.string.infolist_refresh_count, fresh));
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failed banner leaves the list's own answer to end the refresh.
                        if (!isBanner && getView() != null) {
                            getView().showRefreshError();
                        }
                    }
                });
    }

    @Override
    public void requestMore(String resourceId, String topId, String orderId, String time, int type, int count) {
        // Type and count are sent as strings; the view gets either the parsed page or
        // showMoreError.
        mInfoListModel.requestInfoList(resourceId, topId, orderId, time, String.valueOf(type), String.valueOf(count))
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            getView().showMoreInfoList(parserInfos(data));
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().showMoreError();
                        }
                    }
                });
    }

    /**
     * The rows of an infolist.do answer; pictures at the middle size, as the home page stores them.
     */
    private List<InfoBean> parserInfos(String data) {
        List<InfoBean> infos = new SearchParser().parserInfo(data);
        // replaceAll takes a regex, but "_source" holds no special characters, so each literal
        // occurrence is replaced. For example, "a_source.jpg,b_source.jpg" becomes
        // "a_middle.jpg,b_middle.jpg". The beans are changed in place.
        for (InfoBean info : infos) {
            info.setImageurl(info.getImageurl().replaceAll("_source", "_middle"));
        }
        return infos;
    }

    /**
     * Replaces the cached rows of the resource(s) (comma-separated ids) with infos and returns how
     * many of them were not cached before.
     */
    private int store(String resourceId, List<InfoBean> infos) {
        // "12,15" splits into "12" and "15", so the lookup and the delete both cover each listed
        // resource; an id without commas gives a single element.
        Object[] ids = resourceId.split(",");
        Set<String> cached = new HashSet<>();
        // The previously cached ids must be read before the delete below, or every row would count
        // as fresh.
        for (InfoBean old : DbUtils.getInstance().info().queryBuilder()
                .where(InfoBeanDao.Properties.ResourceId.in(ids), InfoBeanDao.Properties.Mark.eq("c")).list()) {
            cached.add(old.getInfoId());
        }
        int fresh = 0;
        for (InfoBean info : infos) {
            info.setMark("c");
            // A row with an empty resource id gets the whole requested string, e.g. "12,15", not
            // one of its parts; a null id is left as it is.
            if ("".equals(info.getResourceId())) {
                info.setResourceId(resourceId);
            }
            // For example, with cached {a, b} and infos a, c, d, fresh ends at 2; an uncached id
            // that appears twice in infos counts twice.
            if (!cached.contains(info.getInfoId())) {
                fresh++;
            }
        }
        // Only rows marked "c" for these resources are removed; rows with other marks stay.
        // Entities already loaded in memory are not detached.
        DbUtils.getInstance().info().queryBuilder()
                .where(InfoBeanDao.Properties.ResourceId.in(ids), InfoBeanDao.Properties.Mark.eq("c"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Every info, each marked "c" by the loop above, is written in one insert transaction.
        DbUtils.getInstance().info().insertInTx(infos);
        return fresh;
    }

    /**
     * Banner pictures: the first of an item's pictures, at the big size; titles beside them.
     */
    private void showBanner(List<InfoBean> infos, boolean local) {
        // Precondition: getView() is non-null; both callers check it before calling.
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoBean info : infos) {
            // Only an item's first picture is used: "x_middle.jpg,y_middle.jpg" gives "x_big.jpg".
            // Titles are added in the same order, so index i of both lists belongs to infos[i].
            images.add(info.getImageurl().split(",")[0].replaceAll("_middle", "_big"));
            titles.add(info.getInfotitle());
        }
        if (local) {
            getView().showLocalBanner(infos, images, titles);
        } else {
            getView().showBannerList(infos, images, titles);
        }
    }
}
