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
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

/**
 * A vlayout section that shows one row per LightAppBean with its app name, using the same row
 * layout as the other search sections. The list comes from the constructor or notifyChange, which
 * swaps it and rebinds all rows. The DelegateAdapter places the section with the helper given at
 * construction. Each bind sets the name and a click handler that passes the bean and its position
 * to the adapter's listener.
 */
public class LightMoreItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; null and empty both give zero rows.
     */
    private List<LightAppBean> lightAppBeans;
    protected LayoutHelper mLayoutHelper;
    private MyView.OnItemClickListener onItemClickListener;

    public LightMoreItemAdapter(LayoutHelper layoutHelper, List<LightAppBean> lightAppBeans) {
        this.lightAppBeans = lightAppBeans;
        this.mLayoutHelper = layoutHelper;
    }

    /**
     * Keeps the given list reference, not a copy, and redraws every row.
     */
    public void notifyChange(List<LightAppBean> list){
        this.lightAppBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows report type 2, the same as the info section.
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlj_shouye_banshi_guide_item, parent, false);
        return new LightMoreItemAdapter.BanshiItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LightMoreItemAdapter.BanshiItemHolder) {
            // Guards null or empty lists; with a count of zero this path is not normally reached.
            if (lightAppBeans != null && lightAppBeans.size() > 0) {
                LightMoreItemAdapter.BanshiItemHolder itemHolder = (LightMoreItemAdapter.BanshiItemHolder) holder;
                itemHolder.setData(lightAppBeans.get(position), position);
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
        // For example, 4 apps give 4 rows, and a null or empty list gives 0.
        if (lightAppBeans != null && lightAppBeans.size() > 0) {
            return lightAppBeans.size();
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

        public void setData(final LightAppBean lightAppBean, final int pos) {
            tv_title.setText(lightAppBean.getAppname());
            // Replaced on every bind, so a recycled row reports the app and position it was last
            // bound to.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnClickListener must have been called before any tap, since the listener
                    // is used without a check.
                    onItemClickListener.onItemClick(lightAppBean, pos);
                }
            });
        }
    }
}
