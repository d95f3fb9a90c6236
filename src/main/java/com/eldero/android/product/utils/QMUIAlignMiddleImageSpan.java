package com.eldero.android.product.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan that can centre its drawable on the text line: with {@link #ALIGN_MIDDLE} the icon
 * sits midway between the line's ascent and descent, so an icon before a title lines up with the
 * characters. Other alignments are ImageSpan's own (ALIGN_BOTTOM, ALIGN_BASELINE).
 */
public class QMUIAlignMiddleImageSpan extends ImageSpan {

    public static final int ALIGN_MIDDLE = -100;

    private final int alignment;

    public QMUIAlignMiddleImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment == ALIGN_MIDDLE ? ALIGN_BOTTOM : verticalAlignment);
        alignment = verticalAlignment;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (alignment != ALIGN_MIDDLE) {
            return super.getSize(paint, text, start, end, fm);
        }
        // The line keeps the text's own height; the icon does not stretch it.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return getDrawable().getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        if (alignment != ALIGN_MIDDLE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Middle of the characters: halfway between ascent and descent below the baseline y.
        int transY = y + (fm.ascent + fm.descent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
