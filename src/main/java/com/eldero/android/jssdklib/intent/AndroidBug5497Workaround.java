package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Works around Android issue 5497: in a full-screen or translucent-status-bar window,
 * adjustResize does not shrink the content when the soft keyboard opens, so inputs near the
 * bottom of a web page end up under the keyboard. A global layout listener watches the visible
 * part of the window and sets the content's height to it while the keyboard is up.
 * Call after setContentView, since it works on the content view's first child.
 */
public class AndroidBug5497Workaround {

    private View childOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        int usableHeightNow = visible.bottom;
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        usableHeightPrevious = usableHeightNow;
        int rootHeight = childOfContent.getRootView().getHeight();
        // More than a quarter of the window hidden at the bottom means the keyboard is up.
        if (rootHeight - usableHeightNow > rootHeight / 4) {
            int[] location = new int[2];
            childOfContent.getLocationOnScreen(location);
            frameLayoutParams.height = usableHeightNow - location[1];
        } else {
            frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
    }
}
