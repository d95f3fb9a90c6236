/*
 * Builder collects item strings and a listener. create() turns them into a white vertical
 * LinearLayout of 50 dp rows separated by thin dividers and sets it as the content of a new
 * dialog. Each row's click handler holds its own item, its position and the dialog. It dismisses
 * the dialog first and then reports to the listener held by the Builder.
 */
package com.eldero.android.complat.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A bottom sheet listing text items, one per row. Tapping an item closes the sheet and reports the
 * item and its position (0 for the first). Built with {@link Builder}.
 */
public class JmBottomSheetDialog extends BottomSheetDialog {

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    /**
     * Private, so instances are made only through Builder.create().
     */
    private JmBottomSheetDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        /**
         * Items keep the order they were added in, and duplicates each get their own row. Repeated
         * addItems calls append.
         */
        private final List<String> mItems = new ArrayList<>();
        private OnItemClickListener mItemClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addItems(String[] items) {
            // A null array is ignored and the builder is returned unchanged.
            if (items != null) {
                Collections.addAll(mItems, items);
            }
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            mItemClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the items held at that moment. With no items the
         * sheet is an empty white layout.
         */
        public JmBottomSheetDialog create() {
            final JmBottomSheetDialog dialog = new JmBottomSheetDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout list = new LinearLayout(mContext);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < mItems.size(); i++) {
                // A divider goes before every row but the first, so n items get n - 1 dividers.
                if (i > 0) {
                    View divider = new View(mContext);
                    divider.setBackgroundColor(0xFFE5E5E5);
                    // Half a dp, but at least 1 px: density 1 gives (int) 0.5 = 0, raised to 1;
                    // density 3 gives 1.5, cut to 1.
                    list.addView(divider, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
                }
                final String item = mItems.get(i);
                // A per-row final copy of i, so each click handler reports its own position.
                final int position = i;
                TextView tv = new TextView(mContext);
                tv.setText(item);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(0xFF333333);
                tv.setGravity(Gravity.CENTER);
                tv.setOnClickListener(v -> {
                    dialog.dismiss();
                    // The listener is read from the Builder when the row is tapped; with none set,
                    // a tap only dismisses the sheet.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(item, position);
                    }
                });
                // 50 dp rounded to pixels: density 2.75 gives 137.5 + 0.5 = 138 px.
                list.addView(tv, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density + 0.5f)));
            }
            dialog.setContentView(list);
            return dialog;
        }
    }
}
