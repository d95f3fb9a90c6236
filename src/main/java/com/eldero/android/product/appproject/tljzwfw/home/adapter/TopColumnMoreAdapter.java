/*
 * Supplies one vlayout section with a single title row for a ResourceBean: its name in bold and,
 * when isShowMore is set at construction, a visible "more" area. A click on that area passes the
 * bean and the bound position to the listener from setOnItemClickListener. notifyChange swaps the
 * bean and refreshes the row. A null bean gives an empty section.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.zhh.MyView;

/**
 * 顶部栏目标题适配器
 */
public class TopColumnMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * The default instance is always replaced by the constructor's argument, so passing null there
     * still makes the section empty.
     */
    private ResourceBean resourceBean = new ResourceBean();
    private MyView.OnItemClickListener itemClickListener;


    /**
     * This is fixed at construction and decides the "more" area's visibility on every bind.
     */
    private boolean isShowMore = false;

    protected LayoutHelper mLayoutHelper;

    public TopColumnMoreAdapter(LayoutHelper layoutHelper, ResourceBean bean, boolean isShowMore) {
        this.mLayoutHelper = layoutHelper;
        this.resourceBean = bean;
        this.isShowMore = isShowMore;
    }

    /**
     * Passing null here drops the row, because getItemCount then returns 0.
     */
    public void notifyChange(ResourceBean resourceBean){
        this.resourceBean = resourceBean;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_shouye_top_column, parent, false);
        return new TitleHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            // This guards the null bean case, which getItemCount also turns into zero rows.
            if (resourceBean==null){
                return;
            }
            ((TitleHolder) holder).setData(resourceBean, position);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        if (resourceBean==null){
            return 0;
        }
        return 1;
    }

    public void setOnItemClickListener(MyView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_top_column)
        ImageView iv_underline;
        @BindView(R.id.tv_top_column_title)
        TextView titleTv;
        @BindView(R.id.cl_more)
        ConstraintLayout cl_more;
        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ResourceBean bean, int position) {
            String titleStr = bean.getResourceName();
            // The click lambda captures the bean and position from this bind. A later bind
            // installs a new lambda with the current values.
            if (isShowMore){
                cl_more.setVisibility(View.VISIBLE);
                cl_more.setOnClickListener(v -> {
                    if (itemClickListener!=null){
                        itemClickListener.onItemClick(bean,position);
                    }
                });
            }else {
                // GONE also frees the space the "more" area would take, so the title can use the
                // full row.
                cl_more.setVisibility(View.GONE);
            }
            titleTv.setTypeface(Typeface.DEFAULT_BOLD);
            titleTv.setText(titleStr);
        }

    }
}
