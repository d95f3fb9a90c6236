package com.eldero.android.product.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.eldero.android.complat.utils.DensityUtils;

/**
 * The prompt that floats for a moment over the top of an info list ("N new items"): one line of
 * text on a coloured band, with an optional icon at either end of the text.
 */
public class TopPromptMessage extends AppCompatTextView {

    public TopPromptMessage(Context context) {
        this(context, null);
    }

    public TopPromptMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(8);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding(padding / 2);
    }

    /**
     * @param bgColorRes   colour resource of the band
     * @param leftIconRes  drawable before the text, 0 for none
     * @param text         the message
     * @param textColorRes colour resource of the text
     * @param rightIconRes drawable after the text, 0 for none
     */
    public void showview(int bgColorRes, int leftIconRes, String text, int textColorRes, int rightIconRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), bgColorRes));
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, rightIconRes, 0);
        setText(text);
    }
}
