package com.eldero.android.product.component.column.helper;

/**
 * @describe 在Adapter处理数据交换
 */
public interface OnItemMoveListener {
    /**
     * 交换位置
     */
    public void onItemMove(int from, int to);
}
