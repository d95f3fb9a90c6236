package com.eldero.android.product.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView a zoomable photo: the picture is fitted to the view, pinch and double tap
 * zoom it (1x to 3x), a drag moves the zoomed picture within its edges, and a single tap is
 * reported to the OnPhotoTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final float MAX_SCALE = 3f;

    /** Told of single taps: on the picture (x, y as fractions of its width and height), or beside it. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    private final ImageView imageView;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scales;
    private OnPhotoTapListener tapListener;
    private Drawable fitted;
    private int fittedWidth;
    private int fittedHeight;

    public PhotoViewAttacher(ImageView view) {
        imageView = view;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setOnTouchListener(this);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = displayRect();
                if (tapListener != null) {
                    if (r != null && r.contains(e.getX(), e.getY())) {
                        tapListener.onPhotoTap(imageView, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                    } else {
                        tapListener.onOutsidePhotoTap();
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale() > 1.01f) {
                    zoom.reset();
                } else {
                    zoom.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        scales = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = Math.max(1f / scale(), Math.min(d.getScaleFactor(), MAX_SCALE / scale()));
                zoom.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scales.onTouchEvent(event);
        gestures.onTouchEvent(event);
        // While zoomed the drags move the picture, not the pager around it.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(scale() > 1.01f || event.getPointerCount() > 1);
        }
        return true;
    }

    /** Fits a new picture (or the picture to a new view size) and undoes the zoom. */
    @Override
    public void onGlobalLayout() {
        Drawable d = imageView.getDrawable();
        int w = imageView.getWidth();
        int h = imageView.getHeight();
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || d == fitted && w == fittedWidth && h == fittedHeight) {
            return;
        }
        fitted = d;
        fittedWidth = w;
        fittedHeight = h;
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, w, h),
                Matrix.ScaleToFit.CENTER);
        zoom.reset();
        apply();
    }

    private float scale() {
        float[] v = new float[9];
        zoom.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        shown.set(base);
        shown.postConcat(zoom);
        shown.mapRect(r);
        return r;
    }

    /** Shows base then zoom, first moving the zoom so that the picture covers the view or is centred in it. */
    private void apply() {
        RectF r = displayRect();
        if (r != null) {
            zoom.postTranslate(edge(r.left, r.right, imageView.getWidth()), edge(r.top, r.bottom, imageView.getHeight()));
        }
        shown.set(base);
        shown.postConcat(zoom);
        imageView.setImageMatrix(shown);
    }

    private static float edge(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
