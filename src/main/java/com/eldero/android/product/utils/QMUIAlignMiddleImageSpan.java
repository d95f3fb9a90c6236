package com.eldero.android.product.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan that, with ALIGN_MIDDLE, centres its drawable on the middle of the text line
 * instead of sitting on the baseline, and leaves the line's height as the text makes it. Other
 * alignments behave as ImageSpan's.
 */
public class QMUIAlignMiddleImageSpan extends ImageSpan {
    public static final int ALIGN_MIDDLE = -100;

    public QMUIAlignMiddleImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            return super.getSize(paint, text, start, end, fm);
        }
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            fm.ascent = textFm.ascent;
            fm.descent = textFm.descent;
            fm.top = textFm.top;
            fm.bottom = textFm.bottom;
        }
        return getDrawable().getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment != ALIGN_MIDDLE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        canvas.save();
        canvas.translate(x, y + (fm.ascent + fm.descent) / 2f - d.getBounds().height() / 2f);
        d.draw(canvas);
        canvas.restore();
    }
}
