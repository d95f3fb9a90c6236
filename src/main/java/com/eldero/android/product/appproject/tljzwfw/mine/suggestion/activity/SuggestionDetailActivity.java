/*
 * Shows the detail entries for one suggestion, whose id comes from the launching Intent, in a
 * vlayout-backed RecyclerView with pull-to-refresh. initView wires the list, the refresh gesture
 * and the back button, and creates the single row adapter. initData then asks the
 * SuggestionPresenter for that id's details. The presenter answers through the
 * SuggestionConstract.View callbacks, which hide the progress bar, end any refresh, and hand the
 * current entity list to the adapter. curpage starts at 1 and the shown paths only ever reset it
 * to 1, so each response replaces the list rather than appending to it.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.suggestion.activity;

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
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.adapter.SuggestionDetailListItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionDetailEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SuggestionDetailActivity extends BaseActivity<SuggestionPresenter> implements
        SuggestionConstract.View {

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
    /**
     * Page 1 means a response replaces tljMessageEntities; any other value appends to it instead.
     */
    private int curpage = 1;// 当前页数
    private SuggestionDetailListItemAdapter tljMessageListItemAdapter;
    /**
     * Holds the last list handed to the adapter; showSuggestionDetails stores the presenter's list
     * reference itself here, so this can become null.
     */
    public List<SuggestionDetailEntity> tljMessageEntities = new ArrayList<>();
    /**
     * Keeps its initial value when the Intent has no id extra; requests are still sent with that
     * value.
     */
    private String id = "";


    /**
     * Starts this screen from the given activity, passing the suggestion id as the "id" extra that
     * initView reads back.
     */
    public static void intentActivity(Activity activity,String id) {
        Intent intent = new Intent(activity, SuggestionDetailActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {

        tv_title.setText("我的建议");

        tv_nodata.setText("暂无建议详情");

        // A missing extra leaves id at its initial value instead of null, so requests never carry
        // null.
        if (getIntent().getStringExtra("id")!=null) {
            id = getIntent().getStringExtra("id");
        }

        //Rv流式布局
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);
        // The dedicated pool caches up to 10 views of type 0; the adapter reports type 0 for every
        // row, so this cap covers all rows.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homeRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        rl_back.setOnClickListener(v -> finish());

        // Refresh resets to page 1 and hides the no-data text before re-requesting the same id;
        // showSuggestionDetails decides whether that text shows again.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            //刷新
            curpage = 1;
            tv_nodata.setVisibility(View.GONE);
            presenter.requestSuggestionDetails(id);
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        //消息
        initMsgListAdapter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.suggestion_detail_general_activity;
    }

    /**
     * Sends the first request with the id that initView read from the Intent.
     */
    @Override
    protected void initData() {
            presenter.requestSuggestionDetails(id);
    }

    @Override
    public void setPresenter() {
        presenter = new SuggestionPresenter();
    }

    @Override
    public void showSuggestionList(List<SuggestionEntity> list) {

    }

    /**
     * Ends the loading indicators; the adapter is cleared only when nothing is shown yet, so an
     * empty reply after a successful load keeps the old rows.
     */
    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (tljMessageEntities==null||tljMessageEntities.size()<=0){
            tljMessageListItemAdapter.notifyChange(null);
        }
    }

    /**
     * Behaves like showEmptyView, then shows the presenter's text as a short toast.
     */
    @Override
    public void toastMessage(String text) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (tljMessageEntities==null||tljMessageEntities.size()<=0){
            tljMessageListItemAdapter.notifyChange(null);
        }
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(text);

    }


    /**
     * On page 1 the given list replaces the stored one, and the no-data text tracks whether it has
     * rows: an empty or null list shows the text and the adapter reports 0 rows. On other pages
     * only a non-empty list is appended and advances curpage. The adapter is refreshed in every
     * case.
     */
    @Override
    public void showSuggestionDetails(List<SuggestionDetailEntity> list) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (curpage == 1) {
            tljMessageEntities = list;
            if (tljMessageEntities !=null&& tljMessageEntities.size()>0){
                tv_nodata.setVisibility(View.GONE);
            }else {
                tv_nodata.setVisibility(View.VISIBLE);
            }
        } else {
            if (list !=null&& list.size()>0){
                tljMessageEntities.addAll(list);
                curpage++;
            }else {
                ToastUtils.showShort("暂无更多内容");
            }

        }
        tljMessageListItemAdapter.notifyChange(tljMessageEntities);
    }

    /**
     * Must run after initView has created delegateAdapter; a listener is set because the row
     * holder calls it on every row tap.
     */
    private void initMsgListAdapter() {
        tljMessageListItemAdapter = new SuggestionDetailListItemAdapter(new SingleLayoutHelper());
        delegateAdapter.addAdapter(tljMessageListItemAdapter);
        //点击
        tljMessageListItemAdapter.setOnClickListener((object, position) -> {
            if (object instanceof SuggestionDetailEntity){
            }
        });

    }
}
