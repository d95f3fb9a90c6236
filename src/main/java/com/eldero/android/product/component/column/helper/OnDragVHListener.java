/*
 * Lets a dragged view holder react when its drag starts and ends.
 */
package com.eldero.android.product.component.column.helper;

public interface OnDragVHListener {
    /**
     * Item被选中时候回调
     */
    public void onItemSelected();


    /**
     * Item在拖拽结束后回调
     */
    public void onItemFinish();
}
