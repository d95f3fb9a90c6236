/*
 * Shows the signed-in user's advisory requests as a paged list with pull-to-refresh and load-more.
 * It reads the stored user's uuid and asks AdvisoryPresenter for page 1 in initData. The presenter
 * answers through the AdvisoryConstract.View callbacks: showAdvisoryList with data, showEmptyView
 * with nothing, and toastMessage on an error. Each callback stops the refresh and load-more
 * animations and pushes tljMessageEntities into the single vlayout sub-adapter. Tapping a row
 * opens AdvisroyDetailActivity with that entry's id.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.advisory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.activity.AdvisroyDetailActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.adapter.AdvisoryListItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryDetailEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryPresenter;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvisoryListActivity extends BaseActivity<AdvisoryPresenter> implements AdvisoryConstract.View {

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
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private DelegateAdapter delegateAdapter;
    private AdvisoryListItemAdapter tljMessageListItemAdapter;
    /**
     * One-based page number sent to the presenter as a string. Refresh resets it to 1 and
     * load-more raises it by one. For example, at page 3 a load-more asks for "4"; if that page is
     * empty it steps back to 3, so the next load-more asks for "4" again.
     */
    private int curpage = 1;
    /**
     * Rows currently shown. Page 1 replaces it with the presenter's list itself, which may be
     * null, and later pages are appended to that same list.
     */
    public List<AdvisoryEntity> tljMessageEntities = new ArrayList<>();

    /**
     * Stays empty when no user is stored or the user has no uuid, and is then sent to the
     * presenter as the empty string.
     */
    private String userid = "";

    @Override
    protected int getContentViewId() {
        return R.layout.suggestion_general_activity;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的咨询");
        btn_submit.setText("我要咨询");
        tv_nodata.setText("暂无咨询");
        btn_submit.setVisibility(View.GONE);

        TljUserBean tljUserBean = new TljUserModel().querytljUser();
        if (tljUserBean != null && tljUserBean.getUuid() != null){
            userid = tljUserBean.getUuid();
        }

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 recycled holders for view type 0 in a pool owned by this list.
        recycledViewPool.setMaxRecycledViews(0, 10);
        homeRv.setRecycledViewPool(recycledViewPool);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * 刷新接口
         */
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // Hides the no-data text before reloading; showAdvisoryList shows it again if page 1
            // comes back empty.
            tv_nodata.setVisibility(View.GONE);
            curpage = 1;
            presenter.requestAdvisoryList( userid,curpage+"");
        });

        // The button is set to GONE above, so this web-view launch only runs if something makes it
        // visible again.
        btn_submit.setOnClickListener(view -> WebviewActivity.intentActivity(this,"https://www.baidu.com","", "", ""));
        /**
         * 上拉加载回调接口
         */
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // Load-more asks for the next page; an empty reply steps curpage back.
            presenter.requestAdvisoryList( userid,++curpage+"");
        });
        // Must run after delegateAdapter is created, because it adds the item adapter to it. The
        // callbacks below also call notifyChange on that adapter, so they rely on it existing.
        initMsgListAdapter();
    }

    @Override
    protected void initData() {
        // Sends the first request with curpage, which is 1 unless a refresh or load-more has
        // already changed it.
        presenter.requestAdvisoryList( userid,curpage+"");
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
        // Clears the adapter only when nothing is loaded yet, so rows already shown stay put when
        // a later page comes back empty.
        if(tljMessageEntities == null || tljMessageEntities.size() <= 0){
            tljMessageListItemAdapter.notifyChange(null);
        }
    }

    @Override
    public void toastMessage(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On an error the loaded rows are likewise kept, and the list is cleared only when it
        // holds nothing.
        if(tljMessageEntities == null || tljMessageEntities.size() <= 0){
            tljMessageListItemAdapter.notifyChange(null);
        }
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(msg);
    }

    /**
     * 初始化咨询列表适配器
     */
    private void initMsgListAdapter(){
        tljMessageListItemAdapter = new AdvisoryListItemAdapter(new SingleLayoutHelper());
        delegateAdapter.addAdapter(tljMessageListItemAdapter);
        // Only AdvisoryEntity rows react. A tap that DoubleClickUtils reports as a double click is
        // dropped, so a quick second tap does not open a second detail screen.
        tljMessageListItemAdapter.setOnClickListener((objects1, position) -> {
            if (objects1 instanceof AdvisoryEntity) {
                if(DoubleClickUtils.isDoubleClick()){
                    return;
                }
                AdvisroyDetailActivity.intentActivity(this,((AdvisoryEntity) objects1).getId());
            }
        });
    }

    @Override
    public void showAdvisoryList(List<AdvisoryEntity> items) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the list, and a null or empty result shows the "no data" text. Later
        // pages append when items come back; otherwise curpage steps back and a toast says there is
        // no more.
        if(curpage == 1){
            // Takes the reply list as is. Items from a later page will be appended to this same
            // object.
            tljMessageEntities = items;
            if(tljMessageEntities != null&& tljMessageEntities.size() > 0){
                tv_nodata.setVisibility(View.GONE);
            }else {
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }else {
            if(items != null && items.size() > 0){
                tljMessageEntities.addAll(items);
            }else{
                curpage--;
                ToastUtils.showShort("暂无更多内容");
            }
        }
        // Always hands over the whole list, or null when page 1 came back null, rather than only
        // the new rows.
        tljMessageListItemAdapter.notifyChange(tljMessageEntities);
    }

    @Override
    public void showAdvisoryDetails(List<AdvisoryDetailEntity> items) {

    }
}
