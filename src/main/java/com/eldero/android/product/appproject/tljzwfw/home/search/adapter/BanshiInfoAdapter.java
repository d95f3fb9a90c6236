/*
 * Shows a list of TljBusinessBean entries as one block of rows in a vlayout DelegateAdapter, and
 * each row shows the bean's task name and sends taps to a listener. Callers build it with a layout
 * helper and a starting list, then replace the whole list through notifyChange(). They set the tap
 * listener with setOnClickListener(), and this must be done before any row is tapped, because the
 * listener is called without a null check.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.adapter;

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
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessBean;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class BanshiInfoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
    protected LayoutHelper mLayoutHelper;
    private List<TljBusinessBean> matterDetailEntities;
    private MyView.OnItemClickListener onItemClickListener;

    /**
     * Keeps the list reference as given, so later changes to that list appear only after a notify
     * call.
     */
    public BanshiInfoAdapter(LayoutHelper mLayoutHelper, List<TljBusinessBean> matterDetailEntities) {
        this.matterDetailEntities = matterDetailEntities;
        this.mLayoutHelper = mLayoutHelper;
    }

    /**
     * Replaces the whole list and redraws every row; a null or empty list leaves zero rows.
     */
    public void notifyChange( List<TljBusinessBean> matterDetailEntities) {
        this.matterDetailEntities = matterDetailEntities;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlj_shouye_banshi_guide_item, parent, false);
        return new BanshiItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BanshiItemHolder){
            if(matterDetailEntities != null && matterDetailEntities.size()>0 ) {
                ((BanshiItemHolder) holder).setData(matterDetailEntities.get(position), position);
            }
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
        // A null list counts as empty: null or [] gives 0 rows, and three beans give 3.
        if(matterDetailEntities != null && matterDetailEntities.size()>0) {
            return matterDetailEntities.size();
        }else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every row has view type 1, while the other adapters here return 2, 98 and 99.
        return 1;
    }


    class BanshiItemHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_name)
        TextView tv_title;

        @BindView(R.id.rl_item)
        RelativeLayout root;

        public BanshiItemHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A new click listener is set on each bind and captures this bean and position, so a
         * recycled row reports the item it shows now.
         */
        public void setData(TljBusinessBean matterDetailEntity, int pos){
            tv_title.setText(matterDetailEntity.getTaskname());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(matterDetailEntity,pos);
                }
            });
        }
    }

}
