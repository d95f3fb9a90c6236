/*
 * Connects the home fragment to HomeModel. requestComppage downloads the page, parses each
 * resource with its infos and apps, replaces the stored rows, and then calls queryComppage. As a
 * result, showHomePage only ever receives data read back from the database. An empty download
 * result or a request failure shows the empty view, and a failure also toasts the message. Both
 * calls stop delivering results once the fragment is destroyed.
 */
package com.eldero.android.product.component.home;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeContract.View, FragmentEvent> implements HomeContract.Presenter {
    private HomeModel mHomeModel = new HomeModel();

    @SuppressLint("CheckResult")
    @Override
    public void queryComppage(String channelId) {
        mHomeModel.queryChancates(channelId).
                compose(getLifecycle().<List<ResourceBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resources) {
                        // An empty cache leaves the view untouched, so stopping the refresh
                        // indicator is left to the network request.
                        if (null == resources || resources.size() <= 0) {
                            return;
                        }
                        if (null != getView()) {
                            getView().showHomePage(resources);
                        }
                    }

                    // Database errors are ignored here, and the network request runs regardless.
                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }

    @Override
    public void requestComppage(String channelid) {

        mHomeModel.requestComppage(channelid).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    String oldFlag = SPUtils.init().getString("comppage", "-1");
                    JSONObject dataObject = new JSONObject(data);
                    //接口数据版本号
                    String flag = dataObject.optString("flag", "");
                    // The new flag is saved before the resource array is checked, so it is stored
                    // even when the download brings no resources.
                    SPUtils.init().put("comppage", flag);
                    JSONArray resourceArray = dataObject.optJSONArray("resource");
                    //返回的资源不为空时，更新资源下内容
                    if (null != resourceArray && resourceArray.length() > 0) {
                        List<ResourceBean> resources = new ArrayList<>();
                        for (int i = 0; i < resourceArray.length(); i++) {
                            JSONObject resourceObject = resourceArray.optJSONObject(i);
                            // Every resource is given the requested channel id, which is the key
                            // the channel-wide delete below matches.
                            ResourceBean resource = parserResource(resourceObject, channelid);

                            JSONArray inforArray = resourceObject.optJSONArray("infos");//资源下信息列表
                            JSONArray appsArray = resourceObject.optJSONArray("apps");//资源下轻应用列表
                            // When the infos array is missing or empty, this resource's stored
                            // infos are neither deleted nor replaced, so the reload in
                            // queryComppage still shows the old rows.
                            if (null != inforArray && inforArray.length() > 0) {
                                List<InfoBean> infos = new ArrayList<>();
                                for (int j = 0; j < inforArray.length(); j++) {
                                    InfoBean info = parserInfos(inforArray.optJSONObject(j), resource.getResourceId());
                                    infos.add(info);
                                }
                                // Deleting before inserting makes the resource's c-marked infos
                                // match the download exactly instead of accumulating; rows with
                                // other marks are kept.
                                DbUtils.getInstance().info().queryBuilder()
                                        .where(InfoBeanDao.Properties.ResourceId.eq(resource.getResourceId()), InfoBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                DbUtils.getInstance().info().insertInTx(infos);
                                resource.setInfos(infos);
                            }
                            if (null != appsArray && appsArray.length() > 0) {
                                List<LightAppBean> apps = new ArrayList<>();
                                for (int j = 0; j < appsArray.length(); j++) {
                                    LightAppBean app = parserApps(appsArray.optJSONObject(j), resource.getResourceId());
                                    apps.add(app);
                                }
                                //更新数据库轻应用列表，先删后加
                                DbUtils.getInstance().app().queryBuilder()
                                        .where(LightAppBeanDao.Properties.Resourceid.eq(resource.getResourceId()), LightAppBeanDao.Properties.Mark.eq("c"))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                // Same delete-then-insert for the apps, and likewise skipped when
                                // the apps array is missing or empty.
                                DbUtils.getInstance().app().insertInTx(apps);
                                resource.setApps(apps);
                            }

                            resources.add(resource);
                        }
                        //更新数据库资源表，先删后加
                        DbUtils.getInstance().resource().queryBuilder()
                                .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        // The channel's resource rows are replaced only after every infos and apps
                        // write has run. A download with no resources never reaches this point, so
                        // the old rows stay.
                        DbUtils.getInstance().resource().insertInTx(resources);

                        // Re-reading from the database gives the view the same orderid-sorted tree
                        // the cached path builds, rather than the parsed list in download order.
                        queryComppage(channelid);

                    } else {
                        // With no resources downloaded, the view only gets the empty view, which
                        // stops the refresh indicator.
                        if (null != getView()) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    // Unparsable data is only logged, and the view is not called on this path.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(final int code, final String message) {
                // getView is checked first because the callback can arrive after the view has been
                // detached.
                if (null != getView()) {
                    getView().showEmptyView();
                    getView().toastMessage(message);
                }
            }
        });
    }


    /**
     * Missing fields become empty strings or 0, except iscomment, which defaults to 1.
     */
    private ResourceBean parserResource(JSONObject object, String channelid) {

        ResourceBean resource = new ResourceBean();
        resource.setChannelid(channelid);
        resource.setResourceId(object.optString("resourceid", ""));
        resource.setParid(object.optString("parid", ""));
        resource.setResourceName(object.optString("resourcename", ""));
        resource.setInventtype(object.optString("inventtype", ""));
        resource.setCommonType(object.optString("commontype", ""));
        resource.setHudongType(object.optString("hudongtype", ""));
        resource.setHudongUrl(object.optString("hudongurl", ""));
        resource.setLightapptype(object.optString("lightapptype", ""));
        resource.setLightappurl(object.optString("lightappurl", ""));
        resource.setResourceType(object.optString("resourcetype", ""));
        resource.setCateimgUrl(object.optString("cateimgurl", ""));
        resource.setIslogin(object.optString("islogin", ""));
        resource.setBannerid(object.optString("bannerid", ""));
        resource.setOrderid(object.optInt("orderid", 0));
        resource.setIscomment(object.optInt("iscomment", 1));
        resource.setIssearch(object.optInt("issearch", 0));
        resource.setTime(object.optString("time", ""));
        resource.setApplayout(object.optString("applayout", ""));
        resource.setSpec(object.optString("spec", ""));
        return resource;
    }

    /**
     * Each info is marked c and tied to its resource, matching the filter used by both the delete
     * above and the query in HomeModel. In the image URL, _source becomes _middle; for example,
     * p_source.jpg is stored as p_middle.jpg, which showBanner later turns into p_big.jpg.
     */
    private InfoBean parserInfos(JSONObject object, String resourceid) {
        InfoBean info = new InfoBean();
        info.setMark("c");
        info.setResourceId(resourceid);
        info.setInfoId(object.optString("titleid", ""));
        info.setInfotitle(object.optString("titletext", ""));
        info.setTitleSubtext(object.optString("titlesubtext", ""));
        info.setTime(object.optString("time", ""));
        info.setSource(object.optString("source", ""));
        info.setOrderId(object.optInt("orderid", 0));
        info.setImageurl(object.optString("imageurl", "").replaceAll("_source", "_middle"));
        info.setUrl(object.optString("url", ""));
        info.setTopId(object.optInt("topid", 0));
        info.setPoiLocation(object.optString("poilocation", ""));
        info.setPoitype(object.optString("poitype", ""));
        info.setAddress(object.optString("address", ""));
        info.setInfoType(object.optString("infotype", ""));
        info.setListType(object.optString("listtype", ""));
        info.setZtid(object.optString("ztid", ""));
        info.setZname(object.optString("zname", ""));
        info.setCommentcount(object.optInt("commentcount", 0));
        info.setIscomment(object.optInt("iscomment", 1));
        info.setAudiotime(object.optString("audiotime", ""));
        info.setAudiourl(object.optString("audiourl", ""));
        info.setTagname(object.optString("tagname", ""));
        info.setTagcolor(object.optString("tagcolor", ""));
        return info;
    }

    /**
     * optString without a default gives an empty string for any missing app field.
     */
    private LightAppBean parserApps(JSONObject app, String resourceid) {
        LightAppBean lightApp = new LightAppBean();
        lightApp.setResourceid(resourceid);
        lightApp.setMark("c");
        lightApp.setAppid(app.optString("appid"));
        lightApp.setAppname(app.optString("appname"));
        lightApp.setUrl(app.optString("url"));
        lightApp.setIconpath(app.optString("iconpath"));
        lightApp.setLightapptype(app.optString("lightapptype"));
        lightApp.setHudongtype(app.optString("hudongtype"));
        lightApp.setIsshowtopview(app.optString("isshowtopview"));
        lightApp.setIsopen(app.optString("isopen"));
        return lightApp;
    }
}
