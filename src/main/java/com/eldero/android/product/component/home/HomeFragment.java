/*
 * Shows a channel's home page as a stack of vlayout sub-adapters inside one RecyclerView. The
 * channel id arrives through the arguments set by newInstance. initData first asks the presenter
 * for the cached page and then for a network refresh, while pull-to-refresh repeats only the
 * network request. Each showHomePage call throws away the previous sub-adapters and rebuilds them
 * from the resource list, choosing a title, list, notice, banner or app-grid section by resource
 * type and common type. The refresh indicator is stopped by showHomePage, showEmptyView and
 * finishRefresh.
 */
package com.eldero.android.product.component.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {
    /**
     * Argument key written by newInstance and read back in initData.
     */
    public static final String CHANNEL_ID = "channelid";
    /**
     * Stays null when no arguments were set; it becomes an empty string when the arguments exist
     * but lack the key.
     */
    private String channelid;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sub-adapters currently attached to delegateAdapter, kept so that the whole set can be
     * removed before the next rebuild.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter delegateAdapter;

    public static HomeFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelId);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView() {

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);

        //保证所有的itemview都可以回收起来
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Allows up to 20 recycled views of view type 0 in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);

        // One DelegateAdapter serves the whole list; sections change by adding and removing
        // sub-adapters rather than by swapping this adapter.
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        homeRv.setAdapter(delegateAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh only hits the network; after a successful download the presenter
                // redraws the page from the database.
                presenter.requestComppage(channelid);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            channelid = bundle.getString(CHANNEL_ID, "");
        }
        // The cached page is requested first so stored content can appear at once; a successful
        // network request then re-reads the cache and calls showHomePage again.
        presenter.queryComppage(channelid);
        presenter.requestComppage(channelid);
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {
        // An empty or failed load only stops the refresh indicator and leaves any sections already
        // on screen in place.
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHomePage(List<ResourceBean> resources) {
        refreshLayout.finishRefresh();
        // Removing the old set first keeps repeated loads, such as the cache load followed by the
        // network load, from stacking duplicate sections.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        // Clearing the child views and setting the same adapter again makes the RecyclerView drop
        // the views of the old sections before the new ones arrive.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        // Each helper appends to mAdapters, so the on-screen order follows the resource order,
        // which the model sorts by orderid. Resources of any type other than 2 or 3, and info
        // resources with any common type other than 1, 7, 8 or 9, add nothing.
        for (ResourceBean resource : resources) {
            if ("2".equals(resource.getResourceType())) {//信息
                String type = resource.getCommonType();
                if ("1".equals(type)) {  // 列表
                    showInfoList(resource, resource.getInfos());
                } else if ("9".equals(type)) {  // 公告
                    showNotice(resource, resource.getInfos());
                } else if ("7".equals(type) || "8".equals(type)) {  // 焦点图
                    showBanner(resource.getInfos(), type);
                }
            } else if ("3".equals(resource.getResourceType())) {//应用
                showLightApps(resource, resource.getApps(), resource.getApplayout());
            }
        }
        // All sections are attached in one call after the loop has built them.
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * 初始化信息列表
     *
     * @param resource
     */
    private void showInfoList(ResourceBean resource, List<InfoBean> infos) {

        // The title row is added even when the resource has no infos, so an empty section still
        // shows its name.
        ColumnTitleAdapter resourceTitleadapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resource.getResourceName());
        mAdapters.add(resourceTitleadapter);

        if (null != infos && infos.size() > 0) {

            //new LinearLayoutHelper() 线性列表布局
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setBgColor(Color.WHITE);
            linearLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));

            InfoListNewAdapter infoListNewAdapter = new InfoListNewAdapter(linearLayoutHelper, getActivity());
            mAdapters.add(infoListNewAdapter);
            infoListNewAdapter.notifyRefresh(infos);
            // Tapping a row opens that info through ListIntentMethod, with an empty string as the
            // last argument.
            infoListNewAdapter.setOnItemClickListener((info,position)->{
                //点击列表跳转tab添加基本传值 可根据需要添加自己的参数
                ListIntentMethod.intentActivity(getActivity(), info,"");
            });
        }
    }

    private void showBanner(List<InfoBean> infos, String type) {

        // No banner section is added at all when there are no infos.
        if (null == infos || infos.size() == 0) {
            return;
        }

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(0.5f));
        InfoBannerNewAdapter infoBannerNewAdapter = new InfoBannerNewAdapter(singleLayoutHelper, type);
        mAdapters.add(infoBannerNewAdapter);
        //图片
        List<String> imageurls = new ArrayList<>();
        List<String> imageTitles = new ArrayList<>();


        // Each info contributes one image URL and one title at the same index, so a clicked banner
        // position maps back to infos.get(position). Only the first of several comma-separated
        // URLs is used, and _middle becomes _big; for example, a_middle.jpg,b_middle.jpg yields
        // a_big.jpg.
        for (InfoBean info : infos) {
            String imageurl = info.getImageurl();
            if (imageurl.contains(",")) {
                imageurls.add(imageurl.split(",")[0].replaceAll("_middle", "_big"));
            } else {
                imageurls.add(imageurl.replaceAll("_middle", "_big"));
            }

            //图片标题
            String titleText = info.getInfotitle();
            imageTitles.add(titleText);
        }
        infoBannerNewAdapter.notifyRefresh(imageurls, imageTitles);
        infoBannerNewAdapter.setOnBannerClickListener(position -> {
            //点击列表跳转tab添加基本传值 可根据需要添加自己的参数
            ListIntentMethod.intentActivity(getActivity(), infos.get(position),"");
        });
    }

    private void showNotice(ResourceBean resource, List<InfoBean> infos) {

        List<String> msgs = new ArrayList<>();
        // Only titles are collected. A null or empty infos list still adds the notice section,
        // just with no messages.
        for (int i = 0; null != infos && i < infos.size(); i++) {
            msgs.add(infos.get(i).getInfotitle());
        }

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        InfoListNoticeAdapter infoListNoticeAdapter = new InfoListNoticeAdapter(singleLayoutHelper, msgs);
        mAdapters.add(infoListNoticeAdapter);
        // A tap anywhere on the notice opens the whole resource rather than a single info.
        infoListNoticeAdapter.setOnClickListener(() -> {
            //点击列表跳转tab添加基本传值 可根据需要添加自己的参数
            WrapFragmentActivity.intent(getActivity(),resource);
        });
    }

    /**
     * 初始化轻应用
     *
     * @param resource
     */
    private void showLightApps(ResourceBean resource, List<LightAppBean> apps, String applayout) {

        ColumnTitleAdapter resourceTitleadapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resource.getResourceName());
        mAdapters.add(resourceTitleadapter);

        GridLayoutHelper gridLayoutHelper;
        // Applayout 1 gives a two-column grid; any other value, including an empty string, gives
        // four columns.
        if ("1".equals(applayout)) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else {
            gridLayoutHelper = new GridLayoutHelper(4);
        }

        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);

        LightAppAdapter lightAppAdapter = new LightAppAdapter(gridLayoutHelper, applayout);
        mAdapters.add(lightAppAdapter);
        lightAppAdapter.notifyRefresh(apps);
        // Opens the app URL in the web view activity, passing the app name as both the title and
        // the name, with empty strings in the remaining positions.
        lightAppAdapter.setOnItemClickListener((app,position)->{
            //点击轻应用跳转webview自行添加参数
            AppWebviewActivity.intentActivity(getActivity(),app.getUrl(),app.getAppname(),"","",
                    app.getAppid(),app.getAppname(),"");
        });

    }
}
