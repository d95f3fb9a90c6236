/*
 * Declares callback interfaces for a plain click, an item click with its bean and position, and an
 * item click that also passes the clicked view.
 */
package com.eldero.android.product.component.zhh;

import android.view.View;

public class MyView {
    public interface OnClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(Object bean, int position);
    }

    public interface OnItemViewClickListener {
        void onItemClick(Object bean, View view, int position);
    }
}
