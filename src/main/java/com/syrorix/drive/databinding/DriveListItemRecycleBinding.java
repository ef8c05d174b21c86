/*
 * Declares the typed binding for the drive_list_item_recycle row layout. It holds two image views,
 * three text views and the RecycleItemViewModel they show. Static inflate and bind factories build
 * the binding from that layout id. The overloads without a component argument pass
 * DataBindingUtil's default component to the ones that take it. The concrete subclass implements
 * setRecycleItemVM and moves the model's values into the views.
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.R;
import com.syrorix.drive.recycle.RecycleItemViewModel;

public abstract class DriveListItemRecycleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDriveItemRestart;
    @NonNull
    public final ImageView ivDriveItemType;
    @NonNull
    public final TextView tvDriveItemName;
    @NonNull
    public final TextView tvDriveItemSize;
    @NonNull
    public final TextView tvDriveItemTime;
    /**
     * Last model given to setRecycleItemVM, null until one is set; getRecycleItemVM returns it
     * unchanged.
     */
    @Bindable
    public RecycleItemViewModel mRecycleItemVM;

    public DriveListItemRecycleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDriveItemRestart, ImageView ivDriveItemType, TextView tvDriveItemName,
        TextView tvDriveItemSize, TextView tvDriveItemTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDriveItemRestart = ivDriveItemRestart;
        this.ivDriveItemType = ivDriveItemType;
        this.tvDriveItemName = tvDriveItemName;
        this.tvDriveItemSize = tvDriveItemSize;
        this.tvDriveItemTime = tvDriveItemTime;
    }

    /**
     * The implementation stores the model, marks the binding dirty and schedules a rebind; null
     * clears the row on the next binding pass.
     */
    public abstract void setRecycleItemVM(@Nullable RecycleItemViewModel recycleItemVM);

    @Nullable
    public RecycleItemViewModel getRecycleItemVM() {
        return mRecycleItemVM;
    }

    @NonNull
    public static DriveListItemRecycleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as false lets the caller, such as a list adapter, add the root
        // itself while still using the parent's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriveListItemRecycleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DriveListItemRecycleBinding>inflateInternal(inflater, R.layout.drive_list_item_recycle, root, attachToRoot, component);
    }

    @NonNull
    public static DriveListItemRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriveListItemRecycleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so no parent layout params are applied to the inflated root.
        return ViewDataBinding.<DriveListItemRecycleBinding>inflateInternal(inflater, R.layout.drive_list_item_recycle, null, false, component);
    }

    public static DriveListItemRecycleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DriveListItemRecycleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from drive_list_item_recycle, whose layout id
        // selects the binding class.
        return (DriveListItemRecycleBinding)bind(component, view, R.layout.drive_list_item_recycle);
    }
}
