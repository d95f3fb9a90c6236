/*
 * A one-row vlayout adapter whose whole view, title and click handler are set up once in
 * onCreateViewHolder. That is why onBindViewHolder has nothing to refresh. The "more" listener is
 * read at click time, so it can be set after the row exists.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

/**
 * Header row "我的收藏" over the favourite apps, with a "more" button.
 */
public class MineCollectTopAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private OnMoreClickListener mListener;

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header layout is shared with other column titles; only the text and the more button
        // are changed here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_shouye_top_column, parent, false);
        ((TextView) view.findViewById(R.id.tv_top_column_title)).setText("我的收藏");
        View more = view.findViewById(R.id.cl_more);
        // The more button is made visible explicitly for this header.
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMore();
            }
        });
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper is built on each call, with an 8dp gap above the row.
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginTop(DensityUtils.dp2px(8));
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always a single header row.
        return 1;
    }

    public interface OnMoreClickListener {
        void onMore();
    }
}
