/*
 * Custom view that paints a translucent black disc and, over it, a white arc from the top
 * clockwise in proportion to progress out of 100. setProgress clamps its argument and asks for a
 * redraw; onDraw recomputes the circle from the current size each time.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress ring (0 to 100) on a translucent disc, as around the splash's skip button.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private int progress;

    /**
     * Only the XML constructor exists, so the view is built from layouts.
     */
    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels: 6 px at density 2.
        ringWidth = 3 * getResources().getDisplayMetrics().density;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 draws as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Inset by half the stroke so the ring stays inside the view: a 60 by 60 view with a 6 px
        // ring gives radius 30 - 3 = 27.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#66000000"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.WHITE);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at -90 degrees, the top; progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
