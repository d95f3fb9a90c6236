/*
 * Lists the InfoBean entries of one resource, for an InfoBean passed in through newInstance, with
 * pull-to-refresh and paged load more. initView reads that bean, builds a one-section vlayout
 * list, and wires up clicks and both gestures. initData asks the presenter for page 1 using the
 * bean's resource name and id. The presenter answers a refresh through showRefreshList or
 * showRefreshError, and a load more through showMoreInfoList or showMoreError; each of these four
 * ends both animations. curPage holds the next page to ask for and advances only when a response
 * carries items.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.adapter.InfoMoreItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp.MoreInfoListContract;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp.MoreInfoListPresenter;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.zhh.MyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoSearchActivity extends BaseActivity<MoreInfoListPresenter> implements MoreInfoListContract.View {

    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * The bean this screen was opened for. If the intent lacked the bundle it stays null, and
     * neither initData nor the gestures send requests.
     */
    private InfoBean infoBean;
    private List<InfoBean> infoBeans = new ArrayList<>();
    /**
     * Next page to request. For example, initData asks for 1 and a non-empty first page moves
     * curPage to 2; load more then asks for 2, and a non-empty answer moves it to 3.
     */
    private int curPage = 1;
    private InfoMoreItemAdapter infoMoreItemAdapter;
    private DelegateAdapter delegateAdapter;

    public static final String BUNDLE_NAME = "bundle_name";
    public static final String INFO_BEAN_ENTITY = "infobean_entity";

    public static void newInstance(Activity activity, InfoBean infoBean) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, MoreInfoSearchActivity.class);
        bundle.putParcelable(INFO_BEAN_ENTITY, infoBean);
        intent.putExtra(BUNDLE_NAME, bundle);
        activity.startActivity(intent);
    }

    private void initAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Caps the pool at 10 recycled holders for view type 2.
        viewPool.setMaxRecycledViews(2, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        infoMoreItemAdapter = new InfoMoreItemAdapter(new LinearLayoutHelper(), new ArrayList<>());
        delegateAdapter.addAdapter(infoMoreItemAdapter);
        infoRv.setAdapter(delegateAdapter);
    }

    @Override
    protected void initView() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        tv_title.setText("政策法规");
        iv_back.setOnClickListener((view)->{finish();});
        Bundle bundle = getIntent().getBundleExtra(BUNDLE_NAME);
        if(bundle != null){
            infoBean = bundle.getParcelable(INFO_BEAN_ENTITY);
        }
        initAdapter();
        infoMoreItemAdapter.setOnClickListener(new MyView.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                if (object instanceof InfoBean) {
                    ListIntentMethod.intentActivity(MoreInfoSearchActivity.this, (InfoBean) object, "");
                }
            }
        });
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            if (infoBean != null) {
                // A refresh restarts from page 1, so its result replaces the list rather than
                // extending it.
                curPage = 1;
                presenter.requestRefresh(infoBean.getResName(), infoBean.getResourceId(), "" + curPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            if (infoBean != null) {
                // Load more sends the current curPage without changing it; only a non-empty answer
                // advances it.
                presenter.requestMore(infoBean.getResName(), infoBean.getResourceId(), "" + curPage);
            }
        });
    }

    @Override
    protected void initData() {
        if (infoBean != null && presenter != null) {
            curPage = 1;
            presenter.requestRefresh(infoBean.getResName(), infoBean.getResourceId(), "" + curPage);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new MoreInfoListPresenter();
    }

    @Override
    public void toastMessage(String msg) {
        // Only shows a toast; the animations, the progress bar and the no-data text are left as
        // they are.
        ToastUtils.showShort(msg);
    }

    /**
     * Hides both the progress bar and the no-data text, first toasting the network-error text when
     * offline.
     */
    private void showInfo() {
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
    public void showRefreshList(List<InfoBean> list) {
        // The received list itself becomes the held list, so later pages from showMoreInfoList are
        // appended into it. A null list becomes an empty one.
        infoBeans = list != null ? list : new ArrayList<>();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        infoMoreItemAdapter.notifyChange(infoBeans);
        // A non-empty first page moves curPage to 2 and hides the no-data text. An empty first
        // page leaves curPage at 1 and shows that text.
        if (infoBeans != null && infoBeans.size() > 0) {
            curPage++;
            showInfo();
        } else {
            showNodata();
        }

    }

    @Override
    public void showMoreInfoList(List<InfoBean> list) {
        // A null or empty page changes neither the rows nor curPage, so the next load more asks
        // for the same page again.
        if (list != null && list.size() > 0) {
            infoBeans.addAll(list);
            curPage++;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        infoMoreItemAdapter.notifyChange(infoBeans);
    }

    @Override
    public void showRefreshError() {
        // A failed refresh keeps any rows already shown and shows the no-data text only when none
        // are held.
        if (infoBeans != null && infoBeans.size() > 0) {
            showInfo();
        } else {
            showNodata();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showMoreError() {
        // A failed load more leaves the rows and curPage unchanged and just ends the animations,
        // toasting only when offline.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_more;
    }
}
