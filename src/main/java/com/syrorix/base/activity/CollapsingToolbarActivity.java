/*
 * Activity base that wraps each screen in a collapsing app-bar layout. onCreate installs the
 * shared frame, and later setContentView calls place the subclass's content inside its scrolling
 * container instead of replacing the window. The toolbar, scroll container and app bar are looked
 * up once when the frame is installed. The back-button and scroll helpers then use them, so those
 * helpers need onCreate to have run first.
 */
package com.syrorix.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.syrorix.base.R;
import com.syrorix.util.KeyBoardUtils;

public class CollapsingToolbarActivity extends SwipeBackActivity {

    public Toolbar toolbar;
    public NestedScrollView rootLayout;
    public AppBarLayout appBar;

    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_collapsing_toolbar);
    }

    public void setBackground(int resId) {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, resId));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the frame's own layout id is passed to the platform; any other id is treated as
        // page content. That content is ignored while rootLayout has not yet been found.
        if (R.layout.base_activity_collapsing_toolbar == layoutResID) {
            super.setContentView(layoutResID);
            rootLayout = (NestedScrollView) findViewById(R.id.root_toolbar);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            appBar = (AppBarLayout) findViewById(R.id.app_bar);
            setSupportActionBar(toolbar);
        } else {
            if (rootLayout != null) {
                // Inflated with no parent, so the layout's own root params are not applied;
                // match-parent params are supplied below instead.
                View content = getLayoutInflater().inflate(layoutResID, null);
                rootLayout.addView(content,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void setContentView(View view) {
        // Ignored while the frame is not yet installed.
        if (rootLayout != null) {
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            rootLayout.addView(view, new LinearLayout.LayoutParams(width, height));
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean enable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置是否显示返回键
            actionBar.setDisplayHomeAsUpEnabled(enable);
        }
        // The navigation listener is set whatever the flag is: it closes the keyboard, then
        // finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeyboard(CollapsingToolbarActivity.this, getCurrentFocus());
                finish();
            }
        });
    }

    /**
     * Needs onCreate to have installed the frame, because toolbar and appBar are used without null
     * checks.
     */
    public void setCanScroll(boolean canScroll) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        if (!canScroll) {
            // Zero flags pin the toolbar, and removing the behavior stops the app bar from
            // reacting to nested scrolling; the params are set again so the change is applied.
            layoutParams.setScrollFlags(0);
            params.setBehavior(null);
            appBar.setLayoutParams(params);
        } else {
            // Scroll plus enter-always lets the toolbar scroll off with the content and come back
            // on any downward scroll.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            params.setBehavior(new AppBarLayout.Behavior());
            appBar.setLayoutParams(params);
        }
    }
}
