/*
 * Shows a user's favourite light apps as plain name rows and opens the tapped one in
 * AppWebviewActivity. intentActivity passes the login id as the "loginid" extra; initData hands it
 * to FavoriteModel.requestCollectionList and, on success, parses each entry of the "resources"
 * array with parserApps. apps and the adapter are filled together in the same order, so row i of
 * the adapter always names apps entry i.
 */
package com.eldero.android.product.component.favorite.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All of a user's favourite light apps (the server's list, type "1"); a tap opens the app as the
 * mine page's favourites do.
 */
public class FavoriteAppActivity extends BaseActivity {

    /**
     * Kept parallel to adapter, which holds only the names; the click handler needs the full bean
     * for the url and ids.
     */
    private final List<LightAppBean> apps = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void intentActivity(Context ctx, String loginid) {
        ctx.startActivity(new Intent(ctx, FavoriteAppActivity.class).putExtra("loginid", loginid));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void initView() {
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setTitle("我的收藏");
        topBar.setOnLeftClickListener(this::onBackPressed);
        SingleLayoutListView listView = findViewById(R.id.infolist);
        // Refresh and load-more are both off: the whole list arrives in the single request made by
        // initData.
        listView.setCanRefresh(false);
        listView.setCanLoadMore(false);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // Position 0 is the list's header row.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Subtracting one turns the list position into the index in apps: the first app sits
            // at position 1, apps index 0.
            LightAppBean bean = apps.get(position - 1);
            // The app name fills both the title and the app-name arguments.
            AppWebviewActivity.intentActivity(this, bean.getUrl(), bean.getAppname(), "", "", bean.getAppid(), bean.getAppname(), "true");
        });
    }

    @Override
    protected void initData() {
        FavoriteModel favoriteModel = new FavoriteModel();
        // The answer is dropped if the activity is destroyed before it arrives.
        favoriteModel.requestCollectionList(getIntent().getStringExtra("loginid"), "1")
                .execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // A missing resources array adds nothing; a JSON error is only logged,
                            // entries already added stay, and apps and the adapter still match
                            // since each bean goes into both before the next one.
                            JSONArray array = new JSONObject(data).optJSONArray("resources");
                            for (int i = 0; array != null && i < array.length(); i++) {
                                LightAppBean bean = favoriteModel.parserApps(array.optJSONObject(i));
                                apps.add(bean);
                                adapter.add(bean.getAppname());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void setPresenter() {
    }

    /**
     * Both callbacks do nothing on this screen; request failures are shown from onFail instead.
     */
    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String message) {
    }
}
