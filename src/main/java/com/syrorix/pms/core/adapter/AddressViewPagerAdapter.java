/*
 * Keeps pages as views, with their titles in a parallel list of the same length. setView trims
 * both lists and then appends. getItemPosition reports dropped views as gone, so after
 * notifyDataSetChanged the pager removes their pages.
 */
package com.syrorix.pms.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per district level (AddressSelectActivity): setting the page at an index drops the
 * pages after it, as a new choice on one level replaces the levels below.
 */
public class AddressViewPagerAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public void setView(String title, View view, int index) {
        // Example: with 3 pages and index 1, pages 2 and 1 are removed and the new view becomes
        // page 1, leaving 2 pages. An index past the end removes nothing, and the view is appended
        // at the current end rather than at that index.
        while (views.size() > index) {
            views.remove(views.size() - 1);
            titles.remove(titles.size() - 1);
        }
        views.add(view);
        titles.add(title);
        notifyDataSetChanged();
    }

    public void setTitle(String title, int index) {
        // index must name an existing page; otherwise set throws IndexOutOfBoundsException.
        titles.set(index, title);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A kept view may still sit in the container, and adding a view that already has a parent
        // throws, so the view is added only when it has none.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int i = views.indexOf(object);
        // Returning POSITION_NONE for a view that is no longer listed makes the pager destroy its
        // page; a kept view reports its current index.
        return i < 0 ? POSITION_NONE : i;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
