/*
 * Feeds a vlayout section with one card per column. The layout helper and the list come from the
 * caller, and each card opens its column on tap.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

/**
 * 栏目卡片（栏目图片和栏目名），点击在WrapFragmentActivity中打开该栏目。
 */
public class ColumnCardAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final LayoutHelper mLayoutHelper;
    /**
     * The caller's list is kept by reference, so changing it changes what is shown once the
     * adapter is notified.
     */
    private final List<ResourceBean> mColumns;

    public ColumnCardAdapter(LayoutHelper layoutHelper, List<ResourceBean> columns) {
        mLayoutHelper = layoutHelper;
        mColumns = columns;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A bare holder is enough because the child views are looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.column_card_item, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResourceBean bean = mColumns.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.column_name_tv)).setText(bean.getResourceName());
        // The placeholder and the error image are the same default picture, so loading and a
        // failed load look alike.
        new LoaderUtils.Builder()
                .load(bean.getCateimgUrl())
                .into((ImageView) view.findViewById(R.id.column_iv))
                .placeholder(R.drawable.general_default_imagebg2_1)
                .error(R.drawable.general_default_imagebg2_1)
                .show();
        // bean is captured per bind, so a recycled card opens the column it currently shows;
        // WrapFragmentActivity then takes its resource branch.
        view.setOnClickListener(v -> WrapFragmentActivity.intent(v.getContext(), bean));
    }

    @Override
    public int getItemCount() {
        // Count follows the current list size with no header or footer rows.
        return mColumns.size();
    }
}
