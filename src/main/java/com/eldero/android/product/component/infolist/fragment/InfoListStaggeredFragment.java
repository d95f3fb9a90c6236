/*
 * A lazy fragment that reads its arguments in initView and wires the search bar, the grid adapter
 * and both pull listeners there. It asks the InfoListPresenter for data only when it first becomes
 * visible. The presenter answers through the InfoListContract.View callbacks. Every list result or
 * error path ends in showState, which stops both pull indicators, hides the progress bar and
 * toggles the no-data text. The banner, empty-view and toastMessage callbacks do nothing here.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfolistStaggeredAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Picture list of a resource in two columns (commontype "4"), each picture in its own proportions:
 * cached rows first, then infolist.do; pull down to refresh, up for the next page.
 */
public class InfoListStaggeredFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {
    /**
     * Argument keys written by newInstance and read back in initView.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String IS_SEARCH = "IS_SEARCH";
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_gv)
    GridView infoGv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    /**
     * Set in initView; the listeners and onFirstUserVisible read it, so initView must run before
     * any request.
     */
    private String resourceId;
    private InfolistStaggeredAdapter mAdapter;

    public static InfoListStaggeredFragment newInstance(String resourceId, int isSearch) {
        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId);
        args.putInt(IS_SEARCH, isSearch);
        InfoListStaggeredFragment fragment = new InfoListStaggeredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_staggered_fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    protected void initView() {
        resourceId = getArguments().getString(RESOURCE_ID);
        // A missing or zero IS_SEARCH hides the search bar; any nonzero value shows it.
        searchRl.setVisibility(getArguments().getInt(IS_SEARCH, 0) != 0 ? View.VISIBLE : View.GONE);
        searchRl.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // Passes this resource to SearchActivity under the "resourceid" extra.
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });
        mAdapter = new InfolistStaggeredAdapter(getActivity());
        infoGv.setAdapter(mAdapter);
        // Pulling down asks for the first page again, with LIST_COUNT rows.
        refreshLayout.setOnRefreshListener(refreshlayout -> presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false));
        // The next page starts after the last row shown; with no rows there is nothing to follow.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            List<InfoBean> infos = mAdapter.getList();
            if (infos.size() > 0) {
                InfoBean last = infos.get(infos.size() - 1);
                // The last row's topId, orderId and time are passed as the cursor for the
                // following page, with type 2 and a page size of LIST_COUNT.
                presenter.requestMore(resourceId, String.valueOf(last.getTopId()), String.valueOf(last.getOrderId()),
                        last.getTime(), 2, BaseConfig.LIST_COUNT);
            } else {
                // No request is made, so no callback would stop the load-more indicator; it is
                // finished here.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onFirstUserVisible() {
        // Stays visible until the first callback reaches showState.
        infoPb.setVisibility(View.VISIBLE);
        // The stored list is queried before the network refresh, so cached rows can show while the
        // refresh runs. If the cached list comes back empty, showState can show the no-data text
        // until the refresh returns.
        presenter.queryInfoList(resourceId, BaseConfig.LIST_COUNT, false);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    /** Ends the pull and shows the no-data text when no row is shown. */
    private void showState() {
        // Both indicators are finished whichever one was active; finishing the idle one is
        // harmless to the shared flow.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        infoPb.setVisibility(View.GONE);
        // The no-data text follows the adapter's row count, so an error with rows already shown
        // keeps them visible.
        nodataTv.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLocalList(List<InfoBean> infoList) {
        // Cached and refreshed rows both go through notifyRefresh, while showMoreInfoList uses
        // notifyMore.
        mAdapter.notifyRefresh(infoList);
        showState();
    }

    @Override
    public void showRefreshList(List<InfoBean> infoList) {
        mAdapter.notifyRefresh(infoList);
        showState();
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infoList) {
        mAdapter.notifyMore(infoList);
        showState();
    }

    @Override
    public void showRefreshError() {
        // A failed refresh or failed page load leaves the rows as they are and only ends the
        // loading state.
        showState();
    }

    @Override
    public void showMoreError() {
        showState();
    }

    @Override
    public void showTopMessage(String message) {
        // Top messages become a short toast, whereas toastMessage below shows nothing.
        ToastUtils.showShort(message);
    }

    @Override
    public void showLocalBanner(List<InfoBean> bannerList, List<String> imgPaths, List<String> titleList) {
    }

    @Override
    public void showBannerList(List<InfoBean> bannerList, List<String> imgPaths, List<String> titleList) {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String message) {
    }
}
