/*
 * Feeds a list of InfoBean items into a vlayout DelegateAdapter as title-only rows. The owner
 * supplies the layout helper and the first list, replaces the list through notifyChange, and
 * registers a click listener through setOnClickListener. Each bound row then reports its bean and
 * position to that listener when its container is tapped. A null or empty list gives zero rows.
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
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

/**
 * @description 仅标题
 */

public class OnlyTitleInfolistAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount and onBindViewHolder both treat null as empty.
     */
    private List<InfoBean> infoBeans;
    protected LayoutHelper mLayoutHelper;
    private MyView.OnItemClickListener onItemClickListener;

    public OnlyTitleInfolistAdapter(LayoutHelper layoutHelper, List<InfoBean> beans) {
        infoBeans = beans;
        mLayoutHelper = layoutHelper;
    }

    /**
     * Swaps in the new list and redraws every row, since no finer change notification is sent.
     */
    public void notifyChange(List<InfoBean> beans) {
        infoBeans = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hlj_shouye_banshi_guide_item, viewGroup, false);
        return new BanshiItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof BanshiItemHolder && infoBeans != null && infoBeans.size() > 0) {
            ((BanshiItemHolder) viewHolder).setData(infoBeans.get(i), i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all rows share one pool of recycled
        // holders.
        return 2;
    }

    class BanshiItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_item)
        RelativeLayout root;
        @BindView(R.id.tv_name)
        TextView tv_title;

        public BanshiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final InfoBean bean, final int pos){
            tv_title.setText(bean.getInfotitle());
            // The listener is set again on each bind, so a recycled holder reports the bean and
            // position it shows now, not the ones it showed before.
            root.setOnClickListener((view)->{
                onItemClickListener.onItemClick(bean, pos);
            });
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
        if (infoBeans != null && infoBeans.size() > 0) {
            return infoBeans.size();
        }
        return 0;
    }
}
