/*
 * Declares the views and variable of the news layout binding. The page indicator, ViewPager and
 * title view are fixed at construction, and a subclass sets the school news view model through the
 * abstract setter.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.commontools.ui.CirclePageIndicator;
import com.syrorix.edu.im.ui.SchoolNewsViewModel;

public abstract class LayoutNewsBinding extends ViewDataBinding {
    @NonNull
    public final CirclePageIndicator indicator;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView titleView;

    @Bindable
    public SchoolNewsViewModel viewModel;

    /**
     * The views come from the subclass's mapped bindings array in the order indicator, pager,
     * title.
     */
    public LayoutNewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CirclePageIndicator indicator, ViewPager viewPager, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable com.syrorix.edu.im.ui.SchoolNewsViewModel viewModel);
}
