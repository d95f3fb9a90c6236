/*
 * Shows one channel's service page. It has a pull-to-refresh list laid out by vlayout and a
 * WebView that loads a statistics page. initData reads the channel id and calls the presenter, and
 * the presenter answers through the HomeContract.View callbacks. showHomePage rebuilds the whole
 * list, adding a title row and an app grid for each column of resource type "3". A tapped app is
 * routed by its column name, its own name and its url to a list screen, the login screen or a web
 * view. The statistics page reloads on each resume and on each "tongjifuwu" event, with the
 * logged-in user's uuid. The userInfo field is cached in initData and refreshed on each "login"
 * event.
 */
package com.eldero.android.product.appproject.tljzwfw.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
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
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.component.home.HomePresenter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

public class TljBusinessFragment extends BaseFragment<HomePresenter> implements HomeContract.View {


    /**
     * Comes from the "channelid" argument in initData and is passed to every presenter request; it
     * stays null if the fragment has no arguments.
     */
    private String channelId;

    /**
     * Cached user from the database, or null when nobody is logged in; only the real-name checks
     * in addSection read it.
     */
    private TljUserBean userInfo;

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.statistics_web)
    WebView statistics_web;
    /**
     * Created once in initView and kept; showHomePage only swaps the sub-adapters inside it.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Sub-adapters currently shown; showHomePage replaces it with a new list on each call, and
     * addSection appends to that list.
     */
    private List<DelegateAdapter.Adapter> adapters;

    @Override
    public void showHomePage(List<ResourceBean> columns) {
        // Data has arrived, so the pull-to-refresh spinner is stopped first.
        refreshLayout.finishRefresh();
        // Old sections are removed before new ones are built, so a refresh doesn't stack duplicate
        // sections. Clearing the views and setting the adapter again drops views left over from
        // the old sections.
        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        // Only columns of resource type "3" become sections; others are skipped. For example,
        // columns of types "3", "1", "3" give two sections and four sub-adapters.
        for (ResourceBean column : columns) {
            String type = column.getResourceType();
            if ("3".equals(type)) {
                List<LightAppBean> apps = column.getApps();
                // The app layout is passed as the section type and decides the grid width in
                // addSection.
                addSection(column, apps, column.getApplayout());
            }
        }
        // All new sub-adapters are added in one call after the loop, so the list is rebuilt once.
        delegateAdapter.addAdapters(adapters);
    }

    /**
     * Errors reported by the presenter are dropped; no message is shown.
     */
    @Override
    public void toastMessage(String error) {

    }

    /**
     * Stores the channel id under the "channelid" key that initData reads back; fragment arguments
     * are kept when Android re-creates the fragment.
     */
    public static TljBusinessFragment newInstance(String channelid) {
        Bundle bundle = new Bundle();
        bundle.putString("channelid", channelid);
        TljBusinessFragment fragment = new TljBusinessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_business_new;
    }

    @Override
    protected void initView() {
        // DelegateAdapter needs a VirtualLayoutManager to place each sub-adapter by its own
        // LayoutHelper.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // The shared pool keeps up to 20 spare views of view type 0 for reuse while scrolling.
        pool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(pool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        // Pulling down asks the presenter for fresh data for the same channel; the answer comes
        // back through showHomePage, finishRefresh or showEmptyView.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestComppage(channelId));
        // Each "tongjifuwu" event reloads the statistics page. UserID is the current user's id, or
        // empty when nobody is logged in. The user is read again from the database each time.
        RxBus.getInstace().toObservable("tongjifuwu").compose(bindToLifecycle())
                .subscribe(o -> {
                    if(new TljUserModel().querytljUser() != null){
                        statistics_web.loadUrl("https://portal.example/resources/stat/page.html?SiteID=20&Type=Article&CatalogInnerCode=000128&CatalogInnerName=服务&LeafID=0&LeafName=服务&UserID="+ new TljUserModel().querytljUser().getUuid()+"&Dest=https://portal.example/Services/Stat.jsp");
                    }else {
                        statistics_web.loadUrl("https://portal.example/resources/stat/page.html?SiteID=20&Type=Article&CatalogInnerCode=000128&CatalogInnerName=服务&LeafID=0&LeafName=服务&UserID=&Dest=https://portal.example/Services/Stat.jsp");
                    }
                });

        // After a login the cached user is read again, so the real-name checks see the new user's
        // card id.
        RxBus.getInstace().toObservable("login").compose(bindToLifecycle())
                .subscribe(o -> userInfo=new TljUserModel().querytljUser());
    }

    @Override
    protected void initData() {
        // Arguments normally come from newInstance; the "" default applies when the key is
        // missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("channelid", "");
        }
        // Both presenter calls use the same channel id; any results come back through the View
        // callbacks.
        presenter.queryComppage(channelId);
        presenter.requestComppage(channelId);
        userInfo=new TljUserModel().querytljUser();
    }

    /**
     * Appends two sub-adapters to the list being built in showHomePage: a single-row title with
     * the column name and category image, then a grid of the column's apps.
     */
    private void addSection(ResourceBean column, List<LightAppBean> lightApps, String type) {
        TljBussinessTitleAdapter titleAdapter = new TljBussinessTitleAdapter(new SingleLayoutHelper(), column.getResourceName(), column.getCateimgUrl());
        adapters.add(titleAdapter);
        GridLayoutHelper helper;
        // "1" gives a two-column grid; any other value, null included, gives four columns.
        if ("1".equals(type)) {
            helper = new GridLayoutHelper(2);
        } else {
            helper = new GridLayoutHelper(4);
        }
        helper.setMarginBottom(DensityUtils.dp2px(10.0F));
        // With auto-expand off, items in a short last row keep their normal width instead of
        // stretching to fill the row.
        helper.setAutoExpand(false);
        helper.setBgColor(Color.WHITE);
        // Items at positions 11 through 13, as given to this lookup, take two spans and the rest
        // take one; in a two-column grid, two spans fill a whole row.
        helper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if ((position >= 11)&&(position <= 13)){
                    return 2;
                }
                return 1;
            }
        });
        // The same layout value is also passed to the item adapter.
        TljLightAppAdapter adapter = new TljLightAppAdapter(helper, type);
        adapters.add(adapter);
        adapter.setItems(lightApps);
        // The listener captures its own column, so each section routes taps by that column's name.
        adapter.setClickListener((lightApp, position) -> {
            Intent intent;
            // Items in "咨询投诉" need a logged-in user, checked fresh in the database, or the
            // login screen opens. Titles must match exactly; an unmatched title does nothing. The
            // real-name checks below use the cached userInfo field, not a fresh read.
            if ("咨询投诉".equals(column.getResourceName())){
                if (new TljUserModel().querytljUser() != null) {
                    if (lightApp.getAppname().equals("我的咨询")){
                        intent = new Intent(getActivity(), AdvisoryListActivity.class);
                        startActivity(intent);
                    }else if (lightApp.getAppname().equals("我的投诉")){
                        //未完成实名认证时无法进入
                        if (userInfo==null||StringUtils.isEmpty(userInfo.getCardid())) {
                            showRealNameDialog();
                            return;
                        }
                        intent = new Intent(getActivity(), ComplaintListActivity.class);
                        startActivity(intent);
                    }else if (lightApp.getAppname().equals("我的建议")){
                        //未完成实名认证时无法进入
                        if (userInfo==null||StringUtils.isEmpty(userInfo.getCardid())) {
                            showRealNameDialog();
                            return;
                        }
                        intent = new Intent(getActivity(), SuggestionListActivity.class);
                        startActivity(intent);
                    }else if (lightApp.getAppname().equals("我的评价")) {
                        intent = new Intent(getActivity(), MineEvaluateActivity.class);
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent();
                    intent.setClass(getActivity(), TljMineLoginActivity.class);
                    startActivity(intent);
                }
            }else if ("查询服务".equals(column.getResourceName())){
                WebviewActivity.intentActivity(getActivity(), lightApp.getUrl(), lightApp.getAppname(), "", "");
            }else if (lightApp.getUrl() != null && lightApp.getUrl().contains("taskcode=")) {
                String taskCode = lightApp.getUrl().split("taskcode=", -1)[1];
                AppWebviewActivity.intentActivity(getActivity(), lightApp.getUrl(), lightApp.getAppname(), "", "", taskCode, lightApp.getAppname(), "" , false);
            } else {
                // Without a task code, the app id goes in that argument's place, and the
                // eight-argument overload is called.
                AppWebviewActivity.intentActivity(getActivity(), lightApp.getUrl(), lightApp.getAppname(), "", "", lightApp.getAppid(), lightApp.getAppname(), "");
            }
        });
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }
    /**
     * Shown when "我的投诉" or "我的建议" is tapped and the cached user has no card id; it has one button,
     * which only closes the dialog.
     */
    public void showRealNameDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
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
    public void setPresenter() {
        // Sets the presenter field used by initData and by the refresh listener.
        presenter = new HomePresenter();
    }
    @Override
    public void onResume() {
        // These settings are applied on every resume, before the statistics page loads: JavaScript
        // on, file access off, password saving off.
        statistics_web.getSettings().setJavaScriptEnabled(true);
        statistics_web.getSettings().setAllowFileAccess(false);
        statistics_web.getSettings().setSavePassword(false);
        // The page reloads on every resume, so the UserID matches whoever is logged in at that
        // moment, or is empty when nobody is.
        if(new TljUserModel().querytljUser() != null){
            statistics_web.loadUrl("https://portal.example/resources/stat/page.html?SiteID=20&Type=Article&CatalogInnerCode=000128&CatalogInnerName=服务&LeafID=0&LeafName=服务&UserID="+ new TljUserModel().querytljUser().getUuid()+"&Dest=https://portal.example/Services/Stat.jsp");
        }else {
            statistics_web.loadUrl("https://portal.example/resources/stat/page.html?SiteID=20&Type=Article&CatalogInnerCode=000128&CatalogInnerName=服务&LeafID=0&LeafName=服务&UserID=&Dest=https://portal.example/Services/Stat.jsp");
        }
        // The base class's onResume runs only after the statistics page has started loading.
        super.onResume();
    }
}
