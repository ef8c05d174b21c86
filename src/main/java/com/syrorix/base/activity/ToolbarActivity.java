/*
 * Activity base whose shared frame holds a toolbar and a root linear layout. onCreate installs the
 * frame, and later setContentView calls append the subclass's content to that root instead of
 * replacing the window. The toolbar found there becomes the support action bar, which
 * setDisplayHomeAsUpEnabled then configures.
 */
package com.syrorix.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.syrorix.base.R;
import com.syrorix.util.KeyBoardUtils;

public class ToolbarActivity extends SwipeBackActivity  {

    public Toolbar toolbar;
    public LinearLayout rootLayout;

    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_toolbar);
    }

    public void setBackground(int resId) {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, resId));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the frame id goes to the platform; other ids are inflated and added to rootLayout.
        // They are skipped if the frame is not installed or inflation returns null.
        if (R.layout.base_activity_toolbar == layoutResID) {
            super.setContentView(layoutResID);
            rootLayout = (LinearLayout) findViewById(R.id.root_toolbar);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        } else {
            if (rootLayout != null) {
                // No parent is passed, so the layout's root params are replaced by match-parent
                // ones.
                View content = getLayoutInflater().inflate(layoutResID, null);
                if (content != null) {
                    rootLayout.addView(content,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    @Override
    public void setContentView(View view) {
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        // Unlike the id overload, this one has no rootLayout check, so it needs onCreate to have
        // installed the frame.
        rootLayout.addView(view, new LinearLayout.LayoutParams(width, height));
    }

    public void setDisplayHomeAsUpEnabled(boolean enable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置是否显示返回键
            actionBar.setDisplayHomeAsUpEnabled(enable);
        }
        // The listener is installed whatever the flag is: it hides the keyboard, then finishes the
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeyboard(ToolbarActivity.this, getCurrentFocus());
                finish();
            }
        });
    }
}
