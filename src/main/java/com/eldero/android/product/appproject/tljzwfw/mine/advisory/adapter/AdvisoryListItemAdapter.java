/*
 * Supplies one section of a vlayout DelegateAdapter that lists advisories, one row per entity from
 * the last notifyChange call. Each row shows a labelled title, the creation date cut at the first
 * space, and the disposal status text as received. Tapping a row passes the entity and its
 * position to the listener from setOnClickListener. The structure mirrors the detail adapter, with
 * a different row layout and entity type.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.advisory.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryEntity;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class AdvisoryListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    /**
     * Held by reference; while it is null the section reports no rows and binding does nothing.
     */
    private List<AdvisoryEntity> suggestionEntities;
    /**
     * Invoked from row taps without a null check, so it must be set before rows can be tapped.
     */
    private MyView.OnItemClickListener onItemClickListener;

    public AdvisoryListItemAdapter(LayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
    }

    public void notifyChange(List<AdvisoryEntity> entities) {
        this.suggestionEntities = entities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_suggestion_list_item, parent, false);
        return new BanshiItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type check and list check skip binding instead of throwing when the list is null or
        // empty.
        if (holder instanceof BanshiItemHolder && suggestionEntities != null && suggestionEntities.size() > 0) {
            BanshiItemHolder itemHolder = (BanshiItemHolder) holder;
            itemHolder.setData(suggestionEntities.get(position),position);
        }
    }

    public void setOnClickListener(MyView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        if (suggestionEntities != null && suggestionEntities.size() > 0) {
            return suggestionEntities.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    class BanshiItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout root;
        @BindView(R.id.tv_name)
        TextView tv_title;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_state)
        TextView tv_state;

        public BanshiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(AdvisoryEntity advisoryEntity, int position) {
            String create_time = advisoryEntity.getCreate_time();
            // A value shaped "<day> <clock>" becomes "<day>"; a null, empty or space-free value is
            // set unchanged.
            if (create_time != null && !TextUtils.isEmpty(create_time) && create_time.contains(" ")){
                create_time = create_time.split(" ")[0];
            }
            // The title is shown after a fixed label prefix, not as received.
            tv_title.setText("咨询问题："+advisoryEntity.getTitle());
            tv_date.setText(create_time);
            tv_state.setText(advisoryEntity.getDisposal_status());
            root.setOnClickListener(v -> onItemClickListener.onItemClick(advisoryEntity,position));
        }
    }
}
