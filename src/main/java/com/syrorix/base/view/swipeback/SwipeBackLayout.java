package com.syrorix.base.view.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content; a drag that starts at the left edge moves the content with the
 * finger and, past a third of the width, closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    private int edgeSize;
    private Activity activity;
    private View content;
    private boolean enable = true;
    private boolean dragging;
    private float downX;
    private boolean edgeDown;
    private int touchSlop;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void scrollToFinishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            edgeDown = enable && ev.getX() < edgeSize;
            downX = ev.getX();
        } else if (edgeDown && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getX() - downX > touchSlop) {
            dragging = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && edgeDown && content != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            dragging = true;
        }
        if (!dragging || content == null) {
            return super.onTouchEvent(ev);
        }
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dx > getWidth() / 3f) {
                    scrollToFinishActivity();
                } else {
                    content.setTranslationX(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
