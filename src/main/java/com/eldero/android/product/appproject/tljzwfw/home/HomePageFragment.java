/*
 * Builds a home screen as one RecyclerView whose rows come from a vlayout DelegateAdapter, rebuilt
 * from a list of page resources that HomePresenter delivers through showHomePage. initData reads
 * the channel id from the arguments and asks the presenter for the page, and pull-to-refresh asks
 * again with the same id. Each delivery discards the previous section adapters and appends new
 * ones in page order, picking a builder by resource type and common type. A scroll listener keeps
 * a running scroll offset and fades the top bar and the search background from a transparent style
 * to a white one. The recommended-app list is handed between the light-app and banner sections
 * through mTopLightApps, whichever of the two arrives first.
 */
package com.eldero.android.product.appproject.tljzwfw.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.home.adapter.HomePageLightAppAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.adapter.InfoNewBannerAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.adapter.InfoNewsDongTaiAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.adapter.TopColumnMoreAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.search.BanshiLightAppSearchActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.component.home.HomePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.zhh.MyView;
import com.eldero.android.product.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomePageFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.search_rl1_home)
    RelativeLayout rl_search;
    @BindView(R.id.top_rl_home)
    RelativeLayout rl_top;
    @BindView(R.id.iv_top_logo)
    ImageView iv_top_logo;
    @BindView(R.id.view_bg)
    View view_bg;

    /**
     * Key under which newInstance stores the channel id and initData reads it back.
     */
    public static final String CHANNEL_ID = "channelid";
    private String channelid;
    private DelegateAdapter delegateAdapter;
    /**
     * Section adapters of the current page in screen order; showHomePage replaces the whole list
     * on every delivery.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Banner adapter of the most recent banner section, kept so that recommended apps arriving
     * later can still be passed to it; a reload does not clear it.
     */
    private InfoNewBannerAdapter mNewBannerAdapter;
    /**
     * Apps of the last section with the third spec string checked in showHomePageLightApps; not
     * cleared between loads, so a banner built on a later load can receive the earlier list.
     */
    private List<LightAppBean> mTopLightApps;
    /**
     * Running sum of every dy the scroll listener sees, so it tracks the list's vertical offset in
     * pixels; 0 means the list is at its top.
     */
    private int mDistanceY = 0;
    /**
     * Scroll distance over which the top bar fades in: status bar height plus 44dp plus 10dp. It
     * is computed once when the class is initialised, so later changes to the status bar height
     * are not picked up.
     */
    public static final int topBarHeight = BarUtils.getStatusBarHeight() + DensityUtils.dp2px(44) + DensityUtils.dp2px(10);


    /**
     * Stores cid in the arguments under CHANNEL_ID; initData reads it from there, and the
     * arguments are kept when the system recreates the fragment.
     */
    public static HomePageFragment newInstance(String cid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID,cid);
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView() {
        // The list starts at offset 0, so the status bar gets the same mode as the top-of-list
        // branch of the scroll listener.
        BarUtils.hideStatusBar(getActivity(),false);
        RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(rl_top.getLayoutParams());
        // Makes the top bar tall enough to cover the status bar plus a 44dp row below it.
        rl_top.getLayoutParams().height=BarUtils.getStatusBarHeight()+DensityUtils.dp2px(44);
        iv_top_logo.setImageResource(R.drawable.tlj_top_logo_transport);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Pool limits are per view type: up to 20 spare views of type 0 and only one of type 1 are
        // kept; other types use the pool's default limit.
        viewPool.setMaxRecycledViews(0,20);
        viewPool.setMaxRecycledViews(1,1);
        homeRv.setRecycledViewPool(viewPool);
        // With false, the delegate does not assume that its sub-adapters share one view-type
        // numbering and maps their types itself.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BanshiLightAppSearchActivity.intent(getActivity());
            }
        });

        //下拉监听
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            // A refresh asks for the same channel again; the spinner stops in showHomePage,
            // showEmptyView or finishRefresh.
            presenter.requestComppage(channelid);
        });



        //屏幕滑动监听事件
        homeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when the content moves up and negative when it moves back, so the
                // sum returns to 0 at the top.
                mDistanceY += dy;
                JLog.i("zhh","mDistanceY==="+mDistanceY);
                // Three bands: offset exactly 0 gives the transparent bar, 1 up to topBarHeight
                // fades it in, and anything larger gives the solid white bar.
                if (mDistanceY==0){
                    BarUtils.hideStatusBar(getActivity(),false);
                    rl_top.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                    iv_top_logo.setImageResource(R.drawable.tlj_top_logo_transport);
                    rl_top.setBackgroundResource(R.color.transparent);
                    rl_top.setAlpha(1f);
                    view_bg.setAlpha(0.5f);
                    view_bg.setBackground(getResources().getDrawable(R.drawable.tlj_top_search_round_bg));
                }else if (mDistanceY <= topBarHeight && mDistanceY>0) {
                    // Fraction of the fade distance covered. Example with topBarHeight 200: an
                    // offset of 50 gives 0.25, so both rl_top and view_bg get alpha 0.25; an
                    // offset of 150 gives 0.75, so rl_top gets 0.75 and view_bg is held at 0.5.
                    float scale = (float) mDistanceY / topBarHeight;
                    BarUtils.hideStatusBar(getActivity(),true);
                    JLog.i("zhh","topBarHeight==="+topBarHeight);
                    JLog.i("zhh","scale==="+scale);
                    view_bg.setBackground(getResources().getDrawable(R.drawable.tlj_top_search_round_bg_black));
                    // Caps the search background at 0.5, the same alpha it has in the other two
                    // bands, so it does not jump when leaving this band.
                    if (scale < 0.5) {
                        view_bg.setAlpha(scale);
                    } else {
                        view_bg.setAlpha(0.5f);
                    }
                    iv_top_logo.setImageResource(R.drawable.tlj_top_logo);
                    rl_top.setAlpha(scale);
                    rl_top.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                } else {
                    BarUtils.hideStatusBar(getActivity(),true);
                    iv_top_logo.setImageResource(R.drawable.tlj_top_logo);
                    rl_top.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    rl_top.setAlpha(1f);
                    view_bg.setAlpha(0.5f);
                    view_bg.setBackground(getResources().getDrawable(R.drawable.tlj_top_search_round_bg_black));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments channelid stays null, and that null is what both presenter calls and
        // every later refresh receive.
        Bundle bundle=getArguments();
        if (bundle!=null){
            channelid=bundle.getString(CHANNEL_ID,"");
        }
        presenter.queryComppage(channelid);
        presenter.requestComppage(channelid);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the status bar is put back in the top-of-list mode, whatever
        // mDistanceY currently is.
        if (!hidden){
            BarUtils.hideStatusBar(getActivity(),false);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {
        // An empty result only stops the spinner; the sections already on screen stay.
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHomePage(List<ResourceBean> pageData) {
        refreshLayout.finishRefresh();

        // The old sections are taken out first, and mAdapters then starts as a new empty list that
        // the builders below append to.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        // Clears the rows still attached and sets the delegate again so the RecyclerView lays out
        // from scratch.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);

        // Resource type "2" goes by common type: "1" builds an info list, "7" or "8" a banner, "9"
        // a rolling notice. Resource type "3" builds light apps. Any other combination adds
        // nothing.
        for (ResourceBean bean : pageData) {
            if ("2".equals(bean.getResourceType())) {  //栏目
                String commonType = bean.getCommonType();
                if ("1".equals(commonType)) {
                    showInfoList(bean, bean.getInfos());
                } else if ("7".equals(commonType) || "8".equals(commonType)) {
                    showNewBanner(bean.getInfos(), commonType);
                } else if ("9".equals(commonType)) {
                    showNewNotice(bean, bean.getInfos());
                }
            } else if ("3".equals(bean.getResourceType())) {  //轻应用
                showHomePageLightApps(bean, bean.getApps());
            }
        }
        // All sections are added in one call after the loop, so their screen order is the order of
        // pageData.
        delegateAdapter.addAdapters(mAdapters);
    }

    /**
     * 滚动的通知
     *
     * @param bean
     * @param apps
     */
    private void showNewNotice(ResourceBean bean, List<InfoBean> apps) {
        // Header row without the "more" option, placed directly above the rolling notice.
        showTopColumn(bean, false);
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        singleHelper.setMarginBottom(DensityUtils.dp2px(0));
        InfoNewsDongTaiAdapter dongTaiAdapter = new InfoNewsDongTaiAdapter(singleHelper, apps);
        mAdapters.add(dongTaiAdapter);
        dongTaiAdapter.setOnClickListener(new MyView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int postion) {
                // A repeated tap inside the debounce window is dropped, so only one article screen
                // opens.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Only InfoBean items open an article; other objects are ignored.
                if (o instanceof InfoBean) {
                    InfoBean bean = (InfoBean) o;
                    ArticleActivity.intentArticle(getActivity(),bean,"");
                }
            }
        });
    }

    /**
     * 栏目标题（更多）
     */

    private void showTopColumn(ResourceBean bean, boolean isMore) {
        // Header row for a section; isMore is passed on to the adapter.
        SingleLayoutHelper singleHelperColumn = new SingleLayoutHelper();
        singleHelperColumn.setMarginBottom(DensityUtils.dp2px(0));
        TopColumnMoreAdapter moreAdapter = new TopColumnMoreAdapter(singleHelperColumn, bean, isMore);
        mAdapters.add(moreAdapter);
        moreAdapter.setOnItemClickListener((o, postion) -> {
            if (o instanceof ResourceBean) {
                // Posts "shouye_more" with 1 on the shared RxBus for subscribers elsewhere to act
                // on; nothing is opened here.
                RxBus.getInstace().post("shouye_more", 1);
            }
        });
    }

    /**
     * 结束下拉刷新
     */
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    private void showInfoList(ResourceBean bean, List<InfoBean> infos) {
        SingleLayoutHelper singleHelperColumn = new SingleLayoutHelper();
        // The title row is added even when the section has no items, so an empty column still
        // shows its name.
        ColumnTitleAdapter adapter_column = new ColumnTitleAdapter(singleHelperColumn, bean.getResourceName());
        mAdapters.add(adapter_column);
        // The list rows, with a white background and a 10dp bottom margin, are added only when
        // there is at least one item.
        if (infos != null && infos.size() > 0) {
            LinearLayoutHelper linerHelper = new LinearLayoutHelper();
            linerHelper.setBgColor(Color.WHITE);
            linerHelper.setMarginBottom(DensityUtils.dp2px(10));
            InfoListNewAdapter infoListAdapter = new InfoListNewAdapter(linerHelper, getActivity());
            mAdapters.add(infoListAdapter);
            infoListAdapter.notifyRefresh(infos);
            infoListAdapter.setOnItemClickListener((info, postion) ->
                ListIntentMethod.intentActivity(getActivity(),info,""));
        }
    }

    //广告栏
    private void showBanner(List<InfoBean> infos, String commonType) {
        // Null or empty input adds no adapter at all, so the section takes no space.
        if (infos == null || infos.size() == 0) {
            return;
        }
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        singleHelper.setMarginBottom(DensityUtils.dp2px(0.5f));
        InfoBannerNewAdapter bannerAdapter = new InfoBannerNewAdapter(singleHelper, commonType);
        mAdapters.add(bannerAdapter);
        List<String> bannerImages = new ArrayList<>();
        List<String> bannerTitles = new ArrayList<>();
        for (InfoBean info : infos) {
            String imageurl = info.getImageurl();
            if (imageurl.contains(",")) {
                imageurl = imageurl.split(",")[0].replaceAll("_middle", "_big");
            } else {
                imageurl = imageurl.replaceAll("_middle", "_big");
            }
            bannerImages.add(imageurl);
            bannerTitles.add(info.getInfotitle());
        }
        bannerAdapter.notifyRefresh(bannerImages, bannerTitles);
        // The clicked position indexes straight into infos, which was used in the same order to
        // build the images.
        bannerAdapter.setOnBannerClickListener(position -> ListIntentMethod.intentActivity(getActivity(),infos.get(position),""));
    }

    private void showNewBanner(List<InfoBean> infos, String commonType) {
        if (infos == null || infos.size() == 0) {
            return;
        }
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        singleHelper.setMarginBottom(DensityUtils.dp2px(0.5f));
        // The new adapter replaces any earlier one in mNewBannerAdapter, so recommended apps go to
        // the banner of the latest load.
        mNewBannerAdapter = new InfoNewBannerAdapter(singleHelper, commonType);
        mAdapters.add(mNewBannerAdapter);
        // Passes the current mTopLightApps, which holds a list only if a recommended section was
        // seen earlier in this load or on a previous one; otherwise it is null.
        notifyTopLightApps();
        List<String> bannerImages = new ArrayList<>();
        List<String> bannerTitles = new ArrayList<>();
        for (InfoBean info : infos) {
            String imageurl = info.getImageurl();
            // Uses the first of several comma-separated URLs and swaps "_middle" for "_big".
            // Example: "a_middle.jpg,b_middle.jpg" becomes "a_big.jpg".
            if (imageurl.contains(",")) {
                imageurl = imageurl.split(",")[0].replaceAll("_middle", "_big");
            } else {
                imageurl = imageurl.replaceAll("_middle", "_big");
            }
            bannerImages.add(imageurl);
            bannerTitles.add(info.getInfotitle());
        }
        mNewBannerAdapter.notifyRefresh(bannerImages, bannerTitles);
        mNewBannerAdapter.setOnBannerClickListener(position -> {

        });
    }

    //通知
    private void showNotice(ResourceBean resourceBean, List<InfoBean> infos) {
        List<String> noticeTitles = new ArrayList<>();
        // A null infos gives an empty title list, but the notice adapter is still added.
        for (int i = 0; infos != null && i < infos.size(); i++) {
            noticeTitles.add(infos.get(i).getInfotitle());
        }
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        singleHelper.setMarginBottom(DensityUtils.dp2px(10));
        InfoListNoticeAdapter noticeAdapter = new InfoListNoticeAdapter(singleHelper, noticeTitles);
        mAdapters.add(noticeAdapter);
        noticeAdapter.setOnClickListener(() -> WrapFragmentActivity.intent(getActivity(),resourceBean));
    }

    //轻应用列表
    private void showLightApps(ResourceBean bean, List<LightAppBean> apps, String spec) {
        SingleLayoutHelper singleHelperColumn = new SingleLayoutHelper();
        ColumnTitleAdapter adapter_column = new ColumnTitleAdapter(singleHelperColumn, bean.getResourceName());
        mAdapters.add(adapter_column);
        GridLayoutHelper gridHelper;
        // Spec "1" gives a two-column grid; any other value, null included, gives four columns.
        if ("1".equals(spec)) {
            gridHelper = new GridLayoutHelper(2);
        } else {
            gridHelper = new GridLayoutHelper(4);
        }
        gridHelper.setMarginBottom(DensityUtils.dp2px(10));
        gridHelper.setAutoExpand(false);
        gridHelper.setBgColor(Color.WHITE);

        LightAppAdapter appAdapter = new LightAppAdapter(gridHelper, spec);
        mAdapters.add(appAdapter);
        appAdapter.notifyRefresh(apps);
        // Opens the app's URL, passing its name and id to the web view screen.
        appAdapter.setOnItemClickListener((app, postion) ->
                AppWebviewActivity.intentActivity(getActivity(),app.getUrl(),app.getAppname(),"","",app.getAppid(),app.getAppname(),""));
    }

    /**
     * Does nothing until a banner section has been built, since mNewBannerAdapter is null before
     * that.
     */
    private void notifyTopLightApps() {
        if (mNewBannerAdapter != null) {
            mNewBannerAdapter.notifyTopLightApps(mTopLightApps, getActivity());
        }
    }

    private void showHomePageLightApps(ResourceBean bean, List<LightAppBean> apps) {
        // The same two-column grid with 8dp side margins and a 4dp column gap serves both query
        // kinds below.
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setMarginLeft(DensityUtils.dp2px(8));
        gridHelper.setMarginRight(DensityUtils.dp2px(8));
        gridHelper.setHGap(DensityUtils.dp2px(4));
        gridHelper.setAutoExpand(false);
        gridHelper.setBgColor(Color.WHITE);
        if (bean != null) {
            HomePageLightAppAdapter lightAppAdapter = null;
            TopColumnMoreAdapter moreAdapter = null;
            // The first spec string adds a header without "more" and an adapter of type "1"; the
            // second a header with "more" and type "2"; the third only stores the apps. Any other
            // spec leaves both adapters null, so nothing is added.
            if ("\u670d\u52a1\u67e5\u8be2".equals(bean.getSpec())) {
                moreAdapter = new TopColumnMoreAdapter(new LinearLayoutHelper(), bean,false);
                lightAppAdapter = new HomePageLightAppAdapter(gridHelper, "1");
            } else if ("\u4e8b\u9879\u67e5\u8be2".equals(bean.getSpec())) {
                moreAdapter = new TopColumnMoreAdapter(new LinearLayoutHelper(), bean,true);
                lightAppAdapter = new HomePageLightAppAdapter(gridHelper, "2");
            } else if ("\u63a8\u8350\u670d\u52a1".equals(bean.getSpec())) {
                // A banner section built before this one gets them now; one built later takes
                // them from mTopLightApps.
                mTopLightApps = apps;
                if (mNewBannerAdapter != null) {
                    mNewBannerAdapter.notifyTopLightApps(mTopLightApps, getActivity());
                }
                return;
            }
            if (moreAdapter != null) {
                mAdapters.add(moreAdapter);
                moreAdapter.setOnItemClickListener((o, postion) -> {
                    if (o instanceof ResourceBean) {
                        RxBus.getInstace().post("shouye_more", 1);
                    }
                });
            }
            if (lightAppAdapter != null) {
                mAdapters.add(lightAppAdapter);
                List<LightAppBean> appBeans = new ArrayList<>();
                // Trimming by view type. Type "1": 5 apps keep the first 2, 1 app stays as is,
                // null becomes an empty list. Type "2": 8 apps keep the first 6, 4 apps stay as
                // is, null becomes empty.
                if (lightAppAdapter.getViewType().equals("1")) {
                    if (apps != null && apps.size() >= 2) {
                        apps = apps.subList(0, 2);
                    } else if (apps == null || apps.size() >= 6) {
                        apps = appBeans;
                    }
                } else {
                    if (apps != null && apps.size() >= 6) {
                        apps = apps.subList(0, 6);
                    } else if (apps == null || apps.size() >= 6) {
                        apps = appBeans;
                    }
                }
                lightAppAdapter.notifyRefresh(apps);
                lightAppAdapter.setOnItemClickListener((app, postion) -> {
                    if (app instanceof LightAppBean) {
                        // A repeated tap inside the debounce window is dropped, so one tap opens
                        // one web view.
                        if (DoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // A URL carrying a task code passes that code in the place of the app id
                        // and adds a trailing false; other apps pass their app id.
                        if (app.getUrl()!=null&&app.getUrl().contains("taskcode=")){
                            // The task code is the text after the first "taskcode=", up to the next
                            // parameter. Example: "...?taskcode=AB&x=1" gives "AB".
                            String taskcode = app.getUrl().split("taskcode=", -1)[1].split("&")[0];
                            AppWebviewActivity.intentActivity(getActivity(),app.getUrl(),app.getAppname(),"","",taskcode,app.getAppname(),"",false);
                        }else {
                            AppWebviewActivity.intentActivity(getActivity(),app.getUrl(),app.getAppname(),"","",app.getAppid(),app.getAppname(),"");
                        }
                    }
                });
            }
        }
    }
}
