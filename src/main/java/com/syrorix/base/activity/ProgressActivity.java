/*
 * Activity base whose shared frame has a toolbar over a progress layout that switches between
 * loading, content, empty and error states. onCreate installs the frame, and each later
 * setContentView call adds the subclass's content inside that progress layout. The show methods
 * then switch states by calling progressLayout directly. They use it without a null check, so they
 * need onCreate to have run first.
 */
package com.syrorix.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.syrorix.base.R;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.util.KeyBoardUtils;

public class ProgressActivity extends SwipeBackActivity  {

    public Toolbar toolbar;
    public ProgressLayout progressLayout;
    public LinearLayout rootLayout;

    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_progress);
    }

    public void setBackground(int resId) {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, resId));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the frame id goes to the platform; other ids become page content. That content is
        // only added once progressLayout exists and the inflated view is not null.
        if (R.layout.base_activity_progress == layoutResID) {
            super.setContentView(layoutResID);
            rootLayout = (LinearLayout) findViewById(R.id.root_toolbar);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
            setSupportActionBar(toolbar);
        } else {
            if (progressLayout != null) {
                // Inflated without a parent, so match-parent params are supplied here.
                View content = getLayoutInflater().inflate(layoutResID, null);
                if (content != null) {
                    progressLayout.addView(content,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean enable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置是否显示返回键
            actionBar.setDisplayHomeAsUpEnabled(enable);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeyboard(ProgressActivity.this, getCurrentFocus());
                finish();
            }
        });
    }

    /**
     * Content is shown by turning the progress state off.
     */
    public void showContent() {
        progressLayout.showProgress(false);
    }

    /**
     * Clears the retry listener so that one left by an earlier error or empty call does not stay
     * attached; the null text leaves the message choice to ProgressLayout.
     */
    public void showEmpty() {
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty(null);
    }

    public void showEmpty(String emptyString) {
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty(emptyString);
    }

    /**
     * The listener is set before the state changes, the same order every show method here keeps.
     */
    public void showEmpty(ProgressLayout.OnRetryListen retryListen) {
        progressLayout.setOnRetryListen(retryListen);
        progressLayout.showEmpty(null);
    }

    public void showEmpty(String emptyString, ProgressLayout.OnRetryListen retryListen) {
        progressLayout.setOnRetryListen(retryListen);
        progressLayout.showEmpty(emptyString);
    }

    /**
     * Does nothing unless both the throwable and the listener are given; ExceptionHandler.handle
     * turns the throwable into the text that is displayed.
     */
    public void showError(Throwable t, ProgressLayout.OnRetryListen retryListen) {
        if (t != null && retryListen != null) {
            progressLayout.setOnRetryListen(retryListen);
            progressLayout.showError(ExceptionHandler.handle(t));
        }
    }

    /**
     * Also does nothing when the text is null or empty or no listener is given, so an error shown
     * through these methods always comes with a retry listener.
     */
    public void showError(String errorString, ProgressLayout.OnRetryListen retryListen) {
        if (!TextUtils.isEmpty(errorString) && retryListen != null) {
            progressLayout.setOnRetryListen(retryListen);
            progressLayout.showError(errorString);
        }
    }

    public void showProgress() {
        progressLayout.showProgress(true);
    }

}
