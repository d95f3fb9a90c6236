/*
 * Supplies a single header row with a fixed title text, which callers switch between shown and
 * hidden with show() and hide(). The row stays in the list either way. Hiding only sets the text
 * view to GONE, so the slot remains but shows no text.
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

public class ItemTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private boolean isShow = false;
    protected LayoutHelper mLayoutHelper;
    private String title;


    /**
     * Starts hidden: hide() sets isShow to false, undoing the true set just before it, and asks
     * for a redraw.
     */
    public ItemTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.mLayoutHelper = layoutHelper;
        this.title = title;
        isShow = true;
        hide();
    }

    public void hide() {
        isShow = false;
        notifyDataSetChanged();
    }

    public void show() {
        isShow = true;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_title, parent, false);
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

    /**
     * Always one row, shown or not, so the block's position count never changes when the title is
     * toggled.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 99;
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView textView;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Visibility is set again on every bind, because the holder may be recycled while showing
         * the other state.
         */
        public void setData(String string, boolean isShow) {
            textView.setText(string);
            if (isShow) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
