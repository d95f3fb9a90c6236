/*
 * Feeds a list of filed items into a vlayout DelegateAdapter as one sub-adapter, using a single
 * row type. The owner supplies the layout helper and the click listener, then pushes new data
 * through notifyChange. Each bound row shows the item's name and application date. A tap hands the
 * item and its position back to the listener.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.handling.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.eldero.android.product.appproject.tljzwfw.mine.handling.mvp.HandlingEntity;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class HanldingListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<HandlingEntity> suggestionEntities;
    protected LayoutHelper mLayoutHelper;
    private MyView.OnItemClickListener onItemClickListener;

    public HanldingListItemAdapter(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
    }

    /**
     * Stores the reference as given and redraws everything. Null clears the list, because
     * getItemCount then returns 0.
     */
    public void notifyChange(List<HandlingEntity> suggestionEntities) {
        this.suggestionEntities = suggestionEntities;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View moduleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tlj_handling_list_item, viewGroup, false);
        return new BanshiItemHolder(moduleView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof BanshiItemHolder) {
            // With a null or empty list getItemCount is already 0, so this guard only matters if a
            // bind happens after the data was cleared.
            if (suggestionEntities != null && suggestionEntities.size() > 0) {
                ((BanshiItemHolder) holder).setData(suggestionEntities.get(i),i);
            }
        }
    }

    /**
     * item中的模块点击事件
     */
    public void setOnClickListener(MyView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    class BanshiItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_name)
        TextView tv_title;
        @BindView(R.id.rl_item)
        RelativeLayout root;

        public BanshiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(HandlingEntity handlingEntity,int index) {
             String time=handlingEntity.getApply_data();
           tv_title.setText(handlingEntity.getTask_name());
            tv_date.setText("申请时间："+time);
            // The click listener is attached on every bind and captures this row's entity and
            // position. setOnClickListener must therefore have been called before any row is
            // tapped.
            root.setOnClickListener(view -> onItemClickListener.onItemClick(handlingEntity,index));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, which tells DelegateAdapter how to place
        // this adapter's rows.
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both null and empty lists, which keeps onBindViewHolder from indexing into
        // an absent list.
        if (suggestionEntities != null && suggestionEntities.size() > 0) {
            return suggestionEntities.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same holder type, so onCreateViewHolder ignores its view-type
        // argument.
        return 0;
    }
}
