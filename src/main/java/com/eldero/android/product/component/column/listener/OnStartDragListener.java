/*
 * Callback that hands a holder over so that a drag of that item can begin.
 */
package com.eldero.android.product.component.column.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 通知开始拖动某一项（交给ItemTouchHelper处理）
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
