/*
 * Shows the detail entries of one advisory, whose id arrives as the "id" intent extra set by
 * intentActivity. It asks AdvisoryPresenter for the details of that id in initData and again on
 * each pull-to-refresh; load-more is switched off. Replies come back through showAdvisoryDetails,
 * showEmptyView or toastMessage. Each of these stops the refresh animation and pushes
 * tljMessageEntities into the single vlayout sub-adapter.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.advisory.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.adapter.AdvisoryDetailListItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryDetailEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryPresenter;
import com.eldero.android.product.component.zhh.MyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvisroyDetailActivity extends BaseActivity<AdvisoryPresenter> implements AdvisoryConstract.View {

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_nodata_tv)
    TextView tv_nodata;
    @BindView(R.id.home_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    private DelegateAdapter delegateAdapter;
    private AdvisoryDetailListItemAdapter tljMessageListItemAdapter;
    /**
     * Set to 1 on each refresh. The detail request carries no page number.
     */
    private int curpage = 1;
    /**
     * Detail rows shown. A reply that takes the page-1 path replaces this with the presenter's
     * list itself, which may be null.
     */
    public List<AdvisoryDetailEntity> tljMessageEntities = new ArrayList<>();

    private String id = "";
    /**
     * Stores the id under the "id" key, which initView reads back. Passing null leaves the
     * screen's id as the empty string.
     */
    public static void intentActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, AdvisroyDetailActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.suggestion_detail_general_activity;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的咨询");
        tv_nodata.setText("暂无咨询详情");
        // When the extra is missing, id stays "" and the detail request is sent with the empty
        // string.
        if (getIntent().getStringExtra("id") != null){
            id = getIntent().getStringExtra("id");
        }

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 10);
        homeRv.setRecycledViewPool(recycledViewPool);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        rl_back.setOnClickListener(view -> finish());
        /**
         * 刷新接口
         */
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            tv_nodata.setVisibility(View.GONE);
            curpage = 1;
            // Reloads every detail entry of the same id, because the request takes no page
            // argument.
            presenter.requestAdvisoryDetails( id);
        });
        // With load-more and auto load-more off, only the first request and pull-to-refresh start
        // a request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        initMsgListAdapter();
    }

    @Override
    protected void initData() {
        presenter.requestAdvisoryDetails( id);
    }

    @Override
    public void setPresenter() {
        presenter = new AdvisoryPresenter();
    }

    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // When nothing is loaded yet, the adapter is cleared and the no-data text is shown as
        // well.
        if(tljMessageEntities == null || tljMessageEntities.size() <= 0){
            tljMessageListItemAdapter.notifyChange(null);
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void toastMessage(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rows already shown are kept on an error. The adapter is cleared only when the list is
        // empty, and the no-data text is left as it is.
        if(tljMessageEntities == null || tljMessageEntities.size() <= 0){
            tljMessageListItemAdapter.notifyChange(null);
        }
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(msg);
    }

    /**
     * 初始化咨询详情适配器
     */
    private void initMsgListAdapter(){
        tljMessageListItemAdapter = new AdvisoryDetailListItemAdapter(new SingleLayoutHelper());
        delegateAdapter.addAdapter(tljMessageListItemAdapter);
        tljMessageListItemAdapter.setOnClickListener(new MyView.OnItemClickListener() {
            @Override
            public void onItemClick(Object objects, int position) {
                if (objects instanceof AdvisoryDetailEntity) {
                }
            }
        });
    }

    @Override
    public void showAdvisoryDetails(List<AdvisoryDetailEntity> items) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // While curpage is 1, the reply replaces the list, and the no-data text is shown for a
        // null or empty reply and hidden otherwise.
        if(curpage == 1){
            tljMessageEntities = items;
            if(tljMessageEntities != null&& tljMessageEntities.size() > 0){
                tv_nodata.setVisibility(View.GONE);
            }else {
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }else {
            if(items != null && items.size() > 0){
                tljMessageEntities.addAll(items);
                curpage++;
            }else{
                ToastUtils.showShort("暂无更多内容");
            }
        }
        // Pushes the whole list to the adapter, or null when the reply was null.
        tljMessageListItemAdapter.notifyChange(tljMessageEntities);
    }

    @Override
    public void showAdvisoryList(List<AdvisoryEntity> items) {

    }
}
