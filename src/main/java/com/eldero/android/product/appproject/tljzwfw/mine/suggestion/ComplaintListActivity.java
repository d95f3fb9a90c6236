/*
 * Lists the user's complaints page by page and lets the user open one or start a new one. initView
 * sets the texts, reads the user id from the stored user, builds a vlayout RecyclerView with one
 * SuggestionListItemAdapter section, and hooks up the refresh, load-more, back and submit actions.
 * onResume then asks the SuggestionPresenter for page 1. Results arrive through showSuggestionList
 * into showList, which replaces the rows on page 1 and appends them on later pages, while
 * toastMessage and showEmptyView stop the progress indicators. pageNum and items are shared
 * between the listeners and these callbacks.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.suggestion;

import android.app.AlertDialog;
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
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionDetailEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionPresenter;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.activity.SuggestionDetailActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.adapter.SuggestionListItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ComplaintListActivity extends BaseActivity<SuggestionPresenter> implements SuggestionConstract.View {

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_nodata_tv)
    TextView tv_nodata;
    @BindView(R.id.fail_nodata_tv)
    TextView tv_fail_nodata;
    @BindView(R.id.home_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private SuggestionListItemAdapter listAdapter;

    /**
     * Starts at 1; it is reset to 1 on refresh and on resume, advanced by load-more and stepped
     * back in showList when a later page is empty.
     */
    private int pageNum = 1;
    /**
     * This is the RecyclerView's adapter, and it holds the list section. It is created in initView
     * before initListAdapter adds listAdapter to it.
     */
    private DelegateAdapter suggestionAdapter;

    /**
     * On page 1 this becomes the presenter's own list, and later pages are appended to that same
     * list object with addAll.
     */
    public List<SuggestionEntity> items = new ArrayList<>();
    /**
     * Stays empty until initView finds a uuid on the stored user. While it is empty, onResume
     * requests nothing.
     */
    private String userId = "";



    /**
     * Must run after suggestionAdapter exists, because the new section is added to it at once.
     */
    private void initListAdapter() {
        listAdapter = new SuggestionListItemAdapter(new SingleLayoutHelper());
        suggestionAdapter.addAdapter(listAdapter);
        listAdapter.setOnClickListener((item, position) -> {
            if (item instanceof SuggestionEntity){
                if (DoubleClickUtils.isDoubleClick()) {
                    // 快速点击需要处理的事务
                    return;
                }
                SuggestionEntity  entity= (SuggestionEntity) item;
                // Opens the detail screen for the tapped complaint's id.
                SuggestionDetailActivity.intentActivity(this,entity.getId());
            }

        });
    }

    @Override
    public void toastMessage(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rows are cleared only when nothing is loaded, so an error on a later page keeps the rows
        // already shown.
        if (items == null || items.size() <= 0) {
            listAdapter.notifyChange(null);
        }
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(msg);
    }

    @Override
    public void showSuggestionList(List<SuggestionEntity> list) {
        // Within this class, showList is called only here and always with success true.
        showList(list, true);
    }

    @Override
    public void showSuggestionDetails(List<SuggestionDetailEntity> list) {
    }

    public void showList(List<SuggestionEntity> itemList, Boolean success) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(success){
            tv_fail_nodata.setVisibility(View.GONE);
            // If page 1 returns 10 entries, they become items and the no-data text is hidden. If
            // it returns an empty list or null, the no-data text is shown instead.
            if (pageNum == 1) {
                items = itemList;
                if(items != null && items.size() > 0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                // Example: load-more has raised pageNum to 2 and the page comes back empty, so
                // pageNum returns to 1 and the next load-more asks for page 2 again.
                if (itemList != null && itemList.size() > 0) {
                    items.addAll(itemList);
                } else {
                    // An empty later page steps the page number back and shows a toast.
                    pageNum--;
                    ToastUtils.showShort("暂无更多内容");
                }
            }
            // The adapter is given the whole accumulated list each time, not only the new page.
            listAdapter.notifyChange(items);
        }else{
            // On failure the rows are left as they are, and only the error text replaces the
            // no-data text.
            tv_fail_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new SuggestionPresenter();
    }

    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Same rule as toastMessage: the list is cleared only when it is empty, so rows that are
        // already loaded survive.
        if (items == null || items.size() <= 0) {
            listAdapter.notifyChange(null);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.suggestion_general_activity;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的投诉");
        btn_submit.setText("我要投诉");
        tv_nodata.setText("暂无投诉");
        // The user is read once here. The submit listener captures this object, so its real-name
        // check uses the data as it was at this point.
        TljUserBean userInfo = new TljUserModel().querytljUser();
        if (userInfo != null && userInfo.getUuid() != null) {
            userId = userInfo.getUuid();
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homeRv.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled holders of view type 0 in the pool shared by this RecyclerView.
        viewPool.setMaxRecycledViews(0, 10);
        suggestionAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(suggestionAdapter);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh clears both empty-state texts and reloads from page 1.
        refreshLayout.setOnRefreshListener(layout -> {
            tv_nodata.setVisibility(View.GONE);
            tv_fail_nodata.setVisibility(View.GONE);
            pageNum = 1;
            // The page number is sent as text, for example "1".
            presenter.requestSuggestionList(userId, ""+pageNum);
        });
        btn_submit.setOnClickListener(v->{
            // only users with real-name authentication may submit a complaint
            if (userInfo != null && !StringUtils.isEmpty(userInfo.getCardid())) {
                // The user id is appended to the query string. An empty userId leaves a bare
                // user_id= parameter.
                String url = "https://portal.example/complaint/index.html?user_id=";
                WebviewActivity.intentActivity(this,url+userId,"","","");
            }else {
                showRealNameDialog();
            }
        });

        // Load-more asks for the next page; showList steps back when it brings nothing.
        refreshLayout.setOnLoadMoreListener(layout -> presenter.requestSuggestionList(userId, ""+ ++pageNum));
        initListAdapter();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen restarts paging at page 1, for example after coming back
        // from the detail screen or the web form.
        pageNum = 1;
        if (userId != null && !TextUtils.isEmpty(userId)) {
            presenter.requestSuggestionList(userId,""+pageNum);
        }
        // Each resume also posts the "requestRefreshFlag" event on RxBus with a null payload.
        RxBus.getInstace().post("requestRefreshFlag", null);
    }

    /**
     * Asks the user to complete real-name authentication first. The dialog's only button just
     * dismisses it.
     */
    public  void showRealNameDialog(){
        new AlertDialog.Builder(this)
                .setTitle("提示")//设置对话框标题
                .setMessage("请先实名认证")//设置显示的内容
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).create().show();
    }


}
