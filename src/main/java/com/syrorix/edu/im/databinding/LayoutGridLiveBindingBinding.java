/*
 * Declares the views and bindable variables of the grid list layout binding. The root frame,
 * RecyclerView and title view are fixed at construction. The empty-state view, list view model,
 * span count and item-touch adapter are set by a subclass, which must implement the view model
 * setter.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;

import com.syrorix.commontools.ui.swipe.ItemTouchHelperAdapter;

public abstract class LayoutGridLiveBindingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout rootFrame;

    @Bindable
    public TextView emptyView;
    @Bindable
    public LiveListViewModel viewModel;
    /**
     * A primitive, so it reads 0 until a span count is set.
     */
    @Bindable
    public int spanCount;
    @Bindable
    public ItemTouchHelperAdapter itemAdapter;

    /**
     * The views come from the subclass's mapped bindings array, and the local field count sizes
     * its observer slots.
     */
    public LayoutGridLiveBindingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootFrame, RecyclerView recyclerView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable com.syrorix.databindingtools.LiveListViewModel viewModel);
}
