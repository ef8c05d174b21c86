package com.syrorix.commontools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that also reports when a touch starts on it, so linked lists can tell which
 * view is driving the scroll.
 */
public class INestedScrollView extends NestedScrollView {
    private OnTouchCallback onTouchCallback;

    public INestedScrollView(Context context) {
        super(context);
    }

    public INestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public INestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchCallback(OnTouchCallback onTouchCallback) {
        this.onTouchCallback = onTouchCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onTouchCallback != null) {
            onTouchCallback.onTouch(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnTouchCallback {
        void onTouch(View v);
    }
}
