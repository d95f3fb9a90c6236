/*
 * Shows the current user's suggestions in a paged list with pull-to-refresh and load-more, and
 * opens a web form for a new one. initView reads the user's uuid into userid, sets up the
 * RecyclerView with a single SuggestionListItemAdapter and wires the listeners. onResume asks the
 * presenter for page 1 whenever userid is non-empty, so the list reloads each time the screen
 * resumes. Replies arrive through showSuggestionList, showEmptyView or toastMessage, which all
 * stop the refresh and load-more spinners. curpage tracks the last page asked for, and
 * tljMessageEntities holds every item shown so far.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.suggestion;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.activity.SuggestionDetailActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.adapter.SuggestionListItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionDetailEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionPresenter;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SuggestionListActivity extends BaseActivity<SuggestionPresenter> implements SuggestionConstract.View {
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
    private SuggestionListItemAdapter tljMessageListItemAdapter;
    /**
     * 1-based, and sent to the presenter as a string, so page 2 goes out as "2".
     */
    private int curpage = 1;
    public List<SuggestionEntity> tljMessageEntities = new ArrayList<>();

    /**
     * Stays empty when there is no stored user or uuid, and onResume then skips the request.
     */
    private String userid = "";
    @Override
    protected void onResume() {
        super.onResume();
        // Reset to 1 so that the reply replaces the list instead of being appended to it.
        curpage = 1;
        if(userid!=null && !TextUtils.isEmpty(userid)){
            presenter.requestSuggestionList(userid,curpage+"");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.suggestion_general_activity;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tv_title.setText("我的建议");
        btn_submit.setText("我要建议");
        tv_nodata.setText("暂无建议");
        // The stored user is read once, when the view is built; a login made while the screen
        // stays open keeps the old userid.
        TljUserBean user = new TljUserModel().querytljUser();
        if(user!=null){
            if(user.getUuid()!=null){
                userid = user.getUuid();
            }
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Hides the no-data text while the first page reloads; showSuggestionList shows it again
        // if page 1 comes back empty.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            tv_nodata.setVisibility(View.GONE);
            curpage = 1;
            presenter.requestSuggestionList(userid,curpage+"");
        });
        btn_submit.setOnClickListener((v)->{
            // The form URL carries userid as the user_id query parameter.
            String url = "https://service.example/jmportal/resources/html/suggest/index.html?user_id="+userid;
            WebviewActivity.intentActivity(SuggestionListActivity.this,url, "", "","");
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            // Pre-increment: with curpage at 1 this asks for page 2, and curpage stays at 2 unless
            // that page comes back empty.
            presenter.requestSuggestionList(userid,++curpage+"");
        });
        initMsgListAdapter();
    }

    @Override
    public void setPresenter() {
        presenter = new SuggestionPresenter();
    }

    @Override
    public void showSuggestionList(List<SuggestionEntity> list) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the list and may leave it null. Later pages are appended when non-empty;
        // an empty later page steps curpage back and shows a toast.
        if(curpage==1){
            tljMessageEntities = list;
            if(tljMessageEntities!=null && tljMessageEntities.size()>0){
                tv_nodata.setVisibility(View.GONE);
            }else{
                tv_nodata.setVisibility(View.VISIBLE);
            }
        }else{
            if(list!=null && list.size()>0){
                tljMessageEntities.addAll(list);
            }else{
                curpage--;
                ToastUtils.showShort("暂无更多内容");
            }
        }
        // Called on every reply, so the adapter always gets the current list object, even null
        // after an empty first page.
        tljMessageListItemAdapter.notifyChange(tljMessageEntities);
    }

    @Override
    public void showSuggestionDetails(List<SuggestionDetailEntity> list) {

    }

    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Pages already loaded stay on screen; the adapter is cleared only when nothing has been
        // loaded yet.
        if(tljMessageEntities == null || tljMessageEntities.size() <= 0){
            tljMessageListItemAdapter.notifyChange(null);
        }
    }

    @Override
    public void toastMessage(String s) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // As in showEmptyView, an error keeps the items already loaded and only clears an empty
        // list before the toast.
        if(tljMessageEntities == null || tljMessageEntities.size() <= 0){
            tljMessageListItemAdapter.notifyChange(null);
        }
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(s);
    }

    private void initMsgListAdapter(){
        // A single item adapter holds the whole list under a SingleLayoutHelper inside the
        // delegate adapter.
        tljMessageListItemAdapter = new SuggestionListItemAdapter(new SingleLayoutHelper());
        delegateAdapter.addAdapter(tljMessageListItemAdapter);
        tljMessageListItemAdapter.setOnClickListener((item,position) -> {
            if(item instanceof SuggestionEntity){
                // A quick second tap is dropped, so the detail screen opens only once.
                if(DoubleClickUtils.isDoubleClick()){
                    return;
                }
                SuggestionDetailActivity.intentActivity(SuggestionListActivity.this,((SuggestionEntity)item).getId());
            }
        });
    }
}
