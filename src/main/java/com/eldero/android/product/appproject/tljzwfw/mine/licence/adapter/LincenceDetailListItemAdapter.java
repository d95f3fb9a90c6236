/*
 * Renders a list of LincenceEntity objects as image rows inside a vlayout DelegateAdapter. The
 * owner hands over the list through notifyChange, which swaps the held reference and redraws every
 * row. getItemCount turns a null or empty list into zero rows. Each row inflates one layout, and
 * its holder loads the entity's certification picture into an ImageView through LoaderUtils.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.licence.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp.LincenceEntity;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class LincenceDetailListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned as is from onCreateLayoutHelper, so it decides how the rows are placed within the
     * DelegateAdapter.
     */
    protected LayoutHelper mLayoutHelper;
    private List<LincenceEntity> suggestionEntities;
    private MyView.OnItemClickListener onItemClickListener;

    public LincenceDetailListItemAdapter(LayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
    }

    /**
     * Stores the caller's list reference rather than copying it; passing null leaves zero rows.
     */
    public void notifyChange(List<LincenceEntity> suggestionEntities) {
        this.suggestionEntities=suggestionEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_suggestion_detail_list_item, parent, false);
        return new BanshiItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds only when a real list is present, matching the zero count getItemCount reports
        // otherwise.
        if (holder instanceof BanshiItemHolder && suggestionEntities!=null && suggestionEntities.size()>0) {
            ((BanshiItemHolder)holder).setData(suggestionEntities.get(position),position);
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
        if (suggestionEntities!=null && suggestionEntities.size()>0) {
            return suggestionEntities.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Single view type 0, the type the activity sizes its recycled pool for.
        return 0;
    }


    class BanshiItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        public BanshiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(LincenceEntity item, int position) {

            // Placeholder and error drawable are the same, so a failed load looks like one still
            // loading; cross-fade is turned off.
            String certificationPic = item.getCertificationPic();
            new LoaderUtils.Builder()
                    .load(certificationPic)
                    .into(iv_photo)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
        }
    }
}
