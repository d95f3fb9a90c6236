/*
 * Shows the licences for the stored user in a paged, pull-to-refresh list and opens a detail
 * screen when a row is tapped. initView resolves the card id from the stored user, sets up the
 * RecyclerView with a DelegateAdapter holding one list adapter, and registers the refresh and
 * load-more handlers. initData requests page one with that card id, so it relies on initView
 * having run first. LincencePresenter answers through showLincenceList, which replaces or extends
 * tljMessageEntities depending on curpage, or through toastMessage and showEmptyView. Each of
 * these three stops the progress bar and both refresh indicators.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.licence;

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
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.activity.LincenceDetailActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.adapter.LincenceListItemAdapter;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp.LincenceConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp.LincenceEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp.LincencePresenter;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的证照列表页
 */
public class LincenceListActivity extends BaseActivity<LincencePresenter> implements LincenceConstract.View {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_nodata_tv)
    TextView tv_nodata;
    @BindView(R.id.home_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initMsgListAdapter, so the result callbacks that call notifyChange rely on
     * initView having run.
     */
    private LincenceListItemAdapter tljMessageListItemAdapter;
    private DelegateAdapter delegateAdapter;

    /**
     * Page number sent with each request; load-more advances it and an empty later page steps it
     * back.
     */
    private int curpage = 1;
    /**
     * On page one this field is replaced by the presenter's list object itself, and later pages
     * are appended into that same list.
     */
    public List<LincenceEntity> tljMessageEntities = new ArrayList<>();

    /**
     * Stays empty when no stored user with a uuid is found, and requests then go out with an empty
     * card id.
     */
    private String cardid = "";

    @Override
    protected int getContentViewId() {
        return R.layout.lincence_general_activity;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的证照");
        tv_nodata.setText("暂无证照");

        TljUserBean bean = new TljUserModel().querytljUser();
        if (bean != null && bean.getUuid() != null) {
            cardid = bean.getCardid();
            // Users of type "fr" are requested by their code instead of their card id.
            if (bean.getUsertype() != null && bean.getUsertype().equals("fr")) {
                cardid = bean.getCode();
            }
        }

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        //设置缓冲10
        viewPool.setMaxRecycledViews(0, 10);
        homeRv.setRecycledViewPool(viewPool);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        //返回
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            tv_nodata.setVisibility(View.GONE);
            // Resetting to page one makes showLincenceList replace the list instead of appending
            // to it.
            curpage = 1;
            presenter.requestLincenceList(cardid, curpage + "");
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshlayout ->
                presenter.requestLincenceList(cardid, ++curpage + ""));


        initMsgListAdapter();
    }

    @Override
    protected void initData() {
        presenter.requestLincenceList(cardid, curpage + "");
    }

    @Override
    public void setPresenter() {
        presenter = new LincencePresenter();
    }


    @Override
    public void showEmptyView() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The adapter is cleared only when nothing is loaded, so rows already shown survive an
        // empty answer for a later page.
        if (tljMessageEntities == null || tljMessageEntities.size() <= 0) {
            tljMessageListItemAdapter.notifyChange(null);
        }
    }

    @Override
    public void toastMessage(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Same rule as showEmptyView: rows already loaded stay visible beneath the error toast.
        if (tljMessageEntities == null || tljMessageEntities.size() <= 0) {
            tljMessageListItemAdapter.notifyChange(null);
        }
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort(msg);
    }

    //证照列表item
    private void initMsgListAdapter() {
        tljMessageListItemAdapter = new LincenceListItemAdapter(new SingleLayoutHelper());
        delegateAdapter.addAdapter(tljMessageListItemAdapter);
        tljMessageListItemAdapter.setOnClickListener((item, position) -> {
            if (item instanceof LincenceEntity) {
                // A quick second tap is ignored so the detail screen is not opened twice.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Only the tapped item's certificate id is passed on to the detail screen.
                LincenceDetailActivity.intentActivity(this, ((LincenceEntity) item).getCertificateID());
            }
        });
    }


    @Override
    public void showLincenceList(List<LincenceEntity> lincenceEntities) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // While curpage is 1, every result replaces the list.
        if (curpage == 1) {
            tljMessageEntities = lincenceEntities;
            if (tljMessageEntities == null || tljMessageEntities.size() <= 0) {
                // The no-data label is driven only by page one; an empty later page gives a toast
                // instead.
                tv_nodata.setVisibility(View.VISIBLE);
            } else {
                tv_nodata.setVisibility(View.GONE);
            }
        } else {
            // An empty later page steps curpage back, so the next load-more asks for it again.
            if (lincenceEntities != null && lincenceEntities.size() > 0) {
                tljMessageEntities.addAll(lincenceEntities);
            } else {
                curpage--;
                ToastUtils.showShort("暂无更多内容");
            }
        }
        // The whole accumulated list is pushed each time, including after an empty later page,
        // when it is unchanged.
        tljMessageListItemAdapter.notifyChange(tljMessageEntities);
    }

    @Override
    public void showLincenceDetails(List<LincenceEntity> lincenceEntities) {

    }
}
