/*
 * Presenter for the user's profile screen. It reads the stored user through UserModel, clears
 * subscription data on logout, and sends three HTTP requests (avatar upload, favourites list,
 * aggregate counts) whose JSON replies it parses and hands to the view. Each request is bound to
 * the fragment lifecycle until FragmentEvent.DESTROY, and the network callbacks check getView()
 * for null before using it. The two model fields are created once per presenter and shared by all
 * calls.
 */
package com.eldero.android.product.component.mine;

import android.graphics.Bitmap;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter<MineContract.View, FragmentEvent> implements MineContract.Presenter {

    private UserModel mUserModel = new UserModel();
    private SubscribeModel mSubscribeModel = new SubscribeModel();

    @Override
    public void queryUserInfo() {
        UserInfoBean userInfo = mUserModel.getUserInfo();
        // getView() is used here without a null check, so this must be called only while a view is
        // attached.
        getView().setUserInfo(userInfo);
    }

    @Override
    public void loginout(String loginid,String loginchannel) {
        // Logout goes through the user model first; only then are the locally stored subscriptions
        // deleted.
        mUserModel.loginout(loginid,loginchannel);
        //清空订阅的数据
        mSubscribeModel.deleteAll();
    }

    @Override
    public void uploadHeadpic(String loginid, File file) {
        // A null or missing file returns silently: no request is sent and the view gets no
        // message.
        if (file == null || !file.exists()) return;
        // The image is scaled using the 360 and 720 bounds given to BitmapUtils, then written back
        // as JPEG to the same file, so the upload sends the resized copy.
        Bitmap bitmap = BitmapUtils.getBitmap(file.getPath(), 360, 720);
        BitmapUtils.save(bitmap,file,Bitmap.CompressFormat.JPEG);

        // Multipart upload with a fixed siteid of "1", the login id, and the image under the
        // "headpic" field.
        HttpUtils
                .upload("interfaces/uploadheadpic.do")
                .addParam("siteid", "1")
                .addParam("loginid", loginid)
                .addImageFile("headpic", file)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or non-boolean "result" counts as a failure.
                    boolean result = jsonObject.optBoolean("result", false);
                    if (result) {
                        //成功
                        String headurl = jsonObject.optString("headurl", "");
                        //数据库更新
                        UserInfoBean userInfo = mUserModel.getUserInfo();
                        // The new URL is written to the stored user record through DbUtils, so
                        // later reads of the user see the new avatar.
                        userInfo.setHeadurl(headurl);
                        DbUtils.getInstance().user().update(userInfo);
                        //更新界面
                        if (getView() != null) getView().showAvatar(headurl);
                    } else {
                        //失败
                        String message = jsonObject.optString("message", "上传失败");
                        if (getView() != null) getView().toastMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from parsing, the database update or the view call falls back
                    // to the generic failure toast.
                    if (getView() != null) getView().toastMessage("上传失败");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On a network or server failure, the view shows the error message from the
                // callback.
                if (getView() != null) getView().toastMessage(errMsg);
            }
        });
    }

    @Override
    public void requestCollectionList(String loginid) {
        // One FavoriteModel both builds the request and parses each entry, so the callback uses
        // this same instance.
        FavoriteModel favoriteModel = new FavoriteModel();
        favoriteModel.requestCollectionList(loginid,"1")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    List documents = new ArrayList<>();
                    JSONObject jsonobject = new JSONObject(data);
                    JSONArray jsonArray = jsonobject.optJSONArray("resources");
                    // A missing "resources" array leaves the list empty, and the empty list is
                    // still passed to the view.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        // Each element goes through parserApps; optJSONObject yields null for an
                        // element that is not an object.
                        documents.add(favoriteModel.parserApps(jsonArray.optJSONObject(i)));
                    }
                    jsonobject.optString("result", "false");
                    if (getView() != null) getView().showCollectionList(documents);
                } catch (JSONException e) {
                    // A JSON error only prints the trace; the view is not updated and shows no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void requestCount() {
        // This is a plain GET with no parameters, addressed by a full URL rather than a path
        // relative to the base address.
        HttpUtils
                .get("https://service.example/jmportal/interfaces/getAllCount.do")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject allCount = jsonObject.optJSONObject("allCount");
                    // The view is updated only when an "allCount" object is present; any missing
                    // key becomes an empty string, and the values are passed on unparsed.
                    if (allCount != null) {
                        String gongjijin = allCount.optString("gongjijin", "");
                        String shebao = allCount.optString("shebao", "");
                        String nashui = allCount.optString("nashui", "");
                        if (getView() != null) getView().showCount(gongjijin, shebao, nashui);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

}
