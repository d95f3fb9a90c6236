/*
 * Renders SuggestionDetailEntity rows inside a vlayout DelegateAdapter. Each row shows the title,
 * the content, the date part of the creation time, and either the reply or a fixed waiting
 * message. The owner passes a LayoutHelper to the constructor, supplies data through notifyChange,
 * which redraws every row, and sets the listener that each row reports taps to. A null or empty
 * list gives zero rows.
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
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp.SuggestionDetailEntity;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class SuggestionDetailListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    private List<SuggestionDetailEntity> suggestionEntities;
    private MyView.OnItemClickListener onItemClickListener;

    public SuggestionDetailListItemAdapter(LayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
    }

    /**
     * Stores the given list reference without copying it and redraws all rows; passing null
     * empties the view.
     */
    public void notifyChange(List<SuggestionDetailEntity> suggestionEntities) {
        this.suggestionEntities = suggestionEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_suggestion_detail_list_item, parent, false);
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

    /**
     * Null and empty lists both report 0, so onBindViewHolder only receives positions inside the
     * list.
     */
    @Override
    public int getItemCount() {
        if (suggestionEntities != null && suggestionEntities.size() > 0) {
            return suggestionEntities.size();
        }
        return 0;
    }

    /**
     * Every row reports view type 0, which is the type the activity's recycled-view pool is sized
     * for.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class BanshiItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        RelativeLayout root;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_reply)
        TextView tv_reply;

        public BanshiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(SuggestionDetailEntity entity, int position) {
            String date = entity.getCreate_time();
            // Keeps only the text before the first space, so "day time" becomes "day"; a value
            // without a space is shown unchanged, and one that starts with a space becomes empty.
            if (date != null && !TextUtils.isEmpty(date) && date.contains(" ")) {
                date = date.split(" ")[0];
            }
            tv_title.setText(entity.getTitle());
            tv_content.setText(entity.getContent());
            tv_date.setText(date);
            String reply_content = entity.getReply_content();
            // The reply is shown only when it is non-empty and, after trimming, is not the literal
            // text null; otherwise the waiting message is shown.
            if (reply_content!=null&&!TextUtils.isEmpty(reply_content)&&! "null".equals(reply_content.trim())){
                tv_reply.setText("回答：" + entity.getReply_content());
            }else {
                tv_reply.setText("正在受理中，请耐心等待。");

            }

            // Captures this bind's entity and position, so rebinding the holder replaces the
            // handler; the listener from setOnClickListener is called directly.
            root.setOnClickListener(v -> {
                onItemClickListener.onItemClick(entity, position);
            });

        }

    }
}
