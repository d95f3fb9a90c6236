/*
 * Runs the search screen. A keyword from the edit box, the keyboard search action or a tapped
 * history entry resets the page to 1, shows the progress layout and asks the presenter for the
 * first page of results. The presenter answers through the view callbacks, which swap the progress
 * layout for the result list, or fall back to the history block or the empty prompt when nothing
 * comes back. Load-more asks for the page after nowpage, which advances only when that page
 * arrives. History edits go both to the presenter's storage and to the adapter shown on screen.
 */
package com.eldero.android.product.component.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资讯列表页面
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    @BindView(R.id.search_back_iv)
    ImageView backIv;
    @BindView(R.id.search_et)
    EditTextWithDelete keywordEdit;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;
    @BindView(R.id.clear_history_tv)
    TextView clearTv;
    @BindView(R.id.search_history_rv)
    RecyclerView historyRv;
    @BindView(R.id.please_message)
    TextView please_message;
    @BindView(R.id.proRelLayout)
    LinearLayout proRelLayout;
    /**
     * Result list adapter: showRefreshList replaces its contents with a first page and
     * showMoreInfoList appends to them.
     */
    private InfoListNewAdapter mListAdapter;
    private SearchHistoryAdapter mHistoryAdapter;
    /**
     * Last page shown. Each new search resets it to 1, and only showMoreInfoList increments it, so
     * a failed load-more asks for the same page again.
     */
    protected int nowpage = 1;

    /**
     * Overwritten in initData with the launching intent's "resourceid" extra, and sent with every
     * search and load-more request.
     */
    private String resourceid = "";
    /**
     * Keyword of the last submitted search; load-more reuses it, so paging continues that search
     * even if the edit box text has changed since.
     */
    private String keyword = "";

    @Override
    protected int getContentViewId() {
        return R.layout.search_infolist;
    }

    @Override
    protected void initView() {
        backIv.setOnClickListener(v -> finish());
        searchTv.setOnClickListener(v -> search_txtClick());
        // The keyboard's search action takes the same path as the search button, and returning
        // true consumes the event.
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_txtClick();
                return true;
            }
            return false;
        });
        //列表
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        infoRv.setLayoutManager(layoutManager);
        //通用的ViewHolder复用池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 10 recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        //资讯列表
        mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), this);
        mListAdapter.setOnItemClickListener((bean, position) -> {
            ListIntentMethod.intentActivity(this, bean, "");
        });

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        delegateAdapter.addAdapter(mListAdapter);
        infoRv.setAdapter(delegateAdapter);

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the page after nowpage without changing nowpage itself; the increment
                // waits for showMoreInfoList.
                presenter.requestMore(keyword, resourceid, String.valueOf(nowpage + 1));
            }
        });
        historyRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        historyRv.setItemAnimator(new DefaultItemAnimator());
        mHistoryAdapter = new SearchHistoryAdapter();
        historyRv.setAdapter(mHistoryAdapter);
    }

    @Override
    protected void initData() {
        resourceid = getIntent().getStringExtra("resourceid");
        presenter.queryHistory();
        // getItem runs before deleteItem because it reads the entry at position from the same
        // adapter that deleteItem then changes.
        mHistoryAdapter.setDeleteListener((position) -> {
            presenter.deleteHistory(mHistoryAdapter.getItem(position));//删除保存的历史
            mHistoryAdapter.deleteItem(position);//删除当前的
            // After a removal, the history block stays only while entries remain; otherwise the
            // empty prompt replaces it.
            int count = mHistoryAdapter.getItemCount();
            if (count > 0) {
                historyLl.setVisibility(View.VISIBLE);
                please_message.setVisibility(View.GONE);
            } else {
                showEmptyHistory();
            }
        });
        // A tapped history entry is searched again, but unlike search_txtClick it is not saved to
        // history a second time.
        mHistoryAdapter.setOnItemClickListener((Object historyBean, int position) -> {
            keyword = ((SearchHistoryBean) historyBean).getKeyword();
            keywordEdit.setText(keyword);
            nowpage = 1;
            proRelLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            presenter.requestRefresh(keyword, resourceid);
        });
        // Clearing the edit box hides the result list but leaves keyword and the history block as
        // they are.
        keywordEdit.setOnDeleteListener(() -> refreshLayout.setVisibility(View.GONE));
        clearTv.setOnClickListener(v -> {
            presenter.deleteAllHistory();
            mHistoryAdapter.deleteAll();
        });
    }

    /**
     * Hides the keyboard and reads the trimmed text; blank input only shows a toast, while any
     * other input is saved to history and requested from page 1 with the progress layout shown and
     * the results hidden.
     */
    private void search_txtClick() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        keyword = keywordEdit.getText().toString().trim();
        if ("".equals(keyword)) {
            ToastUtils.showShort(R.string.search_toast_one);
        } else {
            keyword = keyword.trim();
            if ("".equals(keyword)) {
                ToastUtils.showShort(R.string.search_toast_two);
            } else {
                nowpage = 1;
                proRelLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                presenter.saveHistory(keyword);
                presenter.requestRefresh(keyword, resourceid);
            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public void toastMessage(String msg) {

    }

    /**
     * Empties the results and hides both the list and the progress layout, then shows the history
     * block if it has entries or the empty prompt if not; showRefreshError reuses this.
     */
    @Override
    public void showEmptyView() {
        mListAdapter.notifyRefresh(new ArrayList<>());
        refreshLayout.setVisibility(View.GONE);
        proRelLayout.setVisibility(View.GONE);
        int count = mHistoryAdapter.getItemCount();
        if (count > 0) {
            historyLl.setVisibility(View.VISIBLE);
            please_message.setVisibility(View.GONE);
        } else {
            showEmptyHistory();
        }
    }

    @Override
    public void showRefreshList(List<InfoBean> entityList) {
        refreshLayout.finishLoadMore(true);
        refreshLayout.setNoMoreData(false);
        mListAdapter.notifyRefresh(entityList);
        refreshLayout.setVisibility(View.VISIBLE);
        proRelLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMoreInfoList(List<InfoBean> entityList) {
        nowpage++;
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishLoadMore(true);
        mListAdapter.notifyMore(entityList);
    }

    @Override
    public void showRefreshError() {
        showEmptyView();
    }

    /**
     * Ends the load-more spinner as failed; nowpage is unchanged, so the next pull asks for the
     * same page.
     */
    @Override
    public void showMoreError() {
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void showHistory(List<SearchHistoryBean> list) {
        mHistoryAdapter.notifyRefresh(list);
        historyLl.setVisibility(View.VISIBLE);
        please_message.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyHistory() {
        historyLl.setVisibility(View.GONE);
        please_message.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one entry to the displayed history without changing whether the history block or the
     * empty prompt is visible.
     */
    @Override
    public void addHistory(SearchHistoryBean bean) {
        mHistoryAdapter.addItem(bean);

    }
}
