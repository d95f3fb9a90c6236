/*
 * Shows the TljBusinessBean matters found for one business bean, which is passed in through
 * intentActivity. initView reads that bean from the intent, builds a one-section vlayout list, and
 * wires up refresh and row clicks. initData then asks the presenter for page curpage using the
 * bean's task name. The presenter answers through showMatterList, showEmptyView or toastMessage.
 * Each of these ends any running refresh or load-more animation and decides whether the progress
 * bar and the no-data text are visible. Tapping a row opens that matter's detail page in
 * AppWebviewActivity.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessBean;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.adapter.BanshiMoreItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp.MoreBanshiItemConstract;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp.MoreBanshiItemPresenter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreBanshiSearchActivity extends BaseActivity<MoreBanshiItemPresenter> implements MoreBanshiItemConstract.View {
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
     * The bean this screen was opened for. It stays null if the intent carried no bundle, and then
     * initData sends no request.
     */
    private TljBusinessBean tljBusinessBean;
    private BanshiMoreItemAdapter mListAdapter;

    public static final String BUNDLE_NAME = "bundle_name";
    public static final String TLJ_BUSSINESS_BEAN_ENTITY = "tljbusinessbean_entity";
    private DelegateAdapter delegateAdapter;
    /**
     * Page number sent to the presenter, as a string, with every request.
     */
    public int curpage = 1;
    /**
     * Rows currently shown; the first page's list replaces it.
     */
    private List<TljBusinessBean> tljBusinessBeans = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_more;
    }

    /**
     * Wraps the bean in a Bundle under TLJ_BUSSINESS_BEAN_ENTITY and puts that bundle in the
     * intent under BUNDLE_NAME, the two keys that initView reads back.
     */
    public static void intentActivity(Activity activity, TljBusinessBean bean){
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, MoreBanshiSearchActivity.class);
        bundle.putParcelable(TLJ_BUSSINESS_BEAN_ENTITY, bean);
        intent.putExtra(BUNDLE_NAME, bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_title.setText("办事指南");
        iv_back.setOnClickListener((view)->{finish();});

        Bundle bundle = getIntent().getBundleExtra(BUNDLE_NAME);
        if(bundle != null){
            tljBusinessBean = bundle.getParcelable(TLJ_BUSSINESS_BEAN_ENTITY);
        }

        // The progress bar stays visible until a presenter response hides it.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Caps the pool at 20 recycled holders for view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        infoRv.setAdapter(delegateAdapter);
        // The adapter starts with a null list, so it shows no rows until showMatterList supplies
        // one.
        mListAdapter = new BanshiMoreItemAdapter(new LinearLayoutHelper(), null);
        delegateAdapter.addAdapter(mListAdapter);
        mListAdapter.setOnClickListener((object, position) -> {
            TljBusinessBean businessBean = (TljBusinessBean) object;
            // Builds the detail address from the tapped matter's task code and passes the task
            // code and task name on to AppWebviewActivity.
            AppWebviewActivity.intentActivity(MoreBanshiSearchActivity.this, "https://zwfw.nra.gov.cn/jmportal/resources/gjtljHtmls/railway/bsDetail/index.html?taskcode=" + businessBean.getTaskcode(), businessBean != null ? businessBean.getTaskname() : "", "", "", businessBean.getTaskcode(), businessBean.getTaskname(), "", false);
        });
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            infoPb.setVisibility(View.VISIBLE);
            nodataTv.setVisibility(View.GONE);
            // A refresh sends a new request only when the bean has a non-empty task name.
            if(tljBusinessBean != null && !TextUtils.isEmpty(tljBusinessBean.getTaskname())){
                presenter.requestMatterInfos(tljBusinessBean.getTaskname(), curpage + "");
            }
        });
        refreshLayout.setEnableLoadMore(true);
        // Load more sends no request: it stops the load-more animation at once and shows a
        // no-more-content toast.
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            refreshLayout.finishLoadMore();
            ToastUtils.showShort("暂无更多内容");
        });
    }

    @Override
    protected void initData() {
        if(presenter != null && tljBusinessBean != null){
            presenter.requestMatterInfos(tljBusinessBean.getTaskname(), curpage + "");
        }
    }

    @Override
    public void setPresenter() {
        presenter = new MoreBanshiItemPresenter();
    }

    @Override
    public void showEmptyView() {
        // Clearing the no-more-data flag after both animations end leaves the footer able to start
        // load more again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        showNodata();
    }

    @Override
    public void toastMessage(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        showInfo(msg);
    }

    /**
     * When offline, shows the network-error text instead of msg. It then hides the progress bar
     * and shows the no-data text only if no rows are held.
     */
    private void showInfo(String msg) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }else{
            ToastUtils.showShort(msg);
        }
        infoPb.setVisibility(View.GONE);
        if(tljBusinessBeans != null && tljBusinessBeans.size() > 0){
            nodataTv.setVisibility(View.GONE);
        }else{
            nodataTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike showInfo, this always shows the no-data text, and it toasts only when offline.
     */
    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMatterList(List<TljBusinessBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
        // On page 1, a non-empty list replaces the held rows. An empty list hands the adapter
        // null, so no rows show, and it shows the no-data text while the held list stays as it
        // was. Later pages are appended to the held rows.
        if(curpage == 1){
            if(tljBusinessBeans != null && list.size() > 0){
                this.tljBusinessBeans = list;
                mListAdapter.notifyChange(tljBusinessBeans);
            }else{
                mListAdapter.notifyChange(null);
                nodataTv.setVisibility(View.VISIBLE);
            }
        }else{
            if(tljBusinessBeans != null && mListAdapter != null){
                tljBusinessBeans.addAll(list);
                mListAdapter.notifyChange(tljBusinessBeans);
            }
        }
    }
}
