/*
 * Attaches a ProgressLayout as a full-size overlay to a host container and detaches it again. The
 * host is either an activity window's content frame or a given FrameLayout. Each show method first
 * sets the listener, then switches the overlay's state and adds it to the host; showContent hides
 * it and removes it. Exceptions from adding or removing are ignored, so a call made while the
 * overlay is already attached still updates its state.
 */
package com.syrorix.base.view.progress;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrorix.net.http.ExceptionHandler;

/**
 * activity全局显示的
 */
public class ProgressLayoutHelper {

    /**
     * Created once per helper and reused by every show call.
     */
    public ProgressLayout progressLayout;

    public ViewGroup viewGroup;

    /**
     * The host is the window's android.R.id.content frame, and the opaque background makes the
     * overlay cover the activity's content while it is attached.
     */
    public ProgressLayoutHelper(Activity activity) {
        progressLayout = new ProgressLayout(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressLayout.setLayoutParams(layoutParams);
        progressLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));
        viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * FrameLayout中显示的进Layout
     */
    public ProgressLayoutHelper(FrameLayout viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("FrameLayout Not allowed to be empty");
        }
        progressLayout = new ProgressLayout(viewGroup.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressLayout.setLayoutParams(layoutParams);
        progressLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));
        this.viewGroup = viewGroup;
    }

    /**
     * The state is switched before addView; if the overlay already has a parent, addView throws
     * IllegalStateException, which is caught, so the overlay stays attached only once.
     */
    public void showProgress() {
        progressLayout.showProgress(true);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {

        }
    }


    /**
     * Removing the overlay shows the host's other children again.
     */
    public void showContent() {

        progressLayout.showProgress(false);

        try {
            viewGroup.removeView(progressLayout);
        } catch (Exception e) {

        }
    }

    /**
     * Taps retry through listen; a null listen makes the empty view ignore taps.
     */
    public void showEmpty(String msg, com.syrorix.base.view.progress.ProgressLayout.OnRetryListen listen) {

        progressLayout.setOnRetryListen(listen);
        progressLayout.showEmpty(msg);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {

        }

    }

    public void showEmpty(com.syrorix.base.view.progress.ProgressLayout.OnRetryListen listen) {
        progressLayout.setOnRetryListen(listen);
        progressLayout.showEmpty(null);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {

        }
    }

    public void showEmpty() {
        // The listener is cleared so that one left over from an earlier error or empty call cannot
        // fire.
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty(null);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {

        }
    }

    public void showEmpty(String msg) {
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty(msg);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {

        }
    }

    public void showError(String msg, final com.syrorix.base.view.progress.ProgressLayout.OnRetryListen listen) {
        // When msg is empty or listen is null, the method returns at once and leaves the current
        // state and attachment as they were.
        if (TextUtils.isEmpty(msg) || listen == null) {
            return;
        }
        progressLayout.setOnRetryListen(listen);
        progressLayout.showError(msg);
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {

        }
    }


    public void showError(Throwable throwable, final com.syrorix.base.view.progress.ProgressLayout.OnRetryListen listen) {
        if (throwable == null || listen == null) {
            return;
        }
        progressLayout.setOnRetryListen(listen);
        // The throwable is turned into the shown text by ExceptionHandler.handle; a null throwable
        // or listener returns early, as in the String overload.
        progressLayout.showError(ExceptionHandler.handle(throwable));
        try {
            viewGroup.addView(progressLayout);
        } catch (Exception e) {

        }
    }

}
