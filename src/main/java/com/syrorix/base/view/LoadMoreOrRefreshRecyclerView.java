/*
 * Wraps a RecyclerView in a SwipeRefreshLayout that handles pull-to-refresh and load-more at the
 * end of the list. A swipe sets isRefresh and calls the listener's onRefresh. onScrolled enables
 * swiping only while the list is at its top and starts a load-more when the last item shows.
 * loadMore posts a task that adds the adapter footer and calls onLoadMore. After either operation
 * finishes, the caller must call onCompleted to clear the flags, hide the spinner and remove the
 * footer. Until then, touches on the list are consumed during a refresh and further loads are
 * blocked.
 */
package com.syrorix.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.base.R;
import com.syrorix.base.adapter.CommonRVAdapter;

public class LoadMoreOrRefreshRecyclerView extends SwipeRefreshLayout {

    public RecyclerView recyclerView;

    /**
     * Load-more fires only while this is true; the caller clears it when there are no more pages.
     */
    public boolean hasMore = true;

    /**
     * Set by the swipe callback and cleared only in onCompleted. While true it blocks a second
     * refresh and any load-more, and the touch listener consumes list touches.
     */
    public boolean isRefresh = false;

    /**
     * Set in onScrolled just before loadMore and cleared in onCompleted, so one load-more runs at
     * a time.
     */
    public boolean isLoadMore = false;

    //是否可下拉刷新
    public boolean pullRefreshEnable = true;

    //是否可上拉加载更多
    public boolean pushRefreshEnable = true;

    public OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener;

    /**
     * Set only through setAdapter; footer changes are skipped while it is null.
     */
    public CommonRVAdapter adapter;

    public Context context;

    public interface OnLoadMoreOrRefreshListener {
        void onLoadMore();
        void onRefresh();
    }


    public LoadMoreOrRefreshRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreOrRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initView(Context context) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this layout makes the inflated views its children, so the returned view is
        // this layout and the lookup below searches them.
        View view = inflater.inflate(R.layout.base_rv_loadmore_refresh, this, true);
        //初始化SwipeRefreshLayout 控件样式
        setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_green_light);
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops repeated swipe callbacks from calling onRefresh again before onCompleted
                // resets the flag.
                if (!isRefresh()) {
                    setIsRefresh(true);
                    refresh();
                }
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        //设置滚动轴显示
        recyclerView.setVerticalScrollBarEnabled(true);
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        //设置默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //得到加载项的总个数
                int itemCount = layoutManager.getItemCount();
                // Stay 0 for any other layout manager, which keeps swiping allowed and treats only
                // a one-item list as scrolled to its end.
                int firstPosition = 0;
                int lastPosition = 0;
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    firstPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    lastPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                    // The value is -1 when no item is fully visible, for example one item taller
                    // than the list. Falling back to the last partly visible item keeps end
                    // detection working.
                    if (lastPosition == -1) {
                        lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastPosition == -1) {
                        lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // Holds one position per span for the staggered layout to fill in.
                    final int[] lastItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastItemPositions);
                    // For example, spans reporting {7, 9, 8} give 9 as the furthest fully visible
                    // item.
                    lastPosition = findMax(lastItemPositions);
                    // The same array is passed in and filled again; span 0's first visible item
                    // stands for the top of the list.
                    final int[] firstItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(lastItemPositions);
                    firstPosition = firstItemPositions[0];
                }

                //只有列表在顶部时才允许下拉刷新
                if (firstPosition == 0 || firstPosition == -1) {
                    // When pull refresh is turned off, swiping stays disabled even at the top.
                    if (getPullRefreshEnable()) {
                        setSwipeRefreshEnable(true);
                    }
                } else {
                    setSwipeRefreshEnable(false);
                }


                //可上拉加载、非刷新中、还有更多、已滚动到最后一项且未在加载时，触发加载更多
                if (getPushRefreshEnable() && !isRefresh() && isHasMore() && lastPosition == itemCount - 1 && !isLoadMore() && (dx > 0 || dy > 0)) {
                    // The flag is set before loadMore so later onScrolled calls in the same
                    // gesture don't start a second load.
                    setIsLoadMore(true);
                    loadMore();
                }
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list can't be scrolled while a refresh
                // is running.
                return isRefresh;
            }
        });
    }

    /**
     * Returns this view itself, because it is the swipe layout.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return this;
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Swipe refresh is tied to the view's enabled state, which onScrolled rewrites on each scroll.
     */
    public boolean getSwipeRefreshEnable() {
        return isEnabled();
    }

    public void setSwipeRefreshEnable(boolean swipeRefreshEnable) {
        this.setEnabled(swipeRefreshEnable);
    }

    /**
     * 得到最大值
     *
     * @param lastPositions
     * @return
     */
    private int findMax(int[] lastPositions) {
        // Starts from the first entry and keeps the largest value; if every entry is -1, the
        // result is -1.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * Clears the refresh state and hides the spinner. The footer is removed only when a load-more
     * was running.
     */
    public void onCompleted() {
        isRefresh = false;
        setRefreshing(false);
        if (isLoadMore) {
            if (adapter != null) {
                adapter.removeFooter();
            }
            isLoadMore = false;
        }
    }

    public void loadMore() {
        // hasMore is checked again because callers can invoke this directly.
        if (onLoadMoreOrRefreshListener != null && hasMore) {
            // Posting keeps the adapter from changing inside the onScrolled callback that called
            // this. The footer is added before onLoadMore() is called.
            final OnLoadMoreOrRefreshListener listener = onLoadMoreOrRefreshListener;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.addFooter();
                    }
                    listener.onLoadMore();
                }
            });
        }
    }

    /**
     * Only notifies the listener; it doesn't set isRefresh or show the spinner, so a direct call
     * skips the duplicate-refresh guard.
     */
    public void refresh() {
        if (onLoadMoreOrRefreshListener != null) {
            onLoadMoreOrRefreshListener.onRefresh();
        }
    }

    public void setAdapter(CommonRVAdapter adapter) {
        // A null adapter is ignored and the current one stays.
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * 设置Gird型的LayoutManager
     *
     * @param spanCount Gird的列数
     */
    public void setGridLayout(int spanCount) {
        // Lays out spanCount columns that scroll vertically.
        LinearLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }
    /**
     * 设置瀑布流LayoutManager
     *
     * @param spanCount 瀑布流的列数
     */
    public void setStaggeredGridLayout(int spanCount) {
        // Vertical columns in which items of different heights are packed under one another.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }
    /**
     * 设置LinearLayoutManager
     */
    public void setLinearLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }
    /**
     * 添加分割线
     *
     * @param decor
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }
    /**
     * 设置item动画
     *
     * @param animator
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }
    /**
     * 获取RecyclerView的LayoutManager
     *
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setOnLoadMoreOrRefreshListener(OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener) {
        this.onLoadMoreOrRefreshListener = onLoadMoreOrRefreshListener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
        // Applies at once, but the next onScrolled recomputes the enabled state from the scroll
        // position.
        this.setSwipeRefreshEnable(enable);
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public void setPushRefreshEnable(boolean enable) {
        // Read only in onScrolled; a load-more that has already started isn't affected.
        this.pushRefreshEnable = enable;
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor, int index) {
        // Inserts the decoration at index in the drawing order; RecyclerView appends it when index
        // is negative.
        recyclerView.addItemDecoration(decor, index);
    }
    
  



}
