/*
 * Builds a bottom dialog in code: a vertical grid of rows, each row holding up to four equal-width
 * channel cells with icon and name. The window is transparent, full width and lifted by
 * bottomHeight pixels so it sits above the tab bar. A cell tap closes the dialog and opens that
 * channel.
 */
package com.eldero.android.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;

import java.util.List;

/**
 * The channels past the fourth tab, four to a row, shown just above the bottom tab bar. A tap
 * opens that channel's page.
 */
public class HomeMoreDialog extends Dialog {

    private static final int COLUMNS = 4;

    public HomeMoreDialog(Context context, List<ChannelBean> channels, int bottomHeight) {
        super(context);
        // Must come before setContentView, which the window feature request does not allow after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setBackgroundColor(Color.WHITE);
        LinearLayout row = null;
        for (int i = 0; i < channels.size(); i++) {
            // A new row starts at every fourth channel; at i = 0 one is always made, so row is
            // never null when a cell is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                // With the weight sum fixed at 4, a last row of 2 channels keeps quarter-width
                // cells and leaves the rest empty instead of stretching them.
                row.setWeightSum(COLUMNS);
                grid.addView(row);
            }
            ChannelBean channel = channels.get(i);
            View cell = LayoutInflater.from(context).inflate(R.layout.custom_home_tab, row, false);
            // Width 0 with weight 1 gives each cell a quarter of the row; height is fixed at 64
            // dp.
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, DensityUtils.dp2px(64), 1));
            new LoaderUtils.Builder().into((ImageView) cell.findViewById(R.id.tab_iv)).load(channel.getFirstpic()).show();
            ((TextView) cell.findViewById(R.id.tab_tv)).setText(channel.getName());
            cell.setOnClickListener(v -> {
                // Dismissed before the new page starts so the dialog does not stay over it.
                dismiss();
                WrapFragmentActivity.intent(getContext(), channel);
            });
            row.addView(cell);
        }
        setContentView(grid);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With bottom gravity, y offsets upward from the screen bottom, here by the tab bar height
        // in pixels.
        lp.y = bottomHeight;
        window.setAttributes(lp);
    }
}
