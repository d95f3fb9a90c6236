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
import com.alibaba.android.vlayout.a.k;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionType;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionItem;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionPresenter;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionContract.SuggestionView;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.activity.SuggestionDetailActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.adapter.SuggestionListItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.user.model.UserInfo;
import com.eldero.android.product.appproject.tljzwfw.mine.user.model.UserManager;
import com.eldero.android.product.event.StickyEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current user's complaints in pages, with pull-to-refresh and load-more, and a button
 * that opens the complaint form.
 */
public class ComplaintListActivity extends BaseActivity<SuggestionPresenter> implements SuggestionView {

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
     * Starts at 1; it is reset to 1 on refresh and on resume and advanced only in showList.
     */
    private int pageNum = 1;
    private DelegateAdapter suggestionAdapter;

    public List<SuggestionItem> items = new ArrayList<>();
    private String userId = "";



    private void initListAdapter() {
        listAdapter = new SuggestionListItemAdapter(new k(),"2");
        suggestionAdapter.addAdapter(listAdapter);
        // The "2" is also passed to the detail screen, so the adapter and the detail view receive
        // the same value.
        listAdapter.setOnItemClickListener((item, position) -> {
            if (item instanceof SuggestionItem){
                // Drops repeated taps, so a double tap does not open the detail screen twice.
                if (ClickUtils.isFastClick()) {
                    // 快速点击需要处理的事务
                    return;
                }
                SuggestionItem  i= (SuggestionItem) item;
                SuggestionDetailActivity.start(this,i.getId(),"2");
                presenter.onItemClick(i.getId(),i.getStatus(),i.getTitle());
            }

        });
    }

    @Override
    public void showTypes(List<SuggestionType> typeList) {

    }

    @Override
    public void showItems(List<SuggestionItem> itemList, Boolean success) {

    }

    @Override
    public void showError(String msg) {
        refreshLayout.g();
        refreshLayout.h();
        // Rows already shown stay on screen after an error; the adapter is cleared only when
        // nothing has been loaded.
        if (items == null || items.size() <= 0) {
            listAdapter.setItems(null);
        }
        progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(msg);
    }

    @Override
    public void showList(List<SuggestionItem> itemList, Boolean success) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.g();
        refreshLayout.h();
        // success is a Boolean, and unboxing a null value here throws NullPointerException. On
        // failure the current rows stay and only the failure text is shown.
        if(success){
            tv_fail_nodata.setVisibility(View.GONE);
            if (pageNum == 1) {
                // Page 1 replaces the list and holds the passed list itself, so later pages are
                // added into that same list.
                items = itemList;
                if(items != null && items.size() > 0){
                    tv_nodata.setVisibility(View.GONE);
                }else{
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                if (itemList != null && itemList.size() > 0) {
                    items.addAll(itemList);
                    // The page number moves forward only when a later page actually returns rows;
                    // an empty page leaves it unchanged and shows a toast.
                    pageNum++;
                } else {
                    ToastUtils.showToast("暂无更多内容");
                }
            }
            listAdapter.setItems(items);
        }else{
            tv_fail_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new SuggestionPresenter();
    }

    @Override
    public void onRequestFinished() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.g();
        refreshLayout.h();
        // Same rule as showError: the list is cleared only when it is empty, so rows that are
        // already loaded survive.
        if (items == null || items.size() <= 0) {
            listAdapter.setItems(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.suggestion_general_activity;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的投诉");
        btn_submit.setText("我要投诉");
        tv_nodata.setText("暂无投诉");
        UserManager userManager = new UserManager();
        UserInfo userInfo = userManager.getUserInfo();
        // With no logged-in user, userId stays "", and onResume then skips the request.
        if (userInfo != null && userInfo.getUserId() != null) {
            userId = userInfo.getUserId();
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        homeRv.setRecycledViewPool(viewPool);
        // Allows up to 10 recycled views of view type 0 in this pool.
        viewPool.setMaxRecycledViews(0, 10);
        suggestionAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(suggestionAdapter);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast picks which listener overload receives the lambda. This one clears both
        // empty-state texts and reloads from page 1.
        refreshLayout.a((com.scwang.smartrefresh.layout.e.d) layout -> {
            tv_nodata.setVisibility(View.GONE);
            tv_fail_nodata.setVisibility(View.GONE);
            pageNum = 1;
            presenter.requestList(userId, ""+pageNum);
        });
        btn_submit.setOnClickListener(v->{
            // only users with real-name authentication may submit a complaint
            if (userInfo != null && !StringUtils.isEmpty(userInfo.getRealName())) {
                // userId is appended unencoded; when no user is logged in, the URL ends with
                // "user_id=".
                String url = "https://portal.example/complaint/index.html?user_id=";
                WebviewActivity.start(this,url+userId,"","","");
            }else {
                showRealNameDialog();
            }
        });

        // The load-more request sends pageNum as it stands; showList is the only place it changes.
        refreshLayout.a((com.scwang.smartrefresh.layout.e.b) layout -> presenter.requestList(userId, ""+pageNum));
        initListAdapter();
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        // Each return to the foreground reloads from page 1, but only for a logged-in user. The
        // event below is posted either way.
        if (userId != null && !TextUtils.isEmpty(userId)) {
            presenter.requestList(userId,""+pageNum);
        }
        StickyEventBus.getInstance().post("requestRefreshFlag", null);
    }

    public  void showRealNameDialog(){
        new AlertDialog.Builder(this)
                .setTitle("提示")//设置对话框标题
                .setMessage("请先实名认证")//设置显示的内容
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).create().show();
    }


}
