/*
 * Shows a channel's first-level columns as a vertical list and puts the page of the chosen column
 * in the child container beside it. The arguments carry the channel id. initData asks the
 * presenter for the channel's columns through two calls, and each list delivered goes to
 * showColumnList, which stores it and selects the first column. Selecting highlights the row and
 * replaces the child fragment.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级栏目频道：左侧为频道的一级栏目，右侧为选中栏目的页面（FragmentFactory按栏目类型生成，
 * 其下的二、三级栏目由该页面展示）。
 */
public class ColumnLevelFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {
    public static final String CHANNEL_ID = "CHANNEL_ID";
    @BindView(R.id.column_level_rv)
    RecyclerView levelRv;
    private String channelid;
    private List<ResourceBean> columns = new ArrayList<>();
    /**
     * Index of the highlighted row in columns; only select changes it, and only to an index within
     * range.
     */
    private int selected;

    /**
     * Rows read columns and selected straight from the fragment, so a change to either shows only
     * after a notify call.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> levelAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.column_level_item, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(columns.get(position).getResourceName());
            textView.setSelected(position == selected);
            // getAdapterPosition can be NO_POSITION (-1) while updates are pending, and select
            // rejects it.
            textView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return columns.size();
        }
    };

    public static ColumnLevelFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        ColumnLevelFragment fragment = new ColumnLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_level_fragment;
    }

    @Override
    protected void initView() {
        levelRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        levelRv.setAdapter(levelAdapter);
    }

    @Override
    protected void initData() {
        // A missing argument falls back to an empty channel id.
        channelid = getArguments().getString(CHANNEL_ID, "");
        // 不区分是否显示，频道的全部栏目
        presenter.getAllcolInfo(channelid, "");
        // Both requests can end in showColumnList; the later delivery replaces the list and
        // selects the first column again.
        presenter.requestAllcolUrl(channelid, "");
    }

    /**
     * 选中一级栏目，右侧换成它的页面
     */
    private void select(int position) {
        // Guards an empty list (select(0) after an empty result), stale positions and a detached
        // fragment, since getChildFragmentManager needs the fragment attached.
        if (position < 0 || position >= columns.size() || !isAdded()) {
            return;
        }
        selected = position;
        levelAdapter.notifyDataSetChanged();
        // commitAllowingStateLoss lets a result that arrives after the state was saved still swap
        // the page instead of throwing, though that swap may be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.column_level_fl, FragmentFactory.getfromClassify(columns.get(position)))
                .commitAllowingStateLoss();
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ResourceBean> datas) {
        // The list is kept by reference, and rows are redrawn through the notify call in select.
        columns = datas;
        select(0);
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
