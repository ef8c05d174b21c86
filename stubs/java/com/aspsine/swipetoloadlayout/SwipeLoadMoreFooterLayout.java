// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry): the
// base of a load-more footer. Its container calls these steps while the list is pulled up; the
// app has no such container, so nothing calls them and they do nothing here.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout {
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onPrepare() {
    }

    /** y is the pull distance, negative upwards; isComplete is true once loading has finished. */
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    public void onRelease() {
    }

    public void onLoadMore() {
    }

    public void onComplete() {
    }

    public void onReset() {
    }
}
