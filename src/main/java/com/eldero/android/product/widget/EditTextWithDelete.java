/*
 * Edit box that draws a clear icon as its right compound drawable and treats a tap on it as
 * "clear". Focus changes and text changes both decide whether the icon shows: only with focus and
 * non-empty text. The touch handler checks whether the icon is currently set and whether the
 * finger lifted within its width from the right edge; if so it empties the text and then calls the
 * listener.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eldero.android.product.R;

/**
 * An edit box with a clear button at its right end, shown while it has focus and holds text.
 * A tap on the button empties the box and then tells the OnDeleteListener.
 */
public class EditTextWithDelete extends AppCompatEditText {

    public interface OnDeleteListener {
        void onDelete();
    }

    private Drawable deleteIcon;
    private OnDeleteListener onDeleteListener;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        // Passing the appcompat edit text style keeps the normal edit box look when built from
        // code or XML.
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_top_close);
        // The icon scales with the text: a 40 px text size gives a 48 px square icon.
        int size = (int) (getTextSize() * 1.2f);
        deleteIcon.setBounds(0, 0, size, size);
        // This is the view's only focus listener; a caller setting its own replaces it and the
        // icon stops reacting to focus.
        setOnFocusChangeListener((v, hasFocus) -> showDeleteIcon(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, including by the clear tap, hides the icon here since the
                // length drops to 0.
                showDeleteIcon(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Hidden at first, so a box created with preset text shows no icon until it gains focus.
        showDeleteIcon(false);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    private void showDeleteIcon(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? deleteIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts on finger lift only when the icon is showing; for width 600, right padding 20 and a
        // 48 px icon, any x of 532 or more counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getBounds().width()) {
            setText("");
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
            // Consuming the event keeps the tap from also moving the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
