/*
 * Shows a list of LightAppBean entries as one block of rows in a vlayout DelegateAdapter, and each
 * row shows the bean's app name and sends taps to a listener. It reuses the business list's row
 * layout. The list is replaced as a whole through notifyChange(), and the tap listener is set with
 * setOnClickListener(), which must happen before any row is tapped.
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
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class LightAppInfoAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
    protected LayoutHelper mLayoutHelper;
    private List<LightAppBean> lightAppBeans;
    private MyView.OnItemClickListener onItemClickListener;

    public LightAppInfoAdapter(LayoutHelper mLayoutHelper, List<LightAppBean> lightAppBeans) {
        this.lightAppBeans = lightAppBeans;
        this.mLayoutHelper = mLayoutHelper;
    }

    /**
     * Swaps in the new list reference and redraws all rows; a null or empty list gives zero rows.
     */
    public void notifyChange( List<LightAppBean> lightAppBeans) {
        this.lightAppBeans = lightAppBeans;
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
            if(lightAppBeans != null && lightAppBeans.size()>0 ) {
                ((BanshiItemHolder) holder).setData(lightAppBeans.get(position), position);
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
        // Null counts as empty: null or [] gives 0 rows, and five beans give 5.
        if(lightAppBeans != null && lightAppBeans.size()>0) {
            return lightAppBeans.size();
        }else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 where BanshiInfoAdapter returns 1, so the two kinds of row have different view
        // types even though both inflate the same layout.
        return 2;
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
         * The listener field is read when the tap happens, not at bind time, so setting it after
         * binding still works; the captured bean and pos come from the latest bind.
         */
        public void setData(LightAppBean lightAppBean, int pos){
            tv_title.setText(lightAppBean.getAppname());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(lightAppBean,pos);
                }
            });
        }
    }

}
