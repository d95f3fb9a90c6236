/*
 * Lists a section for each child column of a resource: a header from addHeader, then up to
 * BaseConfig.COLUMNWITH_LIST_COUNT of that column's infos. ColumnPresenter delivers the columns to
 * showColumnList. That method draws the headers at once, then asks for infos of all columns in one
 * comma-joined request, both directly through InfoListModel and through InfoListPresenter. Either
 * result rebuilds every section in showSections, which matches infos to columns by resource id.
 * Subclasses change only the header, and they are created through withArguments.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.home.adapter.TopColumnMoreAdapter;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.HomeToolBar;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 栏目带信息：资源下的每个子栏目一个区块，标题（更多打开该栏目）下列出它最新的几条信息。
 * 先显示缓存的信息，infolist.do（各子栏目一起请求）返回后再刷新。
 */
public class ColumnInfoListFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View, InfoListContract.View {
    /**
     * Argument keys; SHOW_TOOLBAR decides the toolbar's visibility in initView.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String SHOW_TOOLBAR = "showToolbar";
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
    @BindView(R.id.column_rv)
    RecyclerView columnRv;
    private DelegateAdapter delegateAdapter;
    /**
     * Second presenter for info lists; it is attached in setPresenter, detached in onDestroyView,
     * and reports to this fragment as InfoListContract.View.
     */
    private InfoListPresenter infoPresenter;
    /**
     * Columns from the last showColumnList; showSections walks only these, so infos with other ids
     * never show.
     */
    private List<ResourceBean> columns = new ArrayList<>();

    public static ColumnInfoListFragment newInstance(String resourceId, boolean showToolbar) {
        return withArguments(new ColumnInfoListFragment(), resourceId, showToolbar);
    }

    /**
     * Generic so that subclasses get back their own type with the same arguments set.
     */
    static <F extends ColumnInfoListFragment> F withArguments(F fragment, String resourceId, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId);
        args.putBoolean(SHOW_TOOLBAR, showToolbar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_info_list_fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
        infoPresenter = new InfoListPresenter();
        // attach gives the info presenter this fragment as its view; the detach in onDestroyView
        // undoes it.
        infoPresenter.attach(this, this);
    }

    @Override
    protected void initView() {
        // The toolbar stays hidden unless the argument asks for it, and a missing key reads as
        // false.
        mHomeToolBar.setVisibility(getArguments().getBoolean(SHOW_TOOLBAR) ? View.VISIBLE : View.GONE);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        columnRv.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        columnRv.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        String resourceId = getArguments().getString(RESOURCE_ID, "");
        // Either call can deliver columns, and each delivery starts a fresh info request.
        presenter.getColInfo(resourceId, resourceId);
        presenter.requestColUrl(resourceId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        infoPresenter.detach();
    }

    @Override
    public void showColumnList(List<ResourceBean> datas) {
        columns = datas;
        // Headers show at once with no infos, so the columns appear before any info arrives and
        // info rows from an earlier list are cleared.
        showSections(new ArrayList<>());
        // With no columns there is nothing to ask for, and the list stays empty.
        if (datas.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (ResourceBean bean : datas) {
            ids.add(bean.getResourceId());
        }
        // Ids 11 and 12 give the string 11,12.
        String resourceIds = TextUtils.join(",", ids);
        // bindUntilEvent ends the subscription when the view is destroyed, so onSuccess never
        // draws into a destroyed view; a failure leaves the header-only sections.
        new InfoListModel().queryInfoListByIds(resourceIds)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<List<InfoBean>>() {
                    @Override
                    public void onSuccess(List<InfoBean> infos) {
                        showSections(infos);
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
        // Asks for the per-column count times the number of columns, enough to fill every section;
        // the result arrives in showRefreshList.
        infoPresenter.requestRefresh(resourceIds, BaseConfig.COLUMNWITH_LIST_COUNT * datas.size(), false);
    }

    /**
     * 每个子栏目：标题，再是它的前COLUMNWITH_LIST_COUNT条信息
     */
    private void showSections(List<InfoBean> infos) {
        // A new adapter list is built on each call, and nothing is reused from the previous
        // sections.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        for (ResourceBean column : columns) {
            addHeader(adapters, column);
            List<InfoBean> rows = new ArrayList<>();
            for (InfoBean info : infos) {
                // Infos keep their incoming order, and each column takes only the first ones that
                // carry its id; if the count were 2 and three infos belonged to column A, the
                // third would be dropped.
                if (column.getResourceId().equals(info.getResourceId()) && rows.size() < BaseConfig.COLUMNWITH_LIST_COUNT) {
                    rows.add(info);
                }
            }
            // A column without infos keeps its header but gets no list section.
            if (rows.isEmpty()) {
                continue;
            }
            // Each info section gets its own helper object with a white background.
            LinearLayoutHelper linearHelper = new LinearLayoutHelper();
            linearHelper.setBgColor(Color.WHITE);
            InfoListNewAdapter infoAdapter = new InfoListNewAdapter(linearHelper, getActivity());
            infoAdapter.notifyRefresh(rows);
            // Tapping an info row opens that info through ListIntentMethod.
            infoAdapter.setOnItemClickListener((info, position) -> ListIntentMethod.intentActivity(getActivity(), info, ""));
            adapters.add(infoAdapter);
        }
        delegateAdapter.setAdapters(adapters);
        // setAdapters numbers the view types afresh: setting the adapter again drops the recycled
        // views of the old sections, so none is bound as a view of another kind
        columnRv.setAdapter(delegateAdapter);
    }

    /**
     * 栏目标题，更多打开该栏目
     */
    protected void addHeader(List<DelegateAdapter.Adapter> adapters, ResourceBean column) {
        // A click on the title opens the captured column in WrapFragmentActivity, whatever bean
        // and position the adapter passes.
        TopColumnMoreAdapter titleAdapter = new TopColumnMoreAdapter(new LinearLayoutHelper(), column, true);
        titleAdapter.setOnItemClickListener((bean, position) -> WrapFragmentActivity.intent(getActivity(), column));
        adapters.add(titleAdapter);
    }

    @Override
    public void showRefreshList(List<InfoBean> infoList) {
        // This refresh redraws all sections just as the direct query does, so whichever result
        // arrives later decides what shows.
        showSections(infoList);
    }

    /**
     * The remaining InfoListContract and ColumnContract callbacks do nothing here; local lists,
     * paging, banners and errors leave the sections as they are.
     */
    @Override
    public void showLocalList(List<InfoBean> infoList) {
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infoList) {
    }

    @Override
    public void showLocalBanner(List<InfoBean> bannerList, List<String> imgPaths, List<String> titleList) {
    }

    @Override
    public void showBannerList(List<InfoBean> bannerList, List<String> imgPaths, List<String> titleList) {
    }

    @Override
    public void showRefreshError() {
    }

    @Override
    public void showMoreError() {
    }

    @Override
    public void showTopMessage(String message) {
    }

    @Override
    public void noShowColumnList(List<ResourceBean> datas) {
    }

    @Override
    public void showNodataView() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }
}
