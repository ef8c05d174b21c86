package com.syrorix.commontools.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {
    void setViewPager(ViewPager viewPager);
}
