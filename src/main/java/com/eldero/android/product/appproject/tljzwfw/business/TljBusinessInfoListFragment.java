/*
 * Shows a paged, pull-to-refresh list of business items loaded through
 * TljBusinessInfoListPresenter. curpage drives the paging: pull-to-refresh resets it to 1, the
 * initial load and load-more request the current value, and every list result increments it. A
 * result for page 1 replaces the held list, later pages append to it, and the adapter is given the
 * whole list each time. Each result or error callback first ends the refresh and load-more
 * animations, then hides the progress bar and decides whether the no-data text shows. Tapping an
 * item opens a detail web page for its taskcode.
 */
package com.eldero.android.product.appproject.tljzwfw.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.business.adapter.TljBussinessItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessBean;
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessInfoListContract;
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessInfoListPresenter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TljBusinessInfoListFragment extends BaseLazyFragment<TljBusinessInfoListPresenter> implements TljBusinessInfoListContract.View {
    @BindView(R.id.info_rv)
    RecyclerView infoRv;

    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;

    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    private DelegateAdapter delegateAdapter;
    private TljBussinessItemAdapter mListAdapter;
    /**
     * Next page to request; it starts at 1 and only pull-to-refresh resets it.
     */
    public int curpage = 1;
    /**
     * Items gathered across pages; page 1 replaces this list and later pages append to it, and
     * showInfo reads it to decide on the no-data text.
     */
    private List<TljBusinessBean> tljBusinessBeans = new ArrayList<>();

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    /**
     * Only shows the loading state; the first request itself is made in initData.
     */
    @Override
    protected void onFirstUserVisible() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.tlj_business_infolist;
    }


    @Override
    protected void initView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Caps pooled recycled views of view type 0 at 20.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        infoRv.setAdapter(delegateAdapter);

        //列表Adapter
        mListAdapter = new TljBussinessItemAdapter(new LinearLayoutHelper(), null);
        delegateAdapter.addAdapter(mListAdapter);
        //列表点击事件
        mListAdapter.setOnClickListener((item, position) -> {
            //进入详情
            TljBusinessBean tljBusinessBean  = (TljBusinessBean) item;
            // The detail page is chosen by the item's taskcode, appended as a query parameter.
            String webVeiwUrl = "https://zwfw.nra.gov.cn/jmportal/resources/gjtljHtmls/railway/bsDetail/index.html?taskcode=" +
                    tljBusinessBean.getTaskcode();
            AppWebviewActivity.intentActivity(getActivity(),webVeiwUrl, tljBusinessBean != null ? tljBusinessBean.getTaskname() : "", "", ""
                    , tljBusinessBean.getTaskcode(), tljBusinessBean.getTaskname(), "", false);
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes showRefreshList replace the list rather than append to it.
            curpage = 1;
            infoPb.setVisibility(View.VISIBLE);
            nodataTv.setVisibility(View.GONE);
            presenter.requestRefresh(curpage);
        });

        //上拉加载
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // curpage already points past the last loaded page because showRefreshList increments
            // it after every result.
            presenter.requestRefresh(curpage);
        });
    }

    @Override
    protected void initData() {
        // The first load, made while curpage is still 1.
        presenter.requestRefresh(curpage);
    }

    @Override
    public void setPresenter() {
        presenter = new TljBusinessInfoListPresenter();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Keeps load-more enabled after an empty result, an error or a normal result.
        refreshLayout.setNoMoreData(false);
        showNodata();
    }

    @Override
    public void toastMessage(String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        showInfo(message);
    }


    private void showInfo(String message) {
        // When offline, the network error text is shown instead of the presenter's message.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        } else {
            ToastUtils.showShort(message);
        }
        infoPb.setVisibility(View.GONE);
        // An error keeps any loaded items on screen; the no-data text shows only when nothing is
        // held.
        if (tljBusinessBeans != null && tljBusinessBeans.size() > 0) {
            nodataTv.setVisibility(View.GONE);
        } else {
            nodataTv.setVisibility(View.VISIBLE);
        }
    }

    private void showNodata() {
        //提示无网络
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshList(List<TljBusinessBean> tljBusinessBeans) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
        // Page 1 replaces the list: for example, a refresh returning 10 items holds exactly those
        // 10, and curpage then becomes 2.
        if (curpage == 1) {
            if (tljBusinessBeans != null && tljBusinessBeans.size() > 0) {
                this.tljBusinessBeans = tljBusinessBeans;
                //刷新数据
                mListAdapter.notifyChange(this.tljBusinessBeans);
            } else {
                // A fresh empty list, rather than null, lets later pages append to it.
                this.tljBusinessBeans = new ArrayList<>();
                mListAdapter.notifyChange(null);
                nodataTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (tljBusinessBeans != null && tljBusinessBeans.size() > 0) {
                // Appends and passes the full list to the adapter: with 10 items held, a page-2
                // result of 10 gives 20 items, and curpage becomes 3.
                this.tljBusinessBeans.addAll(tljBusinessBeans);
                //刷新数据
                mListAdapter.notifyChange(this.tljBusinessBeans);
            } else {
                ToastUtils.showShort("暂无更多内容");
            }
        }
        // Runs for every result, including an empty one, so the next load-more asks for the page
        // after this one.
        curpage++;
    }
}
