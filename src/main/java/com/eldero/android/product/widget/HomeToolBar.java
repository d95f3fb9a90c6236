package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

/**
 * The home title bar that a list page shows above itself when it stands alone as a channel: the
 * portal's logo on the white top bar.
 */
public class HomeToolBar extends FrameLayout {

    public HomeToolBar(Context context) {
        this(context, null);
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.general_top_bg_color);
        ImageView logo = new ImageView(context);
        logo.setImageResource(R.drawable.tlj_top_logo);
        logo.setAdjustViewBounds(true);
        int padding = DensityUtils.dp2px(10);
        logo.setPadding(padding, padding, padding, padding);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(44),
                Gravity.START | Gravity.CENTER_VERTICAL));
    }
}
