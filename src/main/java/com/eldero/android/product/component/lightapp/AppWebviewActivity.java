/*
 * Opens a web page in the inherited webview screen and adds a favourite toggle icon to its top bar
 * for one app, identified by the app id and name passed in the launch Intent. Callers start it
 * through the static intentActivity overloads, which pack the URL, title, back and share options
 * and the app fields into extras. initView reads the app fields back and decides whether the icon
 * is shown. When shown, the icon's selected state follows the server's favourite status: it is
 * fetched on start and on each resume, and a tap sends an add or remove request whose success
 * callback flips the state. Favourite requests need a stored user with a non-empty uuid.
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class AppWebviewActivity extends WebviewActivity{

    /**
     * Extra keys written by intentActivity and read back in initView, so both sides must use these
     * constants for the values to arrive.
     */
    public static final String IS_HIDDEN_COLLECT = "HIDDEN_COLLECT";
    public static final String APP_ID = "app_id";
    public static final String APP_NAME = "app_name";
    public static final String IS_COLLECT = "isCollect";
    /**
     * Starts as true so the icon stays hidden when the launch Intent lacks this extra; initView
     * replaces it with the Intent value.
     */
    private boolean isHiddenCollect = true;
    private String appId;
    private String appName;
    /**
     * Kept as the raw string from the Intent: only the exact text "true" marks the app as already
     * a favourite at launch, and null or any other value does not.
     */
    private String isCollect;
    /**
     * Favourite icon whose selected state is the only record of the current favourite status; the
     * click listener reads it to choose between adding and removing.
     */
    private ImageView collectIv;

    /**
     * Shortcut with sharing off and empty share fields; it always passes true for isHiddenCollect,
     * so the icon stays hidden even though the app id, name and flag are still sent.
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String top_type,
                                      String appId, String appName, String isCollect){
        intentActivity(activity,url,title,isgoback,top_type,false,
                "","","","",
                "",appId,appName,isCollect,true);
    }

    /**
     * Re-queries the favourite status on every resume while the icon is shown, so the icon matches
     * the server after returning from another screen such as login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isHiddenCollect == false){
            isCollectBusiness();
        }
    }

    /**
     * Same as the shortcut above, but the caller chooses whether the icon is shown; pass false to
     * show it.
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String top_type,
                                      String appId, String appName, String isCollect,boolean isHiddenCollect){
        intentActivity(activity,url,title,isgoback,top_type,false,
                "","","","",
                "",appId,appName,isCollect,isHiddenCollect);
    }

    /**
     * Full launcher: the first ten extras use literal keys that are not defined in this class,
     * including the spelling TOP_TYOE, while the app fields use the constants above. The given
     * activity starts the new screen, so it must not be null.
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String top_type,
                                      boolean is_share, String shareTitle, String shareText, String shareUrl, String imagePath,
                                      String imageUrl,String appId, String appName, String isCollect,boolean isHiddenCollect){
        Intent intent = new Intent();
        intent.setClass(activity,AppWebviewActivity.class);
        intent.putExtra("URL",url);
        intent.putExtra("TITLE",title);
        intent.putExtra("ISGOBACK",isgoback);
        intent.putExtra("TOP_TYOE",top_type);
        intent.putExtra("HAS_SHARE",is_share);
        intent.putExtra("SHARE_TITLE",shareTitle);
        intent.putExtra("SHARE_TEXT",shareText);
        intent.putExtra("SHARE_URL",shareUrl);
        intent.putExtra("IMAGE_PATH",imagePath);
        intent.putExtra("IMAGE_URL",imageUrl);

        intent.putExtra(APP_ID,appId);
        intent.putExtra(APP_NAME,appName);
        intent.putExtra(IS_COLLECT,isCollect);
        intent.putExtra(IS_HIDDEN_COLLECT,isHiddenCollect);

        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.lightapp_webview;
    }

    /**
     * Runs the parent setup first, then reads the app extras; with no Intent the fields keep their
     * defaults, so the icon ends up hidden.
     */
    @Override
    public void initView() {
        super.initView();
        BarUtils.setStatusBarColor(this, Color.parseColor("#F8F8F8"),true);

        Intent intent = getIntent();
        if (intent != null) {
            appId = intent.getStringExtra(APP_ID);
            appName = intent.getStringExtra(APP_NAME);
            isCollect = intent.getStringExtra(IS_COLLECT);
            // A missing extra yields true, which hides the icon.
            isHiddenCollect = intent.getBooleanExtra(IS_HIDDEN_COLLECT,true);
        }
        collectIv = findViewById(R.id.top_collect_iv);
        if(isHiddenCollect){
            collectIv.setVisibility(View.GONE);
        }else {
            collectIv.setVisibility(View.VISIBLE);
            // A launch flag of "true" selects the icon without a network call; any other value,
            // null included, asks the server instead.
            if("true".equals(isCollect)){
                collectIv.setSelected(true);
            }else{
                isCollectBusiness();
            }
        }
        // The listener is attached whether or not the icon is visible. A tap on a selected icon
        // removes the favourite and a tap on an unselected one adds it; the icon itself changes
        // only once a request callback reports success.
        collectIv.setOnClickListener(v -> {
            if(collectIv.isSelected()){
                cancelCollectBusiness();
            }else {
                collectBusiness();
            }
        });
    }

    /**
     * Asks the server whether the current user has this app as a favourite and sets the icon from
     * the params.ifFavored flag in the JSON reply. It does nothing when there is no stored user,
     * the uuid is empty or appId is null. A missing params object, a parse error or a failed
     * request leaves the icon as it was.
     */
    private void isCollectBusiness(){
        TljUserModel userModel = new TljUserModel();
        TljUserBean userBean = userModel.querytljUser();
        if(userBean != null && !StringUtils.isEmpty(userBean.getUuid())
                && appId != null){
            FavoriteModel model = new FavoriteModel();

            model.getBussinessIsCollect(userBean.getUuid(), appId).execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        JSONObject jsonObject = json.optJSONObject("params");
                        if (jsonObject != null) {
                            // A missing ifFavored counts as false, which clears the selection.
                            boolean ifFavored = jsonObject.optBoolean("ifFavored",false);
                            collectIv.setSelected(ifFavored);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFail(int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * Adds the app to the user's favourites. Unlike the status check, it also needs a non-empty
     * appId, and when there is no usable user or app id it opens the login screen instead.
     */
    private void collectBusiness(){
        TljUserModel userModel = new TljUserModel();
        TljUserBean userBean = userModel.querytljUser();
        if(userBean != null && !StringUtils.isEmpty(userBean.getUuid()) &&
                !TextUtils.isEmpty(appId)){
            FavoriteModel model = new FavoriteModel();

            model.getBussinessToCollect(userBean.getUuid(), appId,appName).execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // When the server message is non-empty it replaces the fixed fallback
                        // toast text in both the success and failure branches.
                        String result = json.optString("message", "");
                        boolean success = json.optBoolean("success", false);

                        if (success) {
                            collectIv.setSelected(true);
                            ToastUtils.showShort(StringUtils.isEmpty(result) ? "已收藏" : result);
                            // The collect event goes out on RxBus only after a successful add, so
                            // subscribers to that event learn of the change.
                            RxBus.getInstace().post("collect",null);
                        } else {
                            ToastUtils.showShort(StringUtils.isEmpty(result) ? "收藏失败" : result);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("收藏失败");
                    }
                }
                @Override
                public void onFail(int errorCode, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }else {
           intentLogin();
        }
    }

    /**
     * Removes the app from the favourites, with the same user and appId checks as collectBusiness;
     * when they fail it does nothing rather than opening the login screen.
     */
    private void cancelCollectBusiness(){
        TljUserModel userModel = new TljUserModel();
        TljUserBean userBean = userModel.querytljUser();
        if(userBean != null && !StringUtils.isEmpty(userBean.getUuid()) &&
                !TextUtils.isEmpty(appId)){
            FavoriteModel model = new FavoriteModel();

            model.getBussinessCancelCollect(userBean.getUuid(), appId).execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String result = json.optString("result", "false");
                        boolean success = json.optBoolean("success", false);
                        String message = json.optString("message", "");

                        // Only the success flag decides the outcome. On success the icon is
                        // deselected, and no RxBus event is posted.
                        if (success) {
                            collectIv.setSelected(false);
                            ToastUtils.showShort(StringUtils.isEmpty(message) ? "已取消收藏" : message);
                        } else {
                            ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("取消收藏失败");
                    }
                }
                @Override
                public void onFail(int errorCode, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    /**
     * Status check keyed on the login id from UserModel rather than the uuid from TljUserModel,
     * passing "1" as the third argument. It selects the icon only when the reply's result is the
     * string "true" and never deselects it.
     */
    private void isCollect(){
        FavoriteModel model = new FavoriteModel();
        UserInfoBean userInfoBean = new UserModel().getUserInfo();

        if(userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getLoginid())){
            model.requestIsCollect(userInfoBean.getLoginid(),appId,"1").execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String result = json.optString("result","false");
                        if("true".equals(result)){
                            collectIv.setSelected(true);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFail(int errorCode, String msg) {
                }
            });
        }

    }

    /**
     * Add variant keyed on UserModel's login id and name. Success means a result string of "true";
     * it then selects the icon and posts the collect event without a toast. With no login id it
     * opens the login screen.
     */
    private void collect(){
        FavoriteModel model = new FavoriteModel();

        UserInfoBean userInfoBean = new UserModel().getUserInfo();
        if(userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getLoginid())){
            model.requestCollect(userInfoBean.getLoginid(),userInfoBean.getName(),appId,appName,"1").execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String result = json.optString("result","false");
                        String message = json.optString("message","");
                        if("true".equals(result)){
                            collectIv.setSelected(true);
                            RxBus.getInstace().post("collect",null);
                        }else {
                            ToastUtils.showShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("收藏失败");
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }else {
            intentLogin();
        }

    }

    /**
     * Remove variant keyed on UserModel's login id. A result string of "true" deselects the icon
     * and, unlike cancelCollectBusiness, also posts the collect event.
     */
    private void cancelCollect(){
        FavoriteModel model = new FavoriteModel();
        UserInfoBean userInfoBean = new UserModel().getUserInfo();

        if(userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getLoginid())){
            model.requestCancelCollect(userInfoBean.getLoginid(),appId,"1").execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String result = json.optString("result","false");
                        String message = json.optString("message","");
                        if("true".equals(result)){
                            collectIv.setSelected(false);
                            RxBus.getInstace().post("collect",null);
                        }else {
                            ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消收藏失败" : message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("取消收藏失败");
                    }
                }
                @Override
                public void onFail(int errorCode, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    /**
     * Opens the login screen on top of this one without finishing it, so the user comes back here
     * and onResume refreshes the favourite state.
     */
    private void intentLogin() {
        SPUtils.init().getString("login_type", "1");
        Intent intent = new Intent();
        intent.setClass(this, TljMineLoginActivity.class);
        startActivity(intent);
    }
}
