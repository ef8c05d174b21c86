/*
 * Shows one of three stacked child views (a progress view, an error view or an empty view) over a
 * region, switching between them with a short fade. Both constructors inflate the three layouts in
 * that fixed order, and init() later reads them back by child index 0, 1 and 2 into the public
 * fields and looks up their message text views. Every show method calls init() first, then sets
 * each child's visibility at once, animates its alpha and sets the visibility again when the fade
 * ends. Taps on the error or empty view go to the OnRetryListen set through setOnRetryListen,
 * after the layout switches back to progress.
 */
package com.syrorix.base.view.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrorix.base.R;

import java.util.Locale;

public class ProgressLayout extends FrameLayout {

    /**
     * Like the other view fields, this stays null after construction because the constructors only
     * use local variables; it is filled by init().
     */
    public View progressView;

    public View errorView;
    public TextView tvError;

    public View emptyView;

    public TextView tvEmpty;

    public com.syrorix.base.view.progress.ProgressLayout.OnRetryListen onRetryListen;

    /**
     * Always inflates the three built-in layouts; the addView order fixes the child indices that
     * init() reads back.
     */
    public ProgressLayout(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 默认的process布局就是把编写xml布局进行加载
        View progressView = inflater.inflate(R.layout.base_layout_default_progress,
                this, false);
        this.addView(progressView);

        //默认的error布局
        View errorView = inflater.inflate(R.layout.base_layout_default_error,
                this, false);
        this.addView(errorView);

        //默认的empty布局
        View emptyView = inflater.inflate(R.layout.base_layout_default_empty,
                this, false);
        this.addView(emptyView);

    }

    public View getErrorView() {
        return errorView;
    }

    public View getProgressView() {
        return progressView;
    }

    /**
     * Each of the three styleable attributes may name a replacement layout, and getResourceId
     * falls back to the built-in layout when that attribute is absent.
     */
    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.base_ProgressLayout);

        // 默认的process布局就是把编写xml布局进行加载
        View progressView = inflater.inflate(
                ta.getResourceId(
                        R.styleable.base_ProgressLayout_base_progressLayout,
                        R.layout.base_layout_default_progress), this, false);
        this.addView(progressView);

        //默认的error布局
        View errorView = inflater.inflate(
                ta.getResourceId(R.styleable.base_ProgressLayout_base_errorLayout,
                        R.layout.base_layout_default_error), this, false);
        this.addView(errorView);

        //默认的empty布局
        View emptyView = inflater.inflate(
                ta.getResourceId(R.styleable.base_ProgressLayout_base_emptyLayout,
                        R.layout.base_layout_default_empty), this, false);
        this.addView(emptyView);


        // The TypedArray is recycled only after all three resource ids have been read.
        ta.recycle();
    }


    /**
     * Rebinds the fields by child index and re-registers both click listeners, replacing earlier
     * ones, so repeated calls from every show method leave the same state.
     */
    public void init() {
        progressView = getChildAt(0);//用于有可显示状态的view部分
        errorView = getChildAt(1);

        // A custom error or empty layout needs a TextView with id android.R.id.empty, because the
        // show methods write the message into the view found here.
        tvError = errorView.findViewById(android.R.id.empty);

        emptyView = getChildAt(2);
        tvEmpty = emptyView.findViewById(android.R.id.empty);

        // With no listener set, a tap does nothing; otherwise the progress view is shown before
        // onRetry runs, so the listener can start loading and later call showError or showEmpty.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onRetryListen != null) {
                    showProgress(true);
                    onRetryListen.onRetry();
                }
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onRetryListen != null) {
                    showProgress(true);
                    onRetryListen.onRetry();
                }
            }
        });
    }

    /**
     * 设置重试监听器
     */
    public void setOnRetryListen(com.syrorix.base.view.progress.ProgressLayout.OnRetryListen onRetryListen) {
        this.onRetryListen = onRetryListen;
    }

    /**
     * With true, only the progress view is shown; with false, all three children are hidden and
     * only this layout's own background remains.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showProgress(final boolean show) {
        init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Every fade in this class uses the platform's short animation duration.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set before the fade starts so a view that is fading in is already
            // drawn, and the end listener applies the same value again once the alpha animation
            // finishes.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });

            errorView.setVisibility(View.GONE);
            errorView.animate().setDuration(shortAnimTime).alpha(
                    0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    errorView.setVisibility(View.GONE);
                }
            });

            emptyView.setVisibility(View.GONE);
            emptyView.animate().setDuration(shortAnimTime).alpha(
                    0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    emptyView.setVisibility(View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the error view, hides the other two and sets the message only when the fade-in ends.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showError(final String message) {
        init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            progressView.setVisibility(View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressView.setVisibility(View.GONE);
                }
            });

            errorView.setVisibility(View.VISIBLE);
            errorView.animate().setDuration(shortAnimTime).alpha(
                    1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // An empty or null message leaves the layout's existing text in place; for
                    // example "Timeout" becomes "Timeout", two spaces and a fixed retry prompt.
                    if (!TextUtils.isEmpty(message)) {

                        tvError.setText(String.format(Locale.CHINA, "%s  点击屏幕重试", message));
                    }
                    errorView.setVisibility(View.VISIBLE);
                }
            });

            emptyView.setVisibility(View.GONE);
            emptyView.animate().setDuration(shortAnimTime).alpha(
                    0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    emptyView.setVisibility(View.GONE);
                }
            });

        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(View.GONE);

            // On this older path the message is never written, so the error view keeps whatever
            // text it already had.
            errorView.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Same three-view switch as showError, but the empty view is the one shown and the message is
     * used as given.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showEmpty(final String message) {
        init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            progressView.setVisibility(View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressView.setVisibility(View.GONE);
                }
            });


            errorView.setVisibility(View.GONE);
            errorView.animate().setDuration(shortAnimTime).alpha(
                    1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    errorView.setVisibility(View.GONE);
                }
            });

            emptyView.setVisibility(View.VISIBLE);
            emptyView.animate().setDuration(shortAnimTime).alpha(
                    1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A null or empty message keeps the empty layout's default text.
                    if (!TextUtils.isEmpty(message)) {
                        tvEmpty.setText(message);
                    }
                    emptyView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            // No text is written here, so the message argument has no effect on this path.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from a tap on the error or empty view, after the layout has already switched to
     * progress.
     */
    public interface OnRetryListen {
        void onRetry();
    }
}
