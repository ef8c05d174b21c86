package com.syrorix.commontools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that a list item fills with the view its model hands over (ObservableBindingAdapters).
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
}
