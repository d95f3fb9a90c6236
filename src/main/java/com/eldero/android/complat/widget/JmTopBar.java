/*
 * Builds a fixed top bar in code. The constructor sizes the bar from BAR_HEIGHT_DP. It adds a
 * square back ImageView on the left and a single-line title TextView centred with side margins of
 * one bar height. It then reads the title attribute. The back button reads mOnLeftClickListener at
 * tap time, and setTitle overwrites whatever the attribute set.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Top bar of a screen: a back button on the left and a centred title. The title comes from the
 * XML attribute {@code app:title} or {@link #setTitle(String)}; the back button calls the
 * {@link OnLeftClickListener}.
 */
public class JmTopBar extends RelativeLayout {

    /** Called when the back button on the left is tapped. */
    public interface OnLeftClickListener {
        void onLeftClick();
    }

    /**
     * Also the side of the square back button and the title's left and right margins, so all three
     * change together.
     */
    private static final int BAR_HEIGHT_DP = 44;
    private static final int TEXT_COLOR = 0xFF333333;

    private final TextView mTitleTv;
    private OnLeftClickListener mOnLeftClickListener;

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = dp(BAR_HEIGHT_DP);
        setMinimumHeight(barHeight);
        // A background given in XML is kept; the light grey fill is used only when none was set.
        if (getBackground() == null) {
            setBackgroundColor(0xFFF8F8F8);
        }

        ImageView leftIv = new ImageView(context);
        leftIv.setScaleType(ImageView.ScaleType.CENTER);
        leftIv.setImageResource(R.drawable.ic_top_back);
        leftIv.setClickable(true);
        // The listener is read when tapped, so it can be set or replaced after construction; with
        // none set a tap does nothing.
        leftIv.setOnClickListener(v -> {
            if (mOnLeftClickListener != null) {
                mOnLeftClickListener.onLeftClick();
            }
        });
        LayoutParams leftLp = new LayoutParams(barHeight, barHeight);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(leftIv, leftLp);

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTv.setTextColor(TEXT_COLOR);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        // Equal margins on both sides keep the title centred on the bar while long titles stop
        // short of the back button and end in an ellipsis.
        titleLp.leftMargin = barHeight;
        titleLp.rightMargin = barHeight;
        addView(mTitleTv, titleLp);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
            String title = a.getString(R.styleable.JmTopBar_title);
            // The string has already been read out, so the array can be recycled before it is
            // used.
            a.recycle();
            // With no title attribute the title stays empty until setTitle is called.
            if (title != null) {
                mTitleTv.setText(title);
            }
        }
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        mOnLeftClickListener = listener;
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 44 dp at density 1.5 gives 66 + 0.5 = 66.5, cut to 66; at
        // density 2.625 it gives 115.5 + 0.5 = 116.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
