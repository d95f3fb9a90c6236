/*
 * Adapts one list of beans for the column manager, so one instance serves the my list (type 0) and
 * another the more list (any other type). Taps are passed on with the adapter position. Long
 * presses on type 0 in edit mode start a drag through OnStartDragListener, and moves reported back
 * through onItemMove reorder the list and notify OnMoveListener. The list is the caller's own and
 * is changed in place by add, delete and moves.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.helper.OnItemMoveListener;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;

import java.util.List;

/**
 * 栏目管理的一个列表：type 0 我的栏目（编辑状态显示删除标记，长按拖动），type 1 更多栏目。
 */
public class ColumnManagerAdapter extends RecyclerView.Adapter<ColumnDragAdapter.ItemHolder> implements OnItemMoveListener {

    private final List<ResourceBean> mList;
    /**
     * 0 means my columns, with delete marks in edit mode and dragging; any other value puts a plus
     * sign before the name and never drags.
     */
    private final int mType;
    private final OnStartDragListener mDragListener;
    private boolean isEdit;
    /**
     * Only checked for null: no drag can start until setItemDragHelperCallback has been called.
     */
    private ItemDragHelperCallback mCallback;
    private OnItemClickListener mClickListener;
    private OnMoveListener mMoveListener;

    public ColumnManagerAdapter(List<ResourceBean> list, int type, OnStartDragListener listener) {
        mList = list;
        mType = type;
        mDragListener = listener;
    }

    @NonNull
    @Override
    public ColumnDragAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColumnDragAdapter.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.column_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnDragAdapter.ItemHolder holder, int position) {
        String name = mList.get(position).getResourceName();
        holder.nameTv.setText(mType == 0 ? name : "+ " + name);
        holder.delIv.setVisibility(mType == 0 && isEdit ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The current adapter position is reported, and taps at NO_POSITION are dropped.
            int pos = holder.getAdapterPosition();
            if (mClickListener != null && pos != RecyclerView.NO_POSITION) {
                mClickListener.onItemClick(v, pos);
            }
        });
        // 编辑状态下长按我的栏目开始拖动
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed for more items, outside edit mode
            // or before a callback is set.
            if (mType != 0 || !isEdit || mCallback == null) {
                return false;
            }
            mDragListener.onStartDrag(holder);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onItemMove(int from, int to) {
        // From 2 to 0 on [A,B,C] removes C and inserts it at 0, giving [C,A,B]; positions equal
        // list indexes here because this list has no headers.
        mList.add(to, mList.remove(from));
        notifyItemMoved(from, to);
        if (mMoveListener != null) {
            mMoveListener.onMove(from, to);
        }
    }

    public List<ResourceBean> getList() {
        return mList;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Single-item notifies let the change animate; add takes 0 to size and delete takes 0 to size
     * minus one, anything else makes the list throw.
     */
    public void add(int position, ResourceBean bean) {
        mList.add(position, bean);
        notifyItemInserted(position);
    }

    public void delete(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback callback) {
        mCallback = callback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setMoveListener(OnMoveListener listener) {
        mMoveListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnMoveListener {
        void onMove(int fromPosition, int toPosition);
    }
}
