/*
 * Sets a view's layout height to the bottom edge of the window's visible frame whenever a global
 * layout pass changes that value. It can also tell a callback whether the keyboard opened. The
 * constructor registers the listener and caches the layout params the listener later edits. The
 * listener captures the instance, keeping it reachable, so the static helpers need not hold it.
 */
package com.syrorix.pms.core.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class AndroidBug5497Workaround {

    public interface CallBack {
        void onKeyBoardStateChanged(boolean isOpen);
    }

    public static void assistActivity(View content) {
        new AndroidBug5497Workaround(content);
    }

    public static void assistActivity(View content, CallBack callBack) {
        AndroidBug5497Workaround androidBug5497Workaround = new AndroidBug5497Workaround(content);
        // Is assigned after the constructor has registered the listener, which only fires on a
        // layout pass.
        androidBug5497Workaround.callBack = callBack;
    }

    public ViewGroup.LayoutParams frameLayoutParams;
    public View mChildOfContent;
    public int usableHeightPrevious;
    public CallBack callBack = null;

    public AndroidBug5497Workaround(View content) {
        // With a null view nothing is registered and every field stays at its default.
        if (content == null) {
            return;
        }
        mChildOfContent = content;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                this::possiblyResizeChildOfContent
        );
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Returns r.bottom, not r.height(), so the value is measured from the window's top and
        // includes any top offset of the frame.
        return r.bottom;
    }

    // Fits the view's height to the visible frame and reports keyboard show/hide.
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass with a nonzero value always resizes
        // and reports false, since 0 is not greater than the new height.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();

            if (callBack != null) {
                // Open means the visible bottom moved up. A previous value of 1920 and a current
                // value of 1100 gives true, and going back from 1100 to 1920 gives false.
                callBack.onKeyBoardStateChanged(usableHeightPrevious > usableHeightNow);
            }

            // Is updated only after a change, so passes with the same value skip requestLayout and
            // the callback.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
