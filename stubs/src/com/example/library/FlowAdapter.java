/*
 * Stand-in for com.example.library.FlowAdapter (the AutoFlowLayout library's adapter), which no
 * registry serves. Written from the app's subclass SearchFlowAdapter: built on a list, it gives the
 * number of items and one view per item to AutoFlowLayout.setAdapter.
 */
package com.example.library;

import android.view.View;

import java.util.List;

/**
 * Supplies the views of an AutoFlowLayout, one per item of the list.
 */
public abstract class FlowAdapter {
    private final List<?> items;

    public FlowAdapter(List<?> items) {
        this.items = items;
    }

    /** The number of views; the list's size unless overridden. */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /** The view of the item at position; its own click listeners report clicks on it. */
    public abstract View getView(int position);
}
