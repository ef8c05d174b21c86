// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): a
// pull-to-refresh container. Pulling the content down while it is at its top reveals the header;
// released past the header's height it refreshes: the header stays and the listener is called
// until finishRefresh. A ClassicsHeader child serves as the header, else one is added.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only pull-down refresh is handled: there is no footer, pull-up load more or second header, all
 * of which SmartRefreshLayout also offers.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private ClassicsHeader header;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private float offset;
    private float downY;
    private boolean pulling;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findHeader();
    }

    private void findHeader() {
        if (header != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                header = (ClassicsHeader) getChildAt(i);
                return;
            }
        }
        header = new ClassicsHeader(getContext());
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state == RefreshState.Refreshing) {
            return false;
        }
        findHeader();
        post(this::startRefresh);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            // The header slides back as soon as this is called. SmartRefreshLayout first keeps the
            // header in its finished state for a short while, then collapses it.
            animateOffset(0f);
        }
        return this;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateOffset(headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
        if (header != null) {
            header.onStateChanged(newState);
        }
    }

    private float headerHeight() {
        return header == null || header.getMeasuredHeight() == 0
                ? 60 * getResources().getDisplayMetrics().density : header.getMeasuredHeight();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveTo(float newOffset) {
        offset = Math.max(0f, newOffset);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateOffset(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (target == 0f && state != RefreshState.Refreshing) {
                    setState(RefreshState.None);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findHeader();
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT),
                        getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            }
        }
        View content = content();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || content == null
                ? h : content.getMeasuredHeight();
        setMeasuredDimension(w, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(0, -child.getMeasuredHeight(), r - l, 0);
            } else {
                child.layout(0, 0, r - l, child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                float dy = ev.getY() - downY;
                if (state == RefreshState.None && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && (content == null || !content.canScrollVertically(-1))) {
                    pulling = true;
                    downY = ev.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                pulling = true;
                moveTo((event.getY() - downY) / 2f);
                setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state != RefreshState.Refreshing) {
                    animateOffset(0f);
                }
                pulling = false;
                return true;
            default:
                return true;
        }
    }
}
