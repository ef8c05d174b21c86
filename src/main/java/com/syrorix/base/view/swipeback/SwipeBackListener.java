package com.syrorix.base.view.swipeback;

/** A screen that closes when swiped from its left edge. */
public interface SwipeBackListener {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
