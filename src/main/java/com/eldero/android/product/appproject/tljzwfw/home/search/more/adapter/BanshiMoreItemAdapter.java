package com.eldero.android.product.appproject.tljzwfw.home.search.more.adapter;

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

/**
 * A vlayout section that shows one row per TljBusinessBean with its task name, and passes taps on
 * a row to a listener. Rows come from the list given at construction or later to notifyChange,
 * which swaps the list and rebinds everything. The DelegateAdapter asks this section for its
 * layout helper to place it among other sections. Each holder binds its views through Butter Knife
 * and, on every bind, sets its text and installs a click handler that reports the bean and
 * position.
 */
public class BanshiMoreItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; null and empty both give zero rows.
     */
    private List<TljBusinessBean> matterDetailEntities;
    protected LayoutHelper mLayoutHelper;
    private MyView.OnItemClickListener onItemClickListener;

    public BanshiMoreItemAdapter(LayoutHelper layoutHelper, List<TljBusinessBean> matterDetailEntities) {
        this.matterDetailEntities = matterDetailEntities;
        this.mLayoutHelper = layoutHelper;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row, since no finer
     * change notice is sent.
     */
    public void notifyChange(List<TljBusinessBean> list){
        this.matterDetailEntities = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this section reports type 1, while the info and light-app sections report
        // 2.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlj_shouye_banshi_guide_item, parent, false);
        return new BanshiMoreItemAdapter.BanshiItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BanshiMoreItemAdapter.BanshiItemHolder) {
            // Guards null or empty lists; with a count of zero this path is not normally reached.
            if (matterDetailEntities != null && matterDetailEntities.size() > 0) {
                BanshiMoreItemAdapter.BanshiItemHolder itemHolder = (BanshiMoreItemAdapter.BanshiItemHolder) holder;
                itemHolder.setData(matterDetailEntities.get(position), position);
            }
        }
    }

    public void setOnClickListener(MyView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor unchanged.
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // For example, a list of 3 gives 3 rows, and a null or empty list gives 0.
        if (matterDetailEntities != null && matterDetailEntities.size() > 0) {
            return matterDetailEntities.size();
        }
        return 0;
    }

    /**
     * Non-static, so each holder reads the adapter's current onItemClickListener at tap time.
     */
    class BanshiItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        RelativeLayout root;
        @BindView(R.id.tv_name)
        TextView tv_title;

        public BanshiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final TljBusinessBean matterDetailEntity, final int pos) {
            tv_title.setText(matterDetailEntity.getTaskname());
            // The handler is replaced on each bind, so a recycled row reports the bean and
            // position it was last bound to.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnClickListener must have been called before any tap, since the listener
                    // is used without a check.
                    onItemClickListener.onItemClick(matterDetailEntity, pos);
                }
            });
        }
    }
}
