/*
 * Backs a single vlayout row whose ViewFlipper gets one child view per title each time the row
 * binds. The caller supplies both the layout helper and the title list, and the adapter returns
 * the helper unchanged from onCreateLayoutHelper. The click listener is read when a click happens,
 * so setting it before or after binding both work.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

/**
 * 公告栏：一行里轮流显示公告标题，点击整行回调（不区分是哪条公告）。
 */
public class InfoListNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final LayoutHelper mLayoutHelper;
    /**
     * Kept by reference, not copied: later changes to the caller's list appear on the next bind.
     */
    private final List<String> mTitles;
    private MyView.OnClickListener mListener;

    public InfoListNoticeAdapter(LayoutHelper layoutHelper, List<String> titles) {
        mLayoutHelper = layoutHelper;
        mTitles = titles;
    }

    public void setOnClickListener(MyView.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_shouye_xxdt_item, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewFlipper flipper = holder.itemView.findViewById(R.id.vf_parent);
        // Clearing first keeps a rebind from appending a second copy of every title.
        flipper.removeAllViews();
        for (String title : mTitles) {
            View view = LayoutInflater.from(flipper.getContext()).inflate(R.layout.tlj_message_dongtai_item, flipper, false);
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            // The item layout is shared with dated message rows; the notice bar shows titles only.
            view.findViewById(R.id.tv_date).setVisibility(View.GONE);
            flipper.addView(view);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, even with an empty title list; the flipper then simply
        // has no children.
        return 1;
    }
}
