/*
 * Shows the stored user's evaluations as a paged list with pull to refresh and load more. The
 * user's uuid, read once in initView, goes into every presenter request together with the page
 * number kept in pageIndex. The presenter answers through showEvaluateList, toastMessage or
 * showEmptyView, and each answer stops the refresh and load more indicators. The full list then
 * goes to the single MineEvaluateItemAdapter inside the DelegateAdapter.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.evaluate.activity;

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
import com.eldero.android.product.appproject.tljzwfw.mine.evaluate.mvp.EvaluateContract;
import com.eldero.android.product.appproject.tljzwfw.mine.evaluate.mvp.EvaluateItem;
import com.eldero.android.product.appproject.tljzwfw.mine.evaluate.mvp.EvaluatePresenter;
import com.eldero.android.product.appproject.tljzwfw.mine.evaluate.adapter.MineEvaluateItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluateActivity extends BaseActivity<EvaluatePresenter> implements EvaluateContract.EvaluateView {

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

    private DelegateAdapter delegateAdapter;

    /**
     * A 1-based page number: refresh resets it to 1, and each load more raises it by one before
     * sending the request.
     */
    private int pageIndex = 1;

    /**
     * Holds every item loaded so far; on page 1 it becomes the list object the presenter
     * delivered, and later pages are added to that same object.
     */
    public List<EvaluateItem> evaluateList = new ArrayList<>();

    private MineEvaluateItemAdapter itemAdapter;

    private String userId = "";



    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_evaluate;
    }

    @Override
    protected void initView() {

        tv_title.setText("\u6211\u7684\u8bc4\u4ef7");

        tv_nodata.setText("\u6682\u65e0\u8bc4\u4ef7");

        TljUserBean userInfo = new TljUserModel().querytljUser();

        // Without a stored user or uuid, userId keeps its initial value and is still sent with
        // each request.
        if(userInfo != null && userInfo.getUuid()!= null){
            userId = userInfo.getUuid();
        }


        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to ten recycled views of view type 0 in a pool used by this list.
        viewPool.setMaxRecycledViews(0, 10);
        homeRv.setRecycledViewPool(viewPool);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // A refresh hides both no-data messages and requests page 1, whose answer replaces the
        // whole list.
        refreshLayout.setOnRefreshListener(layout -> {
            tv_nodata.setVisibility(View.GONE);
            tv_fail_nodata.setVisibility(View.GONE);
            pageIndex = 1;
            presenter.requestEvaluateList(userId, "" + pageIndex);

        });
        // Requests the next page; showEvaluateList steps back when it brings nothing.
        refreshLayout.setOnLoadMoreListener(layout -> {
            presenter.requestEvaluateList(userId, "" + ++pageIndex);
        });

        setupAdapter();

    }

    @Override
    protected void initData() {

        // The first load asks for page 1 with the userId that initView filled in.
        presenter.requestEvaluateList(userId, "" + pageIndex);
    }

    private void setupAdapter(){
        itemAdapter = new MineEvaluateItemAdapter( new SingleLayoutHelper());
        delegateAdapter.addAdapter(itemAdapter);
    }


    @Override
    public void setPresenter() {
        presenter= new EvaluatePresenter();
    }

    /**
     * Stops both indicators and clears the adapter only when nothing has been loaded, so earlier
     * pages stay on screen.
     */
    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (evaluateList == null || evaluateList.size() <= 0) {
            itemAdapter.setItems(null);
        }
    }

    /**
     * Does the same cleanup as showEmptyView, then shows the message as a toast.
     */
    @Override
    public void toastMessage(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (evaluateList == null || evaluateList.size() <= 0) {
            itemAdapter.setItems(null);
        }
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(msg);
    }

    /**
     * With success false, only the failure view is shown and the list is left unchanged; a failed later
     * page steps pageIndex back, so the next load more asks for it again.
     */
    @Override
    public void  showEvaluateList(List<EvaluateItem> items,Boolean success){
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (success) {
            tv_fail_nodata.setVisibility(View.GONE);
            // Page 1 covers both the first load and a refresh, so the list is replaced rather than
            // extended.
            if (pageIndex == 1) {
                evaluateList = items;
                if (evaluateList != null && evaluateList.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                // Later pages are appended when non-empty; an empty one steps pageIndex back.
                if (items != null && items.size() > 0) {
                    evaluateList.addAll(items);
                } else {
                    pageIndex--;
                    ToastUtils.showShort("\u6682\u65e0\u66f4\u591a\u5185\u5bb9");
                }
            }
            // The adapter always gets the whole accumulated list, not just the new page.
            itemAdapter.setItems(evaluateList);

        } else {
            // Example: load more raises pageIndex from 2 to 3, that request fails, and pageIndex
            // returns to 2; a failed page 1 stays at 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            tv_fail_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
        }

    }

}
