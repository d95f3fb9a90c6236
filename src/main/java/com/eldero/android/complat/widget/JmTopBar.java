package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

    private static final int BAR_HEIGHT_DP = 44;
    private static final int TEXT_COLOR = 0xFF333333;

    private final TextView mTitleTv;
    private OnLeftClickListener mOnLeftClickListener;

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = dp(BAR_HEIGHT_DP);
        setMinimumHeight(barHeight);
        if (getBackground() == null) {
            setBackgroundColor(0xFFF8F8F8);
        }

        ImageView leftIv = new ImageView(context);
        leftIv.setScaleType(ImageView.ScaleType.CENTER);
        leftIv.setImageDrawable(new BackArrowDrawable(dp(10), dp(18), dp(2), TEXT_COLOR));
        leftIv.setClickable(true);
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
        titleLp.leftMargin = barHeight;
        titleLp.rightMargin = barHeight;
        addView(mTitleTv, titleLp);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JmTopBar);
            String title = a.getString(R.styleable.JmTopBar_title);
            a.recycle();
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
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A "<" chevron stroked in code. */
    private static final class BackArrowDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int width;
        private final int height;

        BackArrowDrawable(int width, int height, int strokeWidth, int color) {
            this.width = width;
            this.height = height;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float inset = paint.getStrokeWidth() / 2;
            path.reset();
            path.moveTo(b.right - inset, b.top + inset);
            path.lineTo(b.left + inset, b.exactCenterY());
            path.lineTo(b.right - inset, b.bottom - inset);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
