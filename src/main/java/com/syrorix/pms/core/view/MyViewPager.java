/*
 * A ViewPager that stops intercepting touches, and so stops swiping pages, while a
 * PatrolCircleProgressBar inside it reports isTouch. onInterceptTouchEvent asks checkCanTouch,
 * which searches the child tree depth-first for such a bar and caches it in ppb. After that,
 * checks read only the cached bar's flag.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.patrol.core.view.PatrolCircleProgressBar;

public class MyViewPager extends ViewPager {
    public PatrolCircleProgressBar ppb = null;

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 递归遍历所有view
     */
    private boolean checkCanTouch(ViewGroup viewParents) {
        // Once a bar is cached, no further search happens. Recursive calls into later sibling
        // groups also return here with the cached bar's flag.
        if (ppb != null) {
            return ppb.isTouch;
        }

        if (viewParents == null || viewParents.getChildCount() == 0) {
            return false;
        }

        for (int i = 0; i < viewParents.getChildCount(); i++) {
            View view = viewParents.getChildAt(i);
            if (view instanceof ViewGroup) {
                if (checkCanTouch((ViewGroup) view)) {
                    return true;
                }
            } else {
                if (view instanceof PatrolCircleProgressBar) {
                    // Caches the first bar found even when it is not being touched, so every later
                    // check uses this one bar.
                    ppb = (PatrolCircleProgressBar) view;
                    if (ppb.isTouch) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the bar is touched, this returns false without calling super, so the gesture
        // reaches the children instead of paging.
        return !checkCanTouch(MyViewPager.this) && super.onInterceptTouchEvent(ev);
    }
}
