/*
 * Lazy-loaded fragment that shows a banner carousel above a news list for one resource id, both
 * filled by an InfoListPresenter through the InfoListContract.View callbacks. On first visibility
 * it asks for the cached banner and list and then for network refreshes of both. Pull-to-refresh
 * repeats the two network calls, and load-more pages using the topId, orderId and time of the last
 * list item. The layout is a vlayout DelegateAdapter: the list adapter is added in initView, and
 * the banner adapter is put at index 0 when banner data arrives. bannerList is shared by the
 * banner callbacks, the banner click handler and the empty-state checks, so the no-data text
 * appears only when both list and banner are empty.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InfoListBannerNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String IS_SEARCH = "IS_SEARCH";
    public static final String SHOW_TOOLBAR = "showToolbar";
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    private String resourceId;
    private String bannerId;
    private int isSearch;
    private boolean showToolbar;
    private List<InfoBean> bannerList;
    private InfoListNewAdapter mListAdapter;
    private InfoBannerNewAdapter mBannerAdapter;
    private DelegateAdapter delegateAdapter;

    /**
     * Shortcut for the variant with the toolbar hidden.
     */
    public static InfoListBannerNewFragment newInstance(String resourceID, String bannerId, int isSearch) {
        return newInstance(resourceID, bannerId, isSearch, false);
    }

    /**
     * Values go into the arguments bundle, which Android keeps when it recreates the fragment;
     * initView reads them back.
     */
    public static InfoListBannerNewFragment newInstance(String resourceID, String bannerId, int isSearch, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceID);
        args.putString(BANNER_ID, bannerId);
        args.putInt(IS_SEARCH, isSearch);
        args.putBoolean(SHOW_TOOLBAR, showToolbar);
        InfoListBannerNewFragment fragment = new InfoListBannerNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFirstUserVisible() {
        // The spinner shows until the first callback calls showInfo or showNodata.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // Cached data is requested before the network refreshes; calls for bannerId pass true and
        // calls for resourceId pass false, with banner and list sizes taken from BaseConfig.
        presenter.queryInfoList(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.queryInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {
        // mListAdapter is created in initView, so this depends on initView having run before the
        // fragment is hidden.
        JZVideoPlayer.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            resourceId = arguments.getString(RESOURCE_ID);
            bannerId = arguments.getString(BANNER_ID);
            // Any nonzero isSearch shows the search bar; without arguments it stays 0 and the bar
            // is hidden.
            isSearch = arguments.getInt(IS_SEARCH, 0);
            showToolbar = arguments.getBoolean(SHOW_TOOLBAR, false);
        }

        if (showToolbar) {
            mHomeToolBar.setVisibility(View.VISIBLE);
        } else {
            mHomeToolBar.setVisibility(View.GONE);
        }

        if (isSearch != 0) {
            searchRl.setVisibility(View.VISIBLE);
        } else {
            searchRl.setVisibility(View.GONE);
        }
        // The search screen receives the current resourceId under the extra name "resourceid".
        searchRl.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });

        mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
        mBannerAdapter = new InfoBannerNewAdapter(new SingleLayoutHelper(), "7");
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Keeps at most 10 recycled views of view type 0 in the pool set on the RecyclerView.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        infoRv.setAdapter(delegateAdapter);
        // Only the list adapter is added here; the banner adapter is inserted at the top once
        // banner data arrives.
        delegateAdapter.addAdapter(mListAdapter);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT, true);
            presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Paging needs a last item to take its cursor from; with an empty list no request is
            // made.
            if (mListAdapter.getInfos().size() > 0) {
                // The cursor is the last shown item: its topId, orderId and time are sent as
                // strings, with type 2 and a page size of BaseConfig.LIST_COUNT.
                InfoBean info = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                String orderId = String.valueOf(info.getOrderId());
                String topId = String.valueOf(info.getTopId());
                String time = info.getTime();
                presenter.requestMore(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
            }
        });
        // The click index points into bannerList, which is set by the banner callbacks just before
        // the banner adapter gets its data.
        mBannerAdapter.setOnBannerClickListener(index -> ListIntentMethod.intentActivity(getActivity(), bannerList.get(index), ""));
        mListAdapter.setOnItemClickListener((info, position) -> ListIntentMethod.intentActivity(getActivity(), info, ""));
    }

    private void showInfo() {
        // The offline toast is shown even when cached content is displayed.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocalList(List<InfoBean> infoList) {
        // Cached items replace the list content with no empty check; the network result that
        // follows decides the empty state.
        showInfo();
        mListAdapter.notifyRefresh(infoList);
    }

    @Override
    public void showRefreshList(List<InfoBean> infoList) {
        // Ends both the refresh and load-more indicators and lets load-more run again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        mListAdapter.notifyRefresh(infoList);
        // The no-data text is shown only when both the list and the banner are empty.
        if ((mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) || (bannerList != null && bannerList.size() > 0)) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infoList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        // Appends to the list that the adapter already holds.
        mListAdapter.notifyMore(infoList);
    }

    @Override
    public void showLocalBanner(List<InfoBean> bannerList, List<String> imgPaths, List<String> titleList) {
        showInfo();
        this.bannerList = bannerList;
        // Inserts the banner adapter at position 0 so the banner stays above the list.
        delegateAdapter.addAdapter(0, mBannerAdapter);
        mBannerAdapter.notifyRefresh(imgPaths, titleList);
    }

    @Override
    public void showBannerList(List<InfoBean> bannerList, List<String> imgPaths, List<String> titleList) {
        this.bannerList = bannerList;
        if ((mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) || (this.bannerList != null && this.bannerList.size() > 0)) {
            showInfo();
        } else {
            showNodata();
        }
        // Removing and then re-adding keeps a single banner at the top, even when showLocalBanner
        // has already added it.
        delegateAdapter.removeAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(0, mBannerAdapter);
        mBannerAdapter.notifyRefresh(imgPaths, titleList);
    }

    @Override
    public void showRefreshError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        // Same empty-state rule as a successful refresh, based on what is already on screen, so
        // cached content stays visible when the network call fails.
        if ((mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) || (bannerList != null && bannerList.size() > 0)) {
            showInfo();
        } else {
            showNodata();
        }
    }

    @Override
    public void showMoreError() {
        // Paging errors leave the list and empty state as they are; only the indicators are reset
        // and an offline toast may appear.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showTopMessage(String message) {
        listtopmessage.setVisibility(View.VISIBLE);
        // Shows the message in the top prompt view with the two prompt colours.
        listtopmessage.showview(R.color.prompt_text_color1, 0,
                message, R.color.prompt_text_color2, 0);
        // The prompt hides itself after 2000 ms, even after the views are unbound.
        TopPromptMessage prompt = listtopmessage;
        prompt.postDelayed(() -> prompt.setVisibility(View.GONE), 2000);
    }
}
