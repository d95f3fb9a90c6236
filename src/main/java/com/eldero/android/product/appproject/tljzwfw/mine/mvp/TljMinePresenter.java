/*
 * Drives the mine screen: it reads the stored user, uploads a resized avatar, loads favourites and
 * three service counts, and refreshes the login token. Network calls are bound to the fragment
 * lifecycle until DESTROY, and each result reaches the view only after a getView null check. Once
 * saving succeeds, the token refresh writes the parsed user back through the user model, passes
 * the params JSON to ElderoJSSDKUtil and posts a login event on the bus.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.mvp;

import android.graphics.Bitmap;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.ParserUtils;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:我的-持久层展示类
 */

public class TljMinePresenter extends BasePresenter<TljMineContract.View, FragmentEvent> implements TljMineContract.Presenter {

    /**
     * Shared by the user lookup, the avatar update and the token refresh.
     */
    private TljUserModel tljUserModel;

    public TljMinePresenter() {
        tljUserModel = new TljUserModel();
    }

    @Override
    public void queryUserInfo() {
        TljUserBean tljUserBean = tljUserModel.querytljUser();
        if (getView() != null) {
            getView().setUserInfo(tljUserBean);
        }
    }

    @Override
    public void uploadHeadpic(String loginId,File imgPath) {
        // A null or missing file ends the call silently; the view gets no message.
        if (imgPath == null || !imgPath.exists()) {
            return;
        }
        // Decodes the image with the 360 and 720 bounds and saves it as JPEG over the same file,
        // so the upload sends the resized copy.
        Bitmap newBitmap = BitmapUtils.getBitmap(imgPath.getPath(), 360, 720);
        BitmapUtils.save(newBitmap, imgPath, Bitmap.CompressFormat.JPEG);
        // Uses a relative path, unlike the absolute URLs elsewhere, and fixes the site id at 1.
        HttpUtils.upload("interfaces/uploadheadpic.do").addParam("siteid", "1")
                .addParam("loginid", loginId)
                .addImageFile("headpic", imgPath)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            boolean result = jsonObject.optBoolean("result", false);
                            if (result) {
                                String url = jsonObject.optString("headurl", "");
                                // The new URL is set on a freshly queried user bean, and no update
                                // call follows, unlike the token refresh, which saves through
                                // updateTljUserInfo.
                                TljUserBean tljUserBean = tljUserModel.querytljUser();
                                tljUserBean.setHeadpic(url);
                                if (getView() != null) {
                                    getView().showAvatar(url);
                                }
                            } else {
                                // A false or missing result flag shows the server's message, or
                                // the upload-failed text by default.
                                String message = jsonObject.optString("message", "上传失败");
                                if (getView() != null) {
                                    getView().toastMessage(message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if (getView() != null) {
                            // Transport errors show the library's message as is.
                            getView().toastMessage(msg);
                        }
                    }
                });
    }

    @Override
    public void requestCollectionList(String siteId) {
        // The callback captures this model to parse each resource, so it builds the request and
        // also parses the results.
        FavoriteModel favoriteModel = new FavoriteModel();
        favoriteModel.requestCollectionList(siteId, "1").execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    List<LightAppBean> list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray jsonArray = jsonObject.optJSONArray("resources");
                    // A missing resources array is treated as empty, so the view receives an empty
                    // list.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject appObj = jsonArray.optJSONObject(i);
                        LightAppBean app = favoriteModel.parserApps(appObj);
                        list.add(app);
                    }
                    String result = jsonObject.optString("result", "false");
                    if (getView()!=null) {
                        getView().showCollectionList(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    @Override
    public void requestCount() {
        // Counts come from one absolute URL with no parameters; a missing allCount object leaves
        // the view untouched, and absent keys become empty strings.
        HttpUtils.get("https://service-portal.example/jmportal/interfaces/getAllCount.do")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject allCount = jsonObject.optJSONObject("allCount");
                            if (allCount != null) {
                                // The keys map to showCount(gongjijin, shebao, nashui) by position, so
                                // their order here must match the view's parameters.
                                String gongjijin = allCount.optString("gongjijin", "");
                                String shebao = allCount.optString("shebao", "");
                                String nashui = allCount.optString("nashui", "");
                                if (getView() != null) {
                                    getView().showCount(gongjijin, shebao, nashui);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }
    @Override
    public void requestUpdateToken(String uid, String userType) {
        tljUserModel.updateTokenByUid(uid, userType).execute(getLifecycle(),FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success", false);
                    JSONObject params = jsonObject.optJSONObject("params");
                    // The token is read before the success check and defaults to empty when params
                    // is absent; it is used only on success.
                    final String tokenParams=params != null ? params.optString("token") : "";
                    if(success){
                        // Parsing and saving run only while a view is attached, so a detached
                        // screen leaves the stored user unchanged.
                        if (getView() != null) {
                            // ParserUtils reparses the whole reply string rather than using the
                            // params object already in hand.
                            TljUserBean tljUserBean= ParserUtils.parserTljUpdateUserInfo(result);
                            if(tljUserBean!=null){
                                boolean isSave=tljUserModel.updateTljUserInfo(tljUserBean);
                                // A null bean or an unsuccessful save ends in updateTokenFail, so
                                // the view gets one outcome either way.
                                if(isSave){
                                    int type=0;
                                    // User type fr maps to 1, and any other type, including null,
                                    // maps to 0 for the SDK call.
                                    if("fr".equals(tljUserBean.getUsertype())){
                                        type=1;
                                    }else{
                                        type=0;
                                    }
                                    // The params object is passed as its JSON text, or as an empty
                                    // string if absent.
                                    ElderoJSSDKUtil.TransmittingUserInfo(jsonObject.optString("params"), type);
                                    // The view is told of success before the login event goes out
                                    // on the bus.
                                    getView().updateTokenSuccess(tokenParams);
                                    //发送登录通知
                                    RxBus.getInstace().post("login", null);
                                }else{
                                    getView().updateTokenFail();
                                }
                            }else{
                                getView().updateTokenFail();
                            }

                        }
                    }else{
                        if (getView() != null) {
                            getView().updateTokenFail();
                        }
                    }
                } catch (JSONException e) {
                    // Unlike the other callbacks here, a parse error is reported to the view as a
                    // failed refresh.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().updateTokenFail();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (getView()!=null) {
                    getView().updateTokenFail();
                }
            }
        });
    }

}
