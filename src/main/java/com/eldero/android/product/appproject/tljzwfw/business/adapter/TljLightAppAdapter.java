/*
 * Lists light apps by name in a vlayout DelegateAdapter section, one row per LightAppBean.
 * setItems replaces the list and redraws the section. onBindViewHolder fills each row and attaches
 * a click handler that reports the bean and its position to the listener set through
 * setClickListener. The holder decides from the position and the list size whether to show the
 * divider view.
 */
package com.eldero.android.product.appproject.tljzwfw.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class TljLightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    protected LayoutHelper layoutHelper;

    protected OnItemClickListener clickListener = null;

    protected List<LightAppBean> items = new ArrayList<>();

    private String catalogId;

    public TljLightAppAdapter(LayoutHelper layoutHelper, String catalogId) {
        this.layoutHelper = layoutHelper;
        this.catalogId = catalogId;
    }

    @Override
    public int getItemCount() {
       return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_light_app_item, parent, false);

           return new NewLightAppHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NewLightAppHolder){
            NewLightAppHolder newLightAppHolder = (NewLightAppHolder)holder;
            newLightAppHolder.bind(items.get(position), position);
        }

        // The listener field is read when the row is clicked, so a listener set after binding
        // still receives the click. Nothing is reported while no listener is set or the list is
        // empty.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null && items.size() > 0) {
                clickListener.onItemClick(items.get(position), position);
            }
        });
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * The given list is kept by reference, not copied, and the whole section is redrawn.
     */
    public void setItems(List<LightAppBean> items){
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }



    class NewLightAppHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_comment)
        TextView tv_comment;

        @BindView(R.id.bussiness_view)
        View viewLine;

        public NewLightAppHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        public void bind(LightAppBean lightAppInfo, int position){
            tv_comment.setText(lightAppInfo.getAppname());

            // Even positions show the divider and odd ones hide it. With five items, positions 0
            // and 2 show it, 1 and 3 hide it, and 4 is hidden by the last-row check below.
            if(position % 2 == 0){
                viewLine.setVisibility(View.VISIBLE);
            }else{
                viewLine.setVisibility(View.GONE);
            }

            // The last row never shows the divider, overriding the even rule above; this reads the
            // enclosing adapter's list.
            if(position == items.size() - 1){
                viewLine.setVisibility(View.GONE);
            }
        }




    }

    public interface OnItemClickListener {
        void onItemClick(LightAppBean lightAppInfo, int position);
    }


}
