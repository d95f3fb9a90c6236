/*
 * Shows a paged list of info items for one resource ID, as a two-column grid when commonType is
 * "5" and as a single-column list otherwise, in a vlayout RecyclerView inside a pull-to-refresh
 * layout. newInstance stores the arguments, and initView reads them back and builds the one
 * adapter that mode uses. Every later callback repeats the "5" check to reach that same adapter.
 * On first visibility the presenter is asked for cached data and then a network refresh. The
 * presenter callbacks fill the adapter, end the refresh or load-more animation, and switch between
 * the progress bar, the list and the empty-data text.
 */
package com.eldero.android.product.appproject.tljzwfw.news;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 信息列表页   list列表形式
 **/
public class TljInfoListNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {
    /**
     * Bundle keys under which newInstance stores the arguments and initView reads them back.
     */
    public final static String RESOURCE_ID = "RESOURCE_ID";
    public final static String COMMON_TYPE = "COMMON_TYPE";
    public final static String IS_SEARCH = "IS_SEARCH";
    public final static String SHOW_TOOLBAR = "showToolbar";

    /**
     * initView creates only one of these two adapters, chosen by commonType, and the other stays
     * null, so each use sits behind the same "5" check.
     */
    private InfoListNewAdapter mListAdapter;
    private InfoListGridAdapter mGridAdapter;
    private String             resourceId;
    private String             commonType;
    /**
     * Nonzero shows the search bar.
     */
    private int                isSearch;
    private boolean            showToolbar;

    @BindView(R.id.toolbar)             HomeToolBar               mHomeToolBar;//首页头部布局
    @BindView(R.id.info_refresh_layout) SmartRefreshLayout        refreshLayout;
    @BindView(R.id.info_rv)             RecyclerView              infoRv;
    @BindView(R.id.search_rl)           RelativeLayout            searchRl;//搜索
    @BindView(R.id.list_topmessage)     TopPromptMessage          listtopmessage;//悬浮提示消息
    @BindView(R.id.info_progressbar)    ProgressBar               infoPb;
    @BindView(R.id.info_nodata_tv)      TextView                  nodataTv;
    /**
     * Holds the single sub-adapter created in initView and is set on infoRv.
     */
    private DelegateAdapter               delegateAdapter;

    public static TljInfoListNewFragment newInstance(String resourceId, String commonType, int isSearch) {
        // Same as the four-argument form, with the toolbar hidden.
        return newInstance(resourceId, commonType, isSearch, false);
    }

    /**
     * @param resourceId 资源列表ID
     * @param commonType 资源列表类型
     * @param isSearch   是否搜索
     */
    public static TljInfoListNewFragment newInstance(String resourceId, String commonType, int isSearch, boolean showToolbar) {
        // The framework keeps a fragment's arguments bundle when it recreates the fragment, so
        // initView can always read these values from there.
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putString(COMMON_TYPE, commonType);
        bundle.putInt(IS_SEARCH, isSearch);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        TljInfoListNewFragment fragment = new TljInfoListNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tlj_infolist_new_fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onFirstUserVisible() {

        // The progress bar stays up until a callback reaches showInfo or showNodata.
        infoPb.setVisibility(View.VISIBLE);

        nodataTv.setVisibility(View.GONE);

        //先显示本地缓存数据，然后再请求网络刷新数据
        presenter.queryInfoList(resourceId ,BaseConfig.LIST_COUNT,false);
        presenter.requestRefresh(resourceId ,BaseConfig.LIST_COUNT,false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {
        // Grid mode never creates mListAdapter, so the video release and the audio stop run only
        // in list mode.
        if (!"5".equals(commonType)) {
            JZVideoPlayer.releaseAllVideos();
            //如果是内容页面有可能在播放声音,只要离开列表页面,就要停止(没有进行判断是哪个子项在播放,直接全部停止)
            mListAdapter.stopAudio();
        }
    }

    @Override
    public void showBannerList(List<InfoBean> bannerList, List<String> images, List<String> titles) {

    }

    @Override
    public void showLocalBanner(List<InfoBean> bannerList, List<String> images, List<String> titles) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected void initView() {
        // With no arguments the fields keep their Java defaults: null IDs, isSearch 0 and no
        // toolbar. A null commonType fails the "5" check, so list mode is chosen.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID, "");
            commonType = bundle.getString(COMMON_TYPE, "");
            isSearch = bundle.getInt(IS_SEARCH, 0);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, false);
        }

        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        searchRl.setVisibility(isSearch != 0 ? View.VISIBLE : View.GONE);

        // For example, "5" gives two columns with 12dp side padding, 10dp top and bottom padding
        // and 10dp gaps, while "" or any other value gives a linear list.
        if ("5".equals(commonType)) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12f), DensityUtils.dp2px(10f), DensityUtils.dp2px(12f), DensityUtils.dp2px(10f));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10f));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10f));
            gridLayoutHelper.setAutoExpand(false);
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);
        } else {
            mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
        }

        // The DelegateAdapter below lays out its sub-adapter through this same manager.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        // This pool is separate from the default one and caches up to 10 views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        infoRv.setAdapter(delegateAdapter);

        if ("5".equals(commonType)) {
            delegateAdapter.addAdapter(mGridAdapter);
        } else {
            delegateAdapter.addAdapter(mListAdapter);
        }
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Pulling down runs the same network refresh that first visibility started.
            presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });

        // 上拉加载
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // If the adapter is empty, a fresh InfoBean supplies the cursor values.
            InfoBean infoBean = new InfoBean();
            if ("5".equals(commonType)) {
                if (mGridAdapter.getInfos().size() > 0) {
                    // The last loaded item's top ID, order ID and time are sent as the point from
                    // which the next page continues.
                    infoBean = mGridAdapter.getInfos().get(mGridAdapter.getItemCount() - 1);
                }
            } else {
                if (mListAdapter.getInfos().size() > 0) {
                    infoBean = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                }
            }
            String orderStr = String.valueOf(infoBean.getOrderId());
            String topStr = String.valueOf(infoBean.getTopId());
            String publishTime = infoBean.getTime();
            presenter.requestMore(resourceId, topStr, orderStr, publishTime, 2, BaseConfig.LIST_COUNT);
        });

        if ("5".equals(commonType)) {
            mGridAdapter.setOnItemClickListener((bean, position) -> {
                // The grid listener passes a bean that needs a cast to InfoBean, and the list
                // listener's does not.
                ListIntentMethod.intentActivity(getActivity(), (InfoBean) bean, "");
            });
        } else {
            //信息条目点击
            mListAdapter.setOnItemClickListener((bean, position) -> {
                ListIntentMethod.intentActivity(getActivity(), bean, "");
            });
        }
    }


    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }


    /**
     * This hides both the loading and empty views once content is present. When the device is
     * offline it first shows a network-error toast, so cached content can appear together with
     * that toast.
     */
    private void showInfo() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * Like showInfo, but it reveals the empty-data text.
     */
    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocalList(List<InfoBean> infoBeans) {
        // Unlike showRefreshList, this never shows the empty-data text, so an empty cached list
        // leaves a blank list with the progress bar hidden.
        showInfo();
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(infoBeans);
        } else {
            mListAdapter.notifyRefresh(infoBeans);
        }
    }

    @Override
    public void showRefreshList(List<InfoBean> infoBeans) {
        // Both animations end whichever gesture started the request, and load more is re-enabled.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(infoBeans);
            // The empty check reads the adapter after notifyRefresh, so the result follows what
            // the adapter holds rather than the list passed in.
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            mListAdapter.notifyRefresh(infoBeans);
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infoBeans) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            // The page goes through notifyMore with no empty check, so an empty page changes
            // nothing visible and load more stays enabled.
            mGridAdapter.notifyMore(infoBeans);
        } else {
            mListAdapter.notifyMore(infoBeans);
        }
    }

    @Override
    public void showRefreshError() {
        // After a failed refresh, items already shown, such as cached ones, stay visible, and the
        // empty text appears only when the adapter holds none.
        if ("5".equals(commonType)) {
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showMoreError() {
        // A failed load-more leaves the list untouched and gives feedback only when the device is
        // offline.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showTopMessage(String message) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, message, R.color.prompt_text_color2, 0);
        // The prompt hides itself 2000 ms after being shown, even after the views are unbound.
        TopPromptMessage prompt = listtopmessage;
        prompt.postDelayed(() -> prompt.setVisibility(View.GONE), 2000);
    }

    @Override
    public void toastMessage(String message) {
    }

}
