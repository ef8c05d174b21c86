/*
 * Pages over a fixed array of views given at construction. The page count is the array length, and
 * each page's key object is the view itself, so isViewFromObject compares identity. refreshGrids
 * walks every page and asks each AdapterView backed by a BaseAdapter to rebind its cells.
 */
package com.syrorix.commontools.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages over a fixed set of views (the emoji and extra-function grids).
 */
public class ViewPagerAdapter extends PagerAdapter {
    public final View[] views;

    public ViewPagerAdapter(View[] views) {
        this.views = views;
    }

    /**
     * Redraws the grids of all pages, e.g. after the cells they show changed.
     */
    public void refreshGrids() {
        for (View view : views) {
            if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() instanceof BaseAdapter) {
                ((BaseAdapter) ((AdapterView<?>) view).getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views[position];
        // The view is added only when this container is not already its parent, so instantiating a
        // page the pager has not yet destroyed does not add it a second time.
        if (view.getParent() != container) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
