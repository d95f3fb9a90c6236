/*
 * Supplies a single footer row whose text, when visible, sends taps to a click listener that takes
 * no arguments. Callers toggle it with show() and hide() and register the listener with
 * setOnClickListener(). The row count stays 1, so hiding only sets the text to GONE.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.adapter;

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
import com.eldero.android.product.R;
import com.eldero.android.product.component.zhh.MyView;

public class LoadMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private boolean isShow = false;
    protected LayoutHelper mLayoutHelper;
    private String title;
    private MyView.OnClickListener onClickListener;


    /**
     * Starts hidden, because hide() resets the flag that was set just before it.
     */
    public LoadMoreAdapter(LayoutHelper layoutHelper, String title) {
        this.mLayoutHelper = layoutHelper;
        this.title = title;
        isShow = true;
        hide();
    }

    public void hide() {
        isShow = false;
        notifyDataSetChanged();
    }

    public void setOnClickListener(MyView.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show() {
        isShow = true;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setData(title, isShow);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 98 differs from the title row's 99 and the list rows' 1 and 2.
        return 98;
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_loadmore)
        TextView textView;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(String string, boolean isShow) {
            textView.setText(string);
            // The listener field is read at tap time and a null listener is skipped, so taps
            // before setOnClickListener() do nothing.
            textView.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            });
            // Visibility follows isShow on each bind; a hidden footer still takes up its single
            // position.
            if (isShow) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
