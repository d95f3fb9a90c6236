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
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

/**
 * A vlayout section that shows one row per InfoBean with its info title, reusing the same row
 * layout as the other search sections. notifyChange replaces the list and rebinds all rows, and
 * the DelegateAdapter places the section with the helper given at construction. Each bind sets the
 * title and a click handler that passes the bean and its position to the adapter's listener.
 */
public class InfoMoreItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; null and empty both give zero rows.
     */
    private List<InfoBean> infoBeans;
    protected LayoutHelper mLayoutHelper;
    private MyView.OnItemClickListener onItemClickListener;

    public InfoMoreItemAdapter(LayoutHelper layoutHelper, List<InfoBean> infoBeans) {
        this.infoBeans = infoBeans;
        this.mLayoutHelper = layoutHelper;
    }

    /**
     * Keeps the given list reference, not a copy, and redraws every row.
     */
    public void notifyChange(List<InfoBean> list){
        this.infoBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows report type 2, the same as the light-app section.
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlj_shouye_banshi_guide_item, parent, false);
        return new BanshiItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BanshiItemHolder) {
            // Guards null or empty lists; with a count of zero this path is not normally reached.
            if (infoBeans != null && infoBeans.size() > 0) {
                BanshiItemHolder itemHolder = (BanshiItemHolder) holder;
                itemHolder.setData(infoBeans.get(position), position);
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
        // For example, 5 beans give 5 rows, and a null or empty list gives 0.
        if (infoBeans != null && infoBeans.size() > 0) {
            return infoBeans.size();
        }
        return 0;
    }

    /**
     * Non-static, so taps read the adapter's current listener.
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

        public void setData(final InfoBean bean, final int pos) {
            tv_title.setText(bean.getInfotitle());
            // Set on every bind, so a recycled row reports its latest bean and position; a
            // listener must already be set, as it is called without a check.
            root.setOnClickListener(view -> onItemClickListener.onItemClick(bean, pos));
        }
    }
}
