package com.syrorix.commontools.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports when the user touches it, so a linked list knows who drives the
 * scrolling.
 */
public class INestedScrollView extends NestedScrollView {
    public interface OnTouchCallback {
        void onTouch(View view);
    }

    public OnTouchCallback onTouchCallback;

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
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onTouchCallback != null) {
            onTouchCallback.onTouch(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onTouchCallback != null) {
            onTouchCallback.onTouch(this);
        }
        return super.onTouchEvent(ev);
    }
}
