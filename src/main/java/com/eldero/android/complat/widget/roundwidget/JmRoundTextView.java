/*
 * Replaces the view's background with one GradientDrawable built in the constructor from XML
 * attributes. The fill colour of a plain colour background is kept when rv_backgroundColor is
 * absent. With no corner radius, mCornerRadius stays negative and onSizeChanged resets the radius
 * to half the height on every resize.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.eldero.android.product.R;

/**
 * A TextView on a rounded background drawn in code. XML attributes: app:rv_backgroundColor (fill;
 * a plain colour given as android:background is used when this is absent), app:rv_strokeColor and
 * app:rv_strokeWidth (outline), app:rv_cornerRadius (default: half the height, a pill shape).
 */
public class JmRoundTextView extends AppCompatTextView {

    /**
     * A single drawable kept in a field, so onSizeChanged can change its radius in place.
     */
    private final GradientDrawable mBackground = new GradientDrawable();
    /**
     * -1 marks an absent attribute; any value from 0 up, including 0 for square corners, is used
     * as given.
     */
    private final float mCornerRadius;

    public JmRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before setBackground replaces it. Only a ColorDrawable supplies a fallback colour;
        // any other drawable falls back to transparent.
        Drawable xmlBackground = getBackground();
        int fallbackColor = xmlBackground instanceof ColorDrawable
                ? ((ColorDrawable) xmlBackground).getColor() : Color.TRANSPARENT;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmRoundTextView);
        int backgroundColor = a.getColor(R.styleable.JmRoundTextView_rv_backgroundColor, fallbackColor);
        int strokeColor = a.getColor(R.styleable.JmRoundTextView_rv_strokeColor, Color.TRANSPARENT);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.JmRoundTextView_rv_strokeWidth, 0);
        mCornerRadius = a.getDimension(R.styleable.JmRoundTextView_rv_cornerRadius, -1);
        a.recycle();

        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setColor(backgroundColor);
        // An outline is drawn only for a width above 0; a stroke colour alone draws nothing.
        if (strokeWidth > 0) {
            mBackground.setStroke(strokeWidth, strokeColor);
        }
        if (mCornerRadius >= 0) {
            mBackground.setCornerRadius(mCornerRadius);
        }
        setBackground(mBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mCornerRadius < 0) {
            // A height of 96 px gives a radius of 48 px, so the ends are full half circles.
            mBackground.setCornerRadius(h / 2f);
        }
    }
}
