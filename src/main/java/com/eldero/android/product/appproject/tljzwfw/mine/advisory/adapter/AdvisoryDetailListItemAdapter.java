/*
 * Supplies one section of a vlayout DelegateAdapter that shows advisory detail entries, one row
 * per entity in the list last passed to notifyChange. Rows are inflated from a single layout and
 * bound by the inner holder, which fills the title, content, date and reply text. A tap on a row
 * goes to the listener set through setOnClickListener. The layout helper given at construction is
 * handed back to vlayout unchanged.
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
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp.AdvisoryDetailEntity;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class AdvisoryDetailListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    /**
     * Held by reference, not copied; it stays null until notifyChange, and getItemCount and
     * onBindViewHolder treat null as zero rows.
     */
    private List<AdvisoryDetailEntity> suggestionEntities;
    /**
     * Called from every row's tap handler without a null check, so it must be set before rows can
     * be tapped.
     */
    private MyView.OnItemClickListener onItemClickListener;

    public AdvisoryDetailListItemAdapter(LayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
    }

    public void notifyChange(List<AdvisoryDetailEntity> entities) {
        this.suggestionEntities = entities;
        // Redraws every row; there is no per-item change notification.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tlj_suggestion_detail_list_item, parent, false);
        return new BanshiItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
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
        // There is only one view type, so every row shares the detail row layout.
        return 0;
    }


    class BanshiItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout root;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_reply)
        TextView tv_reply;

        public BanshiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(AdvisoryDetailEntity banShiEntity,int position) {
            String create_time = banShiEntity.getCreate_time();
            // Keeps only the text before the first space, so a value shaped "<day> <clock>" shows
            // just the day part; a value with no space is shown whole.
            if (create_time != null && !TextUtils.isEmpty(create_time) && create_time.contains(" ")){
                create_time = create_time.split(" ")[0];
            }
            tv_title.setText(banShiEntity.getTitle());
            tv_content.setText(banShiEntity.getContent());
            tv_date.setText(create_time);
            String reply_content = banShiEntity.getReply_content();
            // Null, empty, or the literal text "null" (surrounding spaces ignored) all count as no
            // reply and show a fixed pending notice instead of an answer.
            if (reply_content == null || TextUtils.isEmpty(reply_content) || "null".equals(reply_content.trim())){
                tv_reply.setText("正在受理中，请耐心等待。");
            }else {
                tv_reply.setText("回答：" + banShiEntity.getReply_content());
            }
            // The listener gets the entity and the position captured at bind time; rebinding the
            // holder replaces this handler.
            root.setOnClickListener(v -> onItemClickListener.onItemClick(banShiEntity,position));
        }
    }
}
