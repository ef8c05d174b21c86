/*
 * Gives BigImageView a centred ProgressBar while an image loads: getView creates the bar and keeps
 * it in a field, onStart shows it and onFinish hides it. getView must run first, because the start
 * and finish calls do nothing while the field is still null.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.view.BigImageView;

/**
 * A spinner in the middle of a big image while it loads.
 */
public class LoadingIndicator implements ProgressIndicator {
    public ProgressBar progressBar;

    @Override
    public View getView(BigImageView parent) {
        // Each call replaces the stored bar, so only the most recently created view is shown and
        // hidden.
        progressBar = new ProgressBar(parent.getContext());
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return progressBar;
    }

    @Override
    public void onStart() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress values are ignored; only the bar's visibility changes.
     */
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFinish() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
