/*
 * Renders SuggestionEntity rows inside a vlayout DelegateAdapter. Each row shows the title after a
 * fixed prefix, the date part of the creation time, and the disposal status text. Data arrives
 * through notifyChange, which replaces the list reference and redraws all rows; a null or empty
 * list gives zero rows. Row taps call the listener set through setOnClickListener with the entity
 * and its position.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.suggestion.adapter;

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
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionEntity;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class SuggestionListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    /**
     * Held by reference as passed to notifyChange and never modified by this adapter.
     */
    private List<SuggestionEntity> suggestionEntities;
    private MyView.OnItemClickListener onItemClickListener;

    public SuggestionListItemAdapter(LayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
    }

    public void notifyChange(List<SuggestionEntity> suggestionEntities) {
        this.suggestionEntities = suggestionEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_suggestion_list_item, parent, false);
        return new BanshiItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BanshiItemHolder) {
            if (suggestionEntities != null && suggestionEntities.size() > 0) {
                ((BanshiItemHolder) holder).setData(suggestionEntities.get(position), position);
            }
        }
    }

    public void setOnClickListener(MyView.OnItemClickListener l) {
        onItemClickListener = l;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows, so binding only sees valid positions.
        if (suggestionEntities != null && suggestionEntities.size() > 0) {
            return suggestionEntities.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type for every row keeps all holders interchangeable in the recycled-view
        // pool.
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

        public void setData(SuggestionEntity entity, int position) {
            String date = entity.getCreate_time();
            // Cuts the creation time at its first space, so "day time" shows as "day"; values
            // without a space pass through unchanged.
            if (date != null && !TextUtils.isEmpty(date) && date.contains(" ")) {
                date = date.split(" ")[0];
            }
            // String concatenation turns a null title into the text null after the prefix.
            String name = "提交建议：" + entity.getTitle();
            tv_title.setText(name);
            tv_date.setText(date);
            // The status string is shown exactly as delivered, with no mapping.
            tv_state.setText(entity.getDisposal_status());
            // The lambda captures this bind's entity and position, and a later bind of the same
            // holder replaces it.
            root.setOnClickListener(v -> {
                onItemClickListener.onItemClick(entity, position);
            });

        }

    }
}
