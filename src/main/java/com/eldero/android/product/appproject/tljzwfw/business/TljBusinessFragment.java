package com.eldero.android.product.appproject.tljzwfw.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.a.g;
import com.alibaba.android.vlayout.a.k;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.business.adapter.TljBussinessTitleAdapter;
import com.eldero.android.product.appproject.tljzwfw.business.adapter.TljLightAppAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.AdvisoryListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.evaluate.activity.MineEvaluateActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.ComplaintListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.SuggestionListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.model.UserInfo;
import com.eldero.android.product.appproject.tljzwfw.mine.user.model.UserManager;
import com.eldero.android.product.component.column.ColumnInfo;
import com.eldero.android.product.component.home.HomePresenter;
import com.eldero.android.product.component.home.contract.HomeView;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppInfo;
import com.eldero.android.product.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Builds the business page as stacked sections. Each column of type "3" becomes a title adapter
 * followed by a grid of its light apps. A WebView alongside loads a statistics page.
 */
public class TljBusinessFragment extends BaseMvpFragment<HomePresenter> implements HomeView {


    private String channelId;

    private UserInfo userInfo;

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.statistics_web)
    WebView statistics_web;
    private com.alibaba.android.vlayout.b delegateAdapter;
    private List<com.alibaba.android.vlayout.b.a> adapters;

    @Override
    public void showLoading(String tip, boolean cancelable) {
    }

    @Override
    public void showColumns(List<ColumnInfo> columns) {
        refreshLayout.g();
        // This runs on the previous list, so it must come before adapters is replaced.
        delegateAdapter.d(adapters);
        adapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        // Only type "3" columns produce sections. An empty list leaves no sections.
        for (ColumnInfo column : columns) {
            String type = column.getType();
            if ("3".equals(type)) {
                List<LightAppInfo> apps = column.getLightApps();
                // The catalog id is passed as the section type and decides the grid width in
                // addSection.
                addSection(column, apps, column.getCatalogId());
            }
        }
        delegateAdapter.c(adapters);
    }

    @Override
    public void showError(String error) {

    }

    public static TljBusinessFragment newInstance(String channelid) {
        Bundle bundle = new Bundle();
        // initData reads the channel id back under the same "channelid" key.
        bundle.putString("channelid", channelid);
        TljBusinessFragment fragment = new TljBusinessFragment();
        fragment.g(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_new;
    }

    @Override
    protected void initView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(n());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.m pool = new RecyclerView.m();
        pool.a(0, 20);
        homeRv.setRecycledViewPool(pool);
        delegateAdapter = new com.alibaba.android.vlayout.b(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        // Pull-to-refresh reloads the same channel.
        refreshLayout.a((com.scwang.smartrefresh.layout.e.d) refreshLayout -> presenter.loadData(channelId));
        // Each "tongjifuwu" event reloads the statistics page. UserID is the current user's id, or
        // empty when nobody is logged in. The user is read again from UserManager each time.
        RxBus.getInstance().observe("tongjifuwu").compose(i())
                .subscribe(o -> {
                    if(new UserManager().getUserInfo() != null){
                        statistics_web.loadUrl("https://portal.example/resources/stat/page.html?SiteID=20&Type=Article&CatalogInnerCode=000128&CatalogInnerName=服务&LeafID=0&LeafName=服务&UserID="+ new UserManager().getUserInfo().getUserId()+"&Dest=https://portal.example/Services/Stat.jsp");
                    }else {
                        statistics_web.loadUrl("https://portal.example/resources/stat/page.html?SiteID=20&Type=Article&CatalogInnerCode=000128&CatalogInnerName=服务&LeafID=0&LeafName=服务&UserID=&Dest=https://portal.example/Services/Stat.jsp");
                    }
                });

        // Refreshes the cached userInfo after login, because the real-name checks in the click
        // listener read this field.
        RxBus.getInstance().observe("login").compose(i())
                .subscribe(o -> userInfo=new UserManager().getUserInfo());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        Bundle bundle = j();
        if (bundle != null) {
            // A missing key falls back to "". With no arguments at all, channelId stays null.
            channelId = bundle.getString("channelid", "");
        }
        // Cached columns are requested before the fresh load.
        presenter.loadCache(channelId);
        presenter.loadData(channelId);
        userInfo=new UserManager().getUserInfo();
    }

    private void addSection(ColumnInfo column, List<LightAppInfo> lightApps, String type) {
        TljBussinessTitleAdapter t = new TljBussinessTitleAdapter(new k(), column.getTitle(), column.getImageUrl());
        adapters.add(t);
        g helper;
        // Type "1" sections get 2 per row, every other type 4.
        if ("1".equals(type)) {
            helper = new g(2);
        } else {
            helper = new g(4);
        }
        helper.k(DensityUtils.dip2px(10.0F));
        helper.a(false);
        helper.c(Color.WHITE);
        helper.a(new g.b() {
            @Override
            public int a(int i) {
                // Positions 11 through 13 return 2; every other position returns 1.
                if ((i >= 11)&&(i <= 13)){
                    return 2;
                }
                return 1;
            }
        });
        TljLightAppAdapter adapter = new TljLightAppAdapter(helper, type);
        adapters.add(adapter);
        adapter.setItems(lightApps);
        adapter.setClickListener((lightApp, position) -> {
            Intent intent;
            // Items in "咨询投诉" need a logged-in user, checked fresh through UserManager, or the
            // login screen opens. Titles must match exactly; an unmatched title does nothing. The
            // real-name checks below use the cached userInfo field, not a fresh read.
            if ("咨询投诉".equals(column.getTitle())){
                if (new UserManager().getUserInfo() != null) {
                    if (lightApp.getTitle().equals("我的咨询")){
                        intent = new Intent(n(), AdvisoryListActivity.class);
                        a(intent);
                    }else if (lightApp.getTitle().equals("我的投诉")){
                        //未完成实名认证时无法进入
                        if (userInfo==null||StringUtils.isEmpty((CharSequence) userInfo.getRealName())) {
                            showRealNameDialog();
                            return;
                        }
                        intent = new Intent(n(), ComplaintListActivity.class);
                        a(intent);
                    }else if (lightApp.getTitle().equals("我的建议")){
                        //未完成实名认证时无法进入
                        if (userInfo==null||StringUtils.isEmpty((CharSequence) userInfo.getRealName())) {
                            showRealNameDialog();
                            return;
                        }
                        intent = new Intent(n(), SuggestionListActivity.class);
                        a(intent);
                    }else if (lightApp.getTitle().equals("我的评价")) {
                        intent = new Intent(n(), MineEvaluateActivity.class);
                        a(intent);
                    }
                }else {
                    intent = new Intent();
                    intent.setClass(n(), TljMineLoginActivity.class);
                    a(intent);
                }
            }else if ("查询服务".equals(column.getTitle())){
                // Items in "查询服务" open in WebviewActivity and pass no app code.
                WebviewActivity.start(n(), lightApp.getUrl(), lightApp.getTitle(), "", "");
            }else if (lightApp.getUrl() != null && lightApp.getUrl().contains("taskcode=")) {
                // Everything after the first "taskcode=" is the task code. For example
                // ".../x?taskcode=A12" gives "A12".
                String taskCode = lightApp.getUrl().split("taskcode=")[1];
                AppWebviewActivity.start(n(), lightApp.getUrl(), lightApp.getTitle(), "", "", taskCode, lightApp.getTitle(), "" , false);
            } else {
                // Without a task code, the light app's own code is passed.
                AppWebviewActivity.start(n(), lightApp.getUrl(), lightApp.getTitle(), "", "", lightApp.getCode(), lightApp.getTitle(), "");
            }
        });
    }

    @Override
    public void onRequestFinished() {
        refreshLayout.g();
    }

    @Override
    public void onHidden() {

    }
    /**
     * Tells the user where to complete real-name verification. The only button just closes the
     * dialog.
     */
    public void showRealNameDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(n());
        alertDialog.setTitle("提示");
        alertDialog.setMessage("请前往我的->头像->实名认证");
        alertDialog.setPositiveButton("确定",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }
    @Override
    public void createPresenter() {
        presenter = new HomePresenter();
    }
    @Override
    public void x() {
        // JavaScript is on for the statistics page. File access and password saving are off.
        statistics_web.getSettings().setJavaScriptEnabled(true);
        statistics_web.getSettings().setAllowFileAccess(false);
        statistics_web.getSettings().setSavePassword(false);
        if(new UserManager().getUserInfo() != null){
            statistics_web.loadUrl("https://portal.example/resources/stat/page.html?SiteID=20&Type=Article&CatalogInnerCode=000128&CatalogInnerName=服务&LeafID=0&LeafName=服务&UserID="+ new UserManager().getUserInfo().getUserId()+"&Dest=https://portal.example/Services/Stat.jsp");
        }else {
            statistics_web.loadUrl("https://portal.example/resources/stat/page.html?SiteID=20&Type=Article&CatalogInnerCode=000128&CatalogInnerName=服务&LeafID=0&LeafName=服务&UserID=&Dest=https://portal.example/Services/Stat.jsp");
        }
        super.x();
    }
}
