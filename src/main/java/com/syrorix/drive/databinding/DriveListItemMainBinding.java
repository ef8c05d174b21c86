/*
 * Declares the typed binding for the drive_list_item_main row layout. It holds the row's five
 * views and the view model they display. Static factories either inflate that layout or attach to
 * a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component to the ones that take it, and those hand the layout id to
 * ViewDataBinding's internal inflate or bind. The concrete subclass implements the setter and
 * moves model values into the views.
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.DriveMainItemViewModel;
import com.syrorix.drive.R;

public abstract class DriveListItemMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMainIcon;
    @NonNull
    public final ProgressBar progressMainName;
    @NonNull
    public final TextView tvDriveMainName;
    @NonNull
    public final TextView tvMainNameTotal;
    @NonNull
    public final TextView tvMainNameUsed;
    /**
     * Last model given to setMainItemVM, null until one is set; the getter below returns it
     * unchanged.
     */
    @Bindable
    public DriveMainItemViewModel mMainItemVM;

    public DriveListItemMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivMainIcon, ProgressBar progressMainName, TextView tvDriveMainName,
        TextView tvMainNameTotal, TextView tvMainNameUsed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMainIcon = ivMainIcon;
        this.progressMainName = progressMainName;
        this.tvDriveMainName = tvDriveMainName;
        this.tvMainNameTotal = tvMainNameTotal;
        this.tvMainNameUsed = tvMainNameUsed;
    }

    /**
     * The implementation stores the model, marks the binding dirty and schedules a rebind rather
     * than updating views at once; passing null clears the row on the next pass.
     */
    public abstract void setMainItemVM(@Nullable DriveMainItemViewModel mainItemVM);

    @Nullable
    public DriveMainItemViewModel getMainItemVM() {
        return mMainItemVM;
    }

    @NonNull
    public static DriveListItemMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as false lets the caller, such as a list adapter, add the root view
        // itself while still using the parent's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriveListItemMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, so the result is always a binding for
        // drive_list_item_main.
        return ViewDataBinding.<DriveListItemMainBinding>inflateInternal(inflater, R.layout.drive_list_item_main, root, attachToRoot, component);
    }

    @NonNull
    public static DriveListItemMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriveListItemMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so no parent layout params are applied to the inflated root.
        return ViewDataBinding.<DriveListItemMainBinding>inflateInternal(inflater, R.layout.drive_list_item_main, null, false, component);
    }

    public static DriveListItemMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DriveListItemMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from drive_list_item_main; bind resolves the
        // binding class from that layout id.
        return (DriveListItemMainBinding)bind(component, view, R.layout.drive_list_item_main);
    }
}
