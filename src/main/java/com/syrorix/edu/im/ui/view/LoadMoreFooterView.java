/*
 * Footer for a swipe-to-load layout's load-more gesture. While the user drags, it shows one of two
 * hint texts, depending on whether the drag has passed triggerHeight. During loading it shows the
 * spinner with a loading text, and on completion it hides the spinner again.
 */
package com.syrorix.edu.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.syrorix.edu.im.R;

public class LoadMoreFooterView extends SwipeLoadMoreFooterLayout {
    public ProgressBar progressBar;
    public TextView statusText;
    public int triggerHeight;
    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // triggerHeight is the pixel threshold that onMove compares against the drag distance.
        triggerHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.progress_footer);
        statusText = findViewById(R.id.text_footer);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int distance, boolean triggerMark, boolean up) {
        // The hints change only while triggerMark is false. When it is true the current text and
        // spinner state are left as they are.
        if (!triggerMark) {
            progressBar.setVisibility(GONE);
            // The check negates distance, so an upward drag is expected as a negative value. With
            // triggerHeight 100 px, distance -120 gives 120 ≥ 100 and the release hint, while -60
            // gives the swipe-up hint.
            if (-distance >= triggerHeight) {
                statusText.setText("松开刷新");
            } else {
                statusText.setText("向上滑动加载更多");
            }
        }
    }

    @Override
    public void onLoadMore() {
        statusText.setText("正在加载更多");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onComplete() {
        // Only the spinner is hidden. The loading text stays until the next onMove replaces it.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReset() {

    }
}
