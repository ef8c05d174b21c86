/*
 * Base type for a binding of the drive_list_item layout. It holds the row's checkbox, type and
 * more icons, download progress bar and downloaded icon, the name, size and time text views, and
 * the bindable DriveItemViewModel. The static inflate and bind helpers create or attach a binding
 * through ViewDataBinding using DataBindingUtil's default component. Subclasses supply
 * setDriveItemVM and push the view model's values into the views.
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.DriveItemViewModel;
import com.syrorix.drive.R;

public abstract class DriveListItemBinding extends ViewDataBinding {


    // variables
    @Bindable
    public DriveItemViewModel mDriveItemVM;

    // views
    @NonNull
    public final CheckBox boxDriveMultipleChoice;
    @NonNull
    public final ImageView ivDriveItemType;
    @NonNull
    public final ImageView ivDriveMore;

    @NonNull
    public final ProgressBar progressDriveItemDownload;
    @NonNull
    public final ImageView progressDriveItemDownloaded;
    @NonNull
    public final TextView tvDriveItemName;
    @NonNull
    public final TextView tvDriveItemSize;
    @NonNull
    public final TextView tvDriveItemTime;


    /**
     * The view references are final and come from the subclass, which resolves them from the
     * inflated layout; _localFieldCount tells ViewDataBinding how many observable objects the
     * subclass tracks.
     */
    public DriveListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox boxDriveMultipleChoice
        , ImageView ivDriveItemType
        , ImageView ivDriveMore
        , ProgressBar progressDriveItemDownload
        , ImageView progressDriveItemDownloaded
        , TextView tvDriveItemName
        , TextView tvDriveItemSize
        , TextView tvDriveItemTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boxDriveMultipleChoice = boxDriveMultipleChoice;
        this.ivDriveItemType = ivDriveItemType;
        this.ivDriveMore = ivDriveMore;
        this.progressDriveItemDownload = progressDriveItemDownload;
        this.progressDriveItemDownloaded = progressDriveItemDownloaded;
        this.tvDriveItemName = tvDriveItemName;
        this.tvDriveItemSize = tvDriveItemSize;
        this.tvDriveItemTime = tvDriveItemTime;
    }
    /**
     * Implementations store the view model in mDriveItemVM and schedule a rebind; null is allowed.
     */
    public abstract void setDriveItemVM(@Nullable DriveItemViewModel driveItemVM);
    /**
     * Returns the last view model set, or null if none has been set.
     */
    @Nullable
    public DriveItemViewModel getDriveItemVM() {
        return mDriveItemVM;
    }
    @NonNull
    public static DriveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DriveListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row is not attached to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DriveListItemBinding bind(@NonNull View view) {
        // Wraps an already inflated drive_list_item view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DriveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal is given the drive_list_item layout id.
        return (DriveListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.drive_list_item, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DriveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DriveListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.drive_list_item, null, false, bindingComponent);
    }
    @Deprecated
    public static DriveListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from drive_list_item for the cast to hold.
        return (DriveListItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.drive_list_item);
    }
}
