/*
 * Shows business beans as rows in a vlayout delegate section. Each row displays the bean's task
 * name and loads its image. A click on the row passes the bean and its position to the listener
 * given to setOnClickListener. getItemCount and onBindViewHolder both read the list given to the
 * constructor or to notifyChange, and every position uses one row layout and view type 0.
 */
package com.eldero.android.product.appproject.tljzwfw.business.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessBean;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class TljBussinessItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<TljBusinessBean> businessBeans;
    protected LayoutHelper mLayoutHelper;
    /**
     * The row click lambda reads this field when clicked, not when bound, so the listener may be
     * set after rows are bound.
     */
    private MyView.OnItemClickListener onItemClickListener;// 点击

    public TljBussinessItemAdapter(LayoutHelper layoutHelper, List<TljBusinessBean> businessBeans) {
        this.businessBeans = businessBeans;
        this.mLayoutHelper = layoutHelper;
    }

    /**
     * Stores the given list reference and redraws every row; a null or empty list leaves zero
     * rows.
     */
    public void notifyChange(List<TljBusinessBean> businessBeans) {
        this.businessBeans = businessBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_business_info_item, parent, false);
        return new BanshiItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BanshiItemHolder) {
            // getItemCount reports 0 for a null or empty list, so a bound position is otherwise an
            // index into businessBeans.
            if (businessBeans != null && businessBeans.size() > 0) {
                TljBusinessBean itemBean = businessBeans.get(position);
                ((BanshiItemHolder) holder).setData(itemBean, position);
            }
        }
    }

    public void setOnClickListener(MyView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The section's layout is whatever helper the caller passed to the constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty: null or an empty list gives 0 rows, and three beans give 3.
        if (businessBeans != null && businessBeans.size() > 0) {
            return businessBeans.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class BanshiItemHolder extends RecyclerView.ViewHolder {

        private View parent;
        @BindView(R.id.rl_item)
        RelativeLayout root;// 大布局
        @BindView(R.id.tv_name)
        TextView tv_title;// 名字
        @BindView(R.id.line_left)
        ImageView iv_left;// 图片

        public BanshiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            parent = itemView;
        }

        public void setData(TljBusinessBean itembean, int position) {
            tv_title.setText(itembean.getTaskname());

            // The placeholder icon stands in while the image loads and if loading fails, with no
            // cross-fade.
            new LoaderUtils.Builder()
                    .load(itembean.getImgurl())
                    .into(iv_left)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
            //跳转到某个事项
            root.setOnClickListener(v -> onItemClickListener.onItemClick(itembean, position));
        }
    }

}
