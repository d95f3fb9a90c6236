/*
 * Shows the details of one licence, picked by an id carried in the launching Intent, as a list of
 * images in a pull-to-refresh RecyclerView. initView reads the id, builds a vlayout
 * DelegateAdapter holding a single LincenceDetailListItemAdapter, and wires back and refresh.
 * initData then asks the LincencePresenter for the details. The presenter answers through
 * showLincenceDetails, showEmptyView or toastMessage; each stops the refresh indicators and hides
 * the progress bar before updating the item adapter. The curpage field decides whether a reply
 * replaces the shown list or is appended to it.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.licence.activity;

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
import com.eldero.android.product.appproject.tljzwfw.mine.licence.adapter.LincenceDetailListItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp.LincenceConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp.LincenceEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp.LincencePresenter;
import com.eldero.android.product.component.zhh.MyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LincenceDetailActivity extends BaseActivity<LincencePresenter> implements LincenceConstract.View {
    /**
     * Page counter: 1 means the next reply replaces tljMessageEntities, any other value means it
     * is appended; pull-to-refresh resets it to 1.
     */
    private int curpage=1;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_nodata_tv)
    TextView tv_nodata;
    private DelegateAdapter delegateAdapter;
    @BindView(R.id.home_progressbar)
    ProgressBar progressBar;
    private LincenceDetailListItemAdapter tljMessageListItemAdapter;
    /**
     * List currently shown; a first-page reply replaces it with the presenter's list reference
     * itself, so it can become null.
     */
    public List<LincenceEntity> tljMessageEntities = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Licence id passed to every presenter request; keeps its default when the Intent has no "id"
     * extra.
     */
    private String id="";

    /**
     * Stores the id under the "id" extra, the key initView reads back.
     */
    public static void intentActivity(final Activity activity,String id) {
        Intent intent = new Intent(activity, LincenceDetailActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_title.setText("我的证照");
        tv_nodata.setText("暂无证照详情");
        if (getIntent().getStringExtra("id")!=null){
            id=getIntent().getStringExtra("id");
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);
        // All rows use view type 0, so this pool keeps up to 10 recycled holders for the whole
        // list.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        homeRv.setRecycledViewPool(viewPool);
        // Must exist before initMsgListAdapter runs, since that method adds the item adapter to
        // it.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        rl_back.setOnClickListener(v -> {
            finish();
        });

        // Hides the empty-state text and resets curpage so the reply takes the replace branch of
        // showLincenceDetails.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
                tv_nodata.setVisibility(View.GONE);
                curpage=1;
                presenter.requestLincenceDetails(id);
        });
        // With load-more off, curpage is only ever set to 1 here, so every reply takes the replace
        // branch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        // Called after delegateAdapter is set so the item adapter can be registered with it.
        initMsgListAdapter();
    }

    @Override
    protected void initData() {
        // First load; the reply comes back through one of the View callbacks below.
        presenter.requestLincenceDetails(id);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.suggestion_detail_general_activity;
    }

    @Override
    public void setPresenter() {
        presenter=new LincencePresenter();
    }

    @Override
    public void showLincenceList(List<LincenceEntity> suggestionEntities) {

    }

    /**
     * Example: on page 1 with 3 entities the empty text is hidden and the adapter shows 3 rows;
     * with null or an empty list the empty text is shown and the adapter shows 0 rows.
     */
    @Override
    public void showLincenceDetails(List<LincenceEntity> suggestionEntities) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(curpage==1){
            tljMessageEntities=suggestionEntities;
            if(tljMessageEntities!=null&&tljMessageEntities.size()>0){
                tv_nodata.setVisibility(View.GONE);
            }else{
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }else{
            // Append branch: only a non-empty reply advances curpage; an empty one just shows a
            // short toast.
            if(suggestionEntities!=null&&suggestionEntities.size()>0){
                tljMessageEntities.addAll(suggestionEntities);
                curpage++;
            }else{
                ToastUtils.showShort("暂无更多内容");
            }
        }
        // Runs for both branches, so the adapter ends up holding the same list reference as
        // tljMessageEntities.
        tljMessageListItemAdapter.notifyChange(tljMessageEntities);
    }


    /**
     * Clears the adapter only when nothing is shown yet, so an empty reply after a successful load
     * leaves the earlier items on screen.
     */
    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(tljMessageEntities==null || tljMessageEntities.size()<=0)
            tljMessageListItemAdapter.notifyChange(null);
    }

    /**
     * Same rule as showEmptyView for keeping existing items, then shows the message as a short
     * toast.
     */
    @Override
    public void toastMessage(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(tljMessageEntities==null || tljMessageEntities.size()<=0)
            tljMessageListItemAdapter.notifyChange(null);
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(msg);
    }

    /**
     * Wraps the item adapter in a SingleLayoutHelper and registers it with delegateAdapter.
     */
    private void initMsgListAdapter(){
        tljMessageListItemAdapter = new LincenceDetailListItemAdapter(new SingleLayoutHelper());
        delegateAdapter.addAdapter(tljMessageListItemAdapter);
        tljMessageListItemAdapter.setOnClickListener(new MyView.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                if(item instanceof LincenceEntity){
                }
            }
        });
    }
}
