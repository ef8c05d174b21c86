/*
 * Adds swipe-to-close to every subclass by delegating to SwipeBackHelper. The helper is created in
 * onCreate after BaseActivity's setup and gets a second call in onPostCreate. View lookups fall
 * back to it.
 */
package com.syrorix.base.activity;

import android.os.Bundle;
import android.view.View;

import com.syrorix.base.view.swipeback.SwipeBackHelper;
import com.syrorix.base.view.swipeback.SwipeBackLayout;
import com.syrorix.base.view.swipeback.SwipeBackListener;

public class SwipeBackActivity extends BaseActivity implements SwipeBackListener {

    public SwipeBackHelper swipeBackHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    /**
     * Falls back to the helper only when the normal lookup finds nothing; before onCreate creates
     * the helper, the fallback is skipped.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        T t = super.findViewById(id);
        if (t == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return t;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * Same effect as setSwipeBackEnable, but reaches the layout through the helper directly.
     */
    public void setEnableGesture(boolean enable) {
        swipeBackHelper.getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
