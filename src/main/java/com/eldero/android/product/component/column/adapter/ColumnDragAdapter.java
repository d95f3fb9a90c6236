/*
 * Runs one RecyclerView that shows two headers and two lists, and works out from each adapter
 * position whether it is a header, an item of mMyChannelItems or an item of mOtherChannelItems by
 * arithmetic on the size of the first list. Taps move a bean between the two lists. A long press
 * on a my-column item turns on edit mode and hands the holder to the ItemTouchHelper, whose
 * callback reports moves back through onItemMove. Each change goes to an optional
 * OnMyChannelItemClickListener; add and delete call it before the lists change, a move after. Both
 * lists are the caller's own objects, so the caller sees every change.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.helper.OnDragVHListener;
import com.eldero.android.product.component.column.helper.OnItemMoveListener;

import java.util.List;

/**
 * 栏目编辑（拖动）：我的栏目标题、我的栏目、更多栏目标题、更多栏目，依次排列。
 * 编辑状态下点我的栏目移到更多栏目，长按拖动排序；点更多栏目加入我的栏目。
 * 回调里的位置都是在我的栏目（或更多栏目）列表中的位置，回调在数据移动之前。
 */
public class ColumnDragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * View types are derived from position alone in getItemViewType, so each header type occurs
     * exactly once per data set.
     */
    private static final int TYPE_MY_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_OTHER_HEADER = 2;
    private static final int TYPE_OTHER = 3;

    private final LayoutInflater mInflater;
    private final ItemTouchHelper mItemTouchHelper;
    private List<ResourceBean> mMyChannelItems;
    private List<ResourceBean> mOtherChannelItems;
    /**
     * Edit mode shows delete marks, turns a tap on a my-column item into a delete and changes the
     * header texts; it is changed only through setEdit, which rebinds every row.
     */
    private boolean isEdit;
    private OnMyChannelItemClickListener mListener;

    /**
     * The helper is expected to be the ItemTouchHelper attached to the same RecyclerView, because
     * long presses pass these holders to its startDrag.
     */
    public ColumnDragAdapter(Context context, ItemTouchHelper helper, List<ResourceBean> myItems, List<ResourceBean> otherItems) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        mMyChannelItems = myItems;
        mOtherChannelItems = otherItems;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 my items and 2 others the count is 7: position 0 is the my header, 1 to 3 are my
        // items, 4 is the more header, and 5 and 6 are other items.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= mMyChannelItems.size()) {
            return TYPE_MY;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the headers, so with both lists empty both header rows still show.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        boolean header = viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER;
        View view = mInflater.inflate(header ? R.layout.column_drag_header : R.layout.column_item, parent, false);
        // Headers need no fields, so they get a plain anonymous holder; only items get ItemHolder,
        // which onBindViewHolder casts to.
        return header ? new RecyclerView.ViewHolder(view) {} : new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        View v = holder.itemView;
        if (type == TYPE_MY_HEADER || type == TYPE_OTHER_HEADER) {
            boolean my = type == TYPE_MY_HEADER;
            ((TextView) v.findViewById(R.id.column_title_tv)).setText(my ? "我的栏目" : "更多栏目");
            ((TextView) v.findViewById(R.id.column_hint_tv)).setText(!my ? "点击添加栏目" : isEdit ? "拖动排序" : "点击进入栏目");
            TextView editTv = v.findViewById(R.id.column_edit_tv);
            // Only the my header shows the edit button, and its click flips edit mode and rebinds
            // all rows.
            editTv.setVisibility(my ? View.VISIBLE : View.GONE);
            editTv.setText(isEdit ? "完成" : "编辑");
            editTv.setOnClickListener(view -> setEdit(!isEdit));
            return;
        }
        ItemHolder item = (ItemHolder) holder;
        boolean my = type == TYPE_MY;
        // A my item sits one row after its header, and an other item sits after both headers and
        // all my items; with 3 my items, position 5 reads other index 0.
        ResourceBean bean = my ? mMyChannelItems.get(position - 1) : mOtherChannelItems.get(position - mMyChannelItems.size() - 2);
        item.nameTv.setText(my ? bean.getResourceName() : "+ " + bean.getResourceName());
        item.delIv.setVisibility(my && isEdit ? View.VISIBLE : View.GONE);
        // The position is read again at click time because moves may have shifted it since
        // binding; NO_POSITION means the holder is not in the current layout, so the tap is
        // ignored.
        v.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // An other item is always added; a my item is deleted in edit mode and otherwise
            // opened through the listener with its index in mMyChannelItems.
            if (!my) {
                addColumn(pos - mMyChannelItems.size() - 2);
            } else if (isEdit) {
                deleteColumn(pos - 1);
            } else if (mListener != null) {
                mListener.onItemClick(view, pos - 1);
            }
        });
        // Other items get null, which clears a long-press handler left on a recycled view from an
        // earlier bind as a my item.
        v.setOnLongClickListener(my ? view -> {
            // A long press outside edit mode both enters edit mode and starts the drag at once.
            if (!isEdit) {
                setEdit(true);
            }
            mItemTouchHelper.startDrag(holder);
            return true;
        } : null);
    }

    /**
     * A full refresh is needed because header texts, delete marks and click behaviour on every row
     * depend on the mode.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * The bean goes to the end of mMyChannelItems; the listener sees it before either list
     * changes.
     */
    private void addColumn(int index) {
        ResourceBean bean = mOtherChannelItems.get(index);
        if (mListener != null) {
            mListener.addColumn(bean);
        }
        mOtherChannelItems.remove(index);
        mMyChannelItems.add(bean);
        notifyDataSetChanged();
    }

    private void deleteColumn(int index) {
        // At least one my column is kept: with a single item only a toast is shown and both lists
        // stay as they are.
        if (mMyChannelItems.size() <= 1) {
            ToastUtils.showShort("至少保留一个栏目");
            return;
        }
        if (mListener != null) {
            mListener.deleteColumn(index);
        }
        // The removed bean goes to the front of the other list; deleting index 1 of [A,B,C] leaves
        // [A,C] and puts B first among the others.
        mOtherChannelItems.add(0, mMyChannelItems.remove(index));
        notifyDataSetChanged();
    }

    /**
     * 拖动中交换我的栏目的位置（ItemDragHelperCallback只让同类型的项交换）
     */
    @Override
    public void onItemMove(int from, int to) {
        // Rows other than my items are skipped, so a drag over a header or the other list moves
        // nothing.
        if (getItemViewType(from) != TYPE_MY || getItemViewType(to) != TYPE_MY) {
            return;
        }
        // Adapter positions are one past list indexes: from 1 to 3 removes index 0 and reinserts
        // it at 2, so [A,B,C] becomes [B,C,A] and the listener gets 0 and 2.
        mMyChannelItems.add(to - 1, mMyChannelItems.remove(from - 1));
        // A single-item notify keeps the dragged view in place while the gesture goes on, which a
        // full refresh would not.
        notifyItemMoved(from, to);
        if (mListener != null) {
            mListener.moveColumn(from - 1, to - 1);
        }
    }

    /**
     * The getters return the live lists; the setters replace them and redraw every row.
     */
    public List<ResourceBean> getmMyChannelItems() {
        return mMyChannelItems;
    }

    public void setmMyChannelItems(List<ResourceBean> items) {
        mMyChannelItems = items;
        notifyDataSetChanged();
    }

    public List<ResourceBean> getmOtherChannelItems() {
        return mOtherChannelItems;
    }

    public void setmOtherChannelItems(List<ResourceBean> items) {
        mOtherChannelItems = items;
        notifyDataSetChanged();
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Every position passed here is an index in mMyChannelItems, not an adapter position.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);

        void addColumn(ResourceBean bean);

        void deleteColumn(int position);

        void moveColumn(int fromPosition, int toPosition);
    }

    /**
     * Also used by ColumnManagerAdapter; onItemSelected enlarges the view to 110% and onItemFinish
     * returns it to normal size.
     */
    static class ItemHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        final TextView nameTv;
        final ImageView delIv;

        ItemHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.column_tv);
            delIv = itemView.findViewById(R.id.column_del_iv);
        }

        @Override
        public void onItemSelected() {
            itemView.setScaleX(1.1f);
            itemView.setScaleY(1.1f);
        }

        @Override
        public void onItemFinish() {
            itemView.setScaleX(1f);
            itemView.setScaleY(1f);
        }
    }
}
