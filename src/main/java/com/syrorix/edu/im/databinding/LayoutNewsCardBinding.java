/*
 * Declares the binding for the news card layout: three view references (page indicator, ViewPager,
 * title text) fixed at construction. It also holds the bindable news view model, background
 * drawable and indicator gravity; a subclass implements their setters, and the getters here read
 * the shared m-fields. The static inflate and bind factories all route through ViewDataBinding
 * with R.layout.layout_news_card. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones.
 */
package com.syrorix.edu.im.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.commontools.ui.CirclePageIndicator;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.SchoolNewsViewModel;

public abstract class LayoutNewsCardBinding extends ViewDataBinding {
    @NonNull
    public final CirclePageIndicator indicatorNews;
    @NonNull
    public final ViewPager pagerNews;
    @NonNull
    public final TextView tvNewsPager;
    /**
     * Written by the subclass setter before it marks dirty bits and requests a rebind; the getter
     * here only reads it.
     */
    @Bindable
    public SchoolNewsViewModel mNewsVM;
    @Bindable
    public Drawable mBackground;
    /**
     * A primitive, so it reads 0 until a value is set.
     */
    @Bindable
    public int mIndicatorGravity;

    /**
     * _localFieldCount is the number of observable slots the subclass will register.
     */
    public LayoutNewsCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CirclePageIndicator indicatorNews
        , ViewPager pagerNews
        , TextView tvNewsPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorNews = indicatorNews;
        this.pagerNews = pagerNews;
        this.tvNewsPager = tvNewsPager;
    }
    public abstract void setNewsVM(@Nullable SchoolNewsViewModel newsVM);
    @Nullable
    public SchoolNewsViewModel getNewsVM() {
        return mNewsVM;
    }
    public abstract void setBackground(@Nullable Drawable background);
    @Nullable
    public Drawable getBackground() {
        return mBackground;
    }
    public abstract void setIndicatorGravity(int indicatorGravity);
    public int getIndicatorGravity() {
        return mIndicatorGravity;
    }
    @NonNull
    public static LayoutNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root comes back unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutNewsCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_news_card, null, false, component);
    }
    @NonNull
    public static LayoutNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (LayoutNewsCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_news_card, root, attachToRoot, component);
    }
    public static LayoutNewsCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutNewsCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding ViewDataBinding.bind creates for this layout id, cast to this type.
        return (LayoutNewsCardBinding) ViewDataBinding.bind(component, view, R.layout.layout_news_card);
    }
}
