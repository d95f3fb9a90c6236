package com.eldero.android.product.component.column.listener;

import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;

/**
 * helper.ItemDragHelperCallback for the column manager: items move only while the adapter is in
 * edit mode.
 */
public class ItemDragHelperCallback extends com.eldero.android.product.component.column.helper.ItemDragHelperCallback {

    private final ColumnManagerAdapter adapter;

    public ItemDragHelperCallback(ColumnManagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return adapter.isEdit() ? super.getMovementFlags(recyclerView, viewHolder) : 0;
    }
}
