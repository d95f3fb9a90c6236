package com.eldero.android.product.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * View lookup for ListView-style adapters: the views found in a recycled item view are kept in a
 * SparseArray on its tag, so each id is searched for once per item view.
 */
public final class ViewHolder {

    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
