package com.syrorix.commontools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that keeps touches for itself: its children show content (a chart, a preview of an
 * input) but the row as a whole takes the clicks.
 */
public class DispatchedFrameLayout extends FrameLayout {
    public DispatchedFrameLayout(Context context) {
        super(context);
    }

    public DispatchedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
