/*
 * Shows the signed-in user's list of filed items as a paged, pull-to-refresh list, and opens a web
 * page for an item when it is tapped. initView reads the user's card id, builds the RecyclerView
 * with its adapter and wires the refresh and load-more gestures. initData and both gestures ask
 * HandlingPresenter for a page of rows by card id and page number. The presenter answers through
 * showHandlingList, showEmptyView or toastMessage, and each of these stops the progress bar and
 * the refresh and load-more spinners. curpage and tljMessageEntities are the state shared by these
 * callbacks.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.handling;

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
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.handling.adapter.HanldingListItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.handling.mvp.HandlingConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.handling.mvp.HandlingEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.handling.mvp.HandlingPresenter;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HandlingListActivity extends BaseActivity<HandlingPresenter> implements HandlingConstract.View {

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
    private HanldingListItemAdapter tljMessageListItemAdapter;
    /**
     * One-based page number, sent to the presenter as a string. Refresh resets it to 1, load more
     * raises it first, and an empty load-more page lowers it again.
     */
    private int curpage=1;
    /**
     * Rows loaded so far. On page 1 it becomes the very list the presenter delivered, and later
     * pages are appended to that same list. The adapter is handed this reference, not a copy.
     */
    public List<HandlingEntity> tljMessageEntities=new ArrayList<>();
    /**
     * Stays empty unless initView finds a stored user whose uuid is not null; requests are then
     * sent with an empty card id.
     */
    private  String cardid="";


    @Override
    protected int getContentViewId() {
        return R.layout.handling_general_activity;
    }

    public void setPresenter() {
        presenter = new HandlingPresenter();
    }

    /**
     * 无数据展示的页面
     */
    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rows are cleared only when nothing has loaded yet, so a failed load-more keeps the rows
        // already shown.
        if(tljMessageEntities==null||tljMessageEntities.size()<=0){
            tljMessageListItemAdapter.notifyChange(null);
        }
    }

    /**
     * 弹出提示
     */
    @Override
    public void toastMessage(String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Same rule as showEmptyView: an error on a later page leaves the loaded rows in place.
        if(tljMessageEntities==null||tljMessageEntities.size()<=0){
            tljMessageListItemAdapter.notifyChange(null);
        }
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(message);
    }

    protected void initView() {
        tv_title.setText("我的办件");
        tv_nodata.setText("暂无办件");
        // The card id is taken only when the stored user has a uuid, even though the card id
        // itself is read from a different getter.
        TljUserBean tljUserBean=new TljUserModel().querytljUser();
        if(tljUserBean!=null&&tljUserBean.getUuid()!=null){
            cardid=tljUserBean.getCardid();
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to ten recycled views of view type 0 in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 10);
        homeRv.setRecycledViewPool(viewPool);
        // initMsgListAdapter registers its adapter with this instance, so it must be created
        // before that call.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A refresh hides the empty text and restarts from page 1; showHandlingList then replaces
        // the list rather than appending to it.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            tv_nodata.setVisibility(View.GONE);
            curpage=1;
            presenter.requestHandlingList(cardid,curpage+"");
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            curpage++;
            presenter.requestHandlingList(cardid,curpage+"");
        });
        // Must run after delegateAdapter is assigned above, because it adds the item adapter to
        // it.
        initMsgListAdapter();
    }

    protected void initData() {
        // Relies on initView having already set cardid and created the adapter that the response
        // callbacks update.
        presenter.requestHandlingList(cardid,curpage+"");
    }

    private void initMsgListAdapter() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        tljMessageListItemAdapter = new HanldingListItemAdapter(singleLayoutHelper);
        delegateAdapter.addAdapter(tljMessageListItemAdapter);
        tljMessageListItemAdapter.setOnClickListener((o,index) -> {
            if (o instanceof HandlingEntity) {
                //双击拦截
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                HandlingEntity entity=(HandlingEntity)o;
                // Opens a web page with the tapped entry's task code and row guid appended as
                // query parameters. The last three arguments are passed as empty strings.
                WebviewActivity.intentActivity(HandlingListActivity.this,"https://service-portal.example/jmportal/resources/gjtljHtmls/railway/work-progress/index.html?taskcode="+entity.getTask_code()+"&rowguid="+entity.getRow_guid(),"","","");
            }
        });
    }
    /**
     * 办事列表
     */
    @Override
    public void showHandlingList(List<HandlingEntity> handlingEntities) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: page 1 returns 10 rows, so 10 are shown. Load more asks for page 2, which
        // returns 5, giving 15 rows. The next load more asks for page 3; an empty result drops
        // curpage back to 2 and the 15 rows stay.
        if(curpage==1){
            tljMessageEntities=handlingEntities;
            if(this.tljMessageEntities!=null&&this.tljMessageEntities.size()>0){
                tv_nodata.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            if(handlingEntities!=null&&handlingEntities.size()>0){
                if(tljMessageEntities==null){
                    tljMessageEntities=new ArrayList<>();
                }
                tljMessageEntities.addAll(handlingEntities);
            } else{
                // no further page: step back so the next load more asks for it again
                curpage--;
                ToastUtils.showShort("暂无更多内容");
            }
        }
        // Called on every path, so the adapter always shows the current list, or nothing when page
        // 1 came back null.
        tljMessageListItemAdapter.notifyChange(tljMessageEntities);
    }
}
