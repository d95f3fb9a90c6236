/*
 * Shows the search history in a RecyclerView, one row per SearchHistoryBean, with its keyword and
 * a delete view. Row clicks and delete clicks are handed to listeners together with the row's
 * current position. addItem, deleteItem and deleteAll change only mList and notify the
 * RecyclerView; they do not touch the database.
 */
package com.eldero.android.product.component.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.zhh.MyView;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: one row per keyword, newest first, each with a delete button.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryHolder> {
    private List<SearchHistoryBean> mList = new ArrayList<>();
    private OnDeleteListener mDeleteListener;
    private MyView.OnItemClickListener mOnItemClickListener;

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public void setDeleteListener(OnDeleteListener listener) {
        mDeleteListener = listener;
    }

    public void setOnItemClickListener(MyView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void notifyRefresh(List<SearchHistoryBean> list) {
        // The given list is kept as it is, not copied, so addItem, deleteItem and deleteAll later
        // change the caller's list too.
        mList = list;
        notifyDataSetChanged();
    }

    /** Puts bean on top, in place of an entry with the same keyword. */
    public void addItem(SearchHistoryBean bean) {
        // Walks from the end so that removing an index does not shift entries still to be checked.
        // Every equal keyword is removed: [b, a, b] plus a new b gives [b', a].
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).getKeyword().equals(bean.getKeyword())) {
                mList.remove(i);
            }
        }
        mList.add(0, bean);
        notifyDataSetChanged();
    }

    /**
     * position must be within the list. notifyItemRemoved animates just that row, and the rows
     * after it move up by one.
     */
    public void deleteItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void deleteAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    public SearchHistoryBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HistoryHolder holder = new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false));
        // The holder's current position: rows above it may have been deleted since it was bound.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A click while the row is being removed gives NO_POSITION and is dropped.
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(mList.get(position), position);
            }
        });
        holder.deleteIv.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mDeleteListener != null && position != RecyclerView.NO_POSITION) {
                // Only the position is passed on; the listener chooses whether to call deleteItem
                // and remove the stored entry.
                mDeleteListener.onDelete(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        holder.keywordTv.setText(mList.get(position).getKeyword());
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final TextView keywordTv;
        /**
         * Typed as a plain View, so the delete control can be any kind of view in
         * search_history_item.
         */
        final View deleteIv;

        HistoryHolder(View itemView) {
            super(itemView);
            keywordTv = itemView.findViewById(R.id.history_keyword_tv);
            deleteIv = itemView.findViewById(R.id.history_delete_iv);
        }
    }
}
