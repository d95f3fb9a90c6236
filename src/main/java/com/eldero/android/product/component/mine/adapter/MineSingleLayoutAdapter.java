/*
 * vlayout delegate that contributes one row of four text entries: collection, message, feedback
 * and help. Taps on them are forwarded to an OnItemClickListener. The row carries no data, so
 * binding does nothing, and all wiring happens once in MyHolder's constructor.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

public class MineSingleLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at tap time, so a listener set after the holder exists still receives clicks; while it
     * is null, taps are ignored.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_single_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // An 8 dp top margin separates this row from the section above.
        layoutHelper.setMarginTop(DensityUtils.dp2px(8));
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Exactly one row, independent of any data.
        return 1;
    }


    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itme_collect_tv)
        TextView collectTv;
        @BindView(R.id.itme_message_tv)
        TextView messageTv;
        @BindView(R.id.item_feedback_tv)
        TextView feedbackTv;
        @BindView(R.id.item_help_tv)
        TextView helpTv;

        public MyHolder(View itemView) {
            super(itemView);
            // Must run before the listeners are attached, because the view fields stay null until
            // ButterKnife binds them.
            ButterKnife.bind(this, itemView);
            messageTv.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onMessage();
                }
            });
            collectTv.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onCollection();
                }
            });
            feedbackTv.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onFeedback();
                }
            });
            helpTv.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onHelp();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onMessage();
        void onCollection();
        void onFeedback();
        void onHelp();
    }

}
