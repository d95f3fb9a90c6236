/*
 * Shows a resource's child columns as a two-column grid of cards inside a vlayout RecyclerView.
 * initView sets up one DelegateAdapter. Each list delivered to showColumnList replaces all of its
 * sections with a single card adapter for that list.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnCardAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 栏目列表：资源下的子栏目以两列卡片排列，点击打开子栏目。
 */
public class ColumnMultiFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {
    public static final String RESOURCE_ID = "RESOURCE_ID";
    private String resourceId;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;

    public static ColumnMultiFragment newInstance(String resourceId) {
        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId);
        ColumnMultiFragment fragment = new ColumnMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_list_fragment;
    }

    @Override
    protected void initView() {
        // The layout root itself must be the RecyclerView; otherwise the cast fails.
        recyclerView = (RecyclerView) getView();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        resourceId = getArguments().getString(RESOURCE_ID, "");
        // 先显示数据库中的子栏目，cates.do返回后再显示
        presenter.getColInfo(resourceId, resourceId);
        // Each delivery fully replaces the grid drawn before it; nothing is merged.
        presenter.requestColUrl(resourceId);
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ResourceBean> datas) {
        // Two cards per row; with auto-expand off, a lone last card, such as the fifth of five,
        // keeps half width instead of stretching across the row.
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setAutoExpand(false);
        // The grid is the only section, so earlier card adapters are discarded.
        delegateAdapter.setAdapters(Collections.singletonList(new ColumnCardAdapter(gridHelper, datas)));
        // setAdapters numbers the view types afresh: drop the views recycled from the old adapter
        recyclerView.setAdapter(delegateAdapter);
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
