/*
 * Declares the four views and the two bindable variables of the smart-refresh list layout. The
 * views come in through the constructor and are final, so they stay fixed for the life of the
 * binding. A subclass implements the two setters, which update the variables and schedule a
 * rebind.
 */
package com.syrorix.databindingtools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LayoutListLiveBindingSwipeSmartBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    /**
     * Assigning these fields directly bypasses setView and setViewModel, so no dirty bit is set,
     * no rebind is requested and the views do not update.
     */
    @Bindable
    public View view;
    @Bindable
    public LiveListViewModel viewModel;

    public LayoutListLiveBindingSwipeSmartBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public abstract void setView(@Nullable View view);

    public abstract void setViewModel(@Nullable LiveListViewModel viewModel);
}
