/*
 * Keeps typed references to the eight child views of the drive_list_item_upload layout, a bindable
 * slot for the UploadItemViewModel, and static factories that create or attach the binding. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id. The bind overloads
 * wrap a view that already exists. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The model is assigned through the abstract
 * setUploadItemVM, whose implementation in this package stores it and schedules the views to be
 * refreshed.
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

import com.syrorix.drive.R;
import com.syrorix.drive.transfer.UploadItemViewModel;

public abstract class DriveListItemUploadBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTransferItemType;
    @NonNull
    public final ProgressBar progressTransferItem;
    @NonNull
    public final ImageView tvTransferItemAction;
    @NonNull
    public final TextView tvTransferItemCurrentSize;
    @NonNull
    public final TextView tvTransferItemError;
    @NonNull
    public final TextView tvTransferItemName;
    @NonNull
    public final TextView tvTransferItemTime;
    @NonNull
    public final TextView tvTransferItemTotalSize;
    /**
     * Holds the last model passed to setUploadItemVM; it is null until one is set and can be set
     * back to null.
     */
    @Bindable
    public UploadItemViewModel mUploadItemVM;

    /**
     * Receives views that have already been found, in a fixed order, and stores them once.
     * Swapping two arguments of the same type, such as two of the TextViews, still compiles but
     * wires the wrong widgets.
     */
    public DriveListItemUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTransferItemType, ProgressBar progressTransferItem, ImageView tvTransferItemAction, TextView tvTransferItemCurrentSize, TextView tvTransferItemError, TextView tvTransferItemName, TextView tvTransferItemTime, TextView tvTransferItemTotalSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTransferItemType = ivTransferItemType;
        this.progressTransferItem = progressTransferItem;
        this.tvTransferItemAction = tvTransferItemAction;
        this.tvTransferItemCurrentSize = tvTransferItemCurrentSize;
        this.tvTransferItemError = tvTransferItemError;
        this.tvTransferItemName = tvTransferItemName;
        this.tvTransferItemTime = tvTransferItemTime;
        this.tvTransferItemTotalSize = tvTransferItemTotalSize;
    }

    /**
     * The implementation registers the model for change notifications, stores it in mUploadItemVM,
     * marks the binding dirty and requests a rebind; getUploadItemVM reads the stored value back.
     */
    public abstract void setUploadItemVM(@Nullable UploadItemViewModel uploadItemVM);

    @Nullable
    public UploadItemViewModel getUploadItemVM() {
        return mUploadItemVM;
    }
    @NonNull
    public static DriveListItemUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DriveListItemUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DriveListItemUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DriveListItemUploadBinding>inflateInternal(inflater, R.layout.drive_list_item_upload, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DriveListItemUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends here with the drive_list_item_upload layout id; passing
        // attachToRoot true adds the inflated root to root immediately.
        return ViewDataBinding.<DriveListItemUploadBinding>inflateInternal(inflater, R.layout.drive_list_item_upload, root, attachToRoot, bindingComponent);
    }
    public static DriveListItemUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DriveListItemUploadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when view is the root of a drive_list_item_upload layout.
        return (DriveListItemUploadBinding)bind(bindingComponent, view, R.layout.drive_list_item_upload);
    }
}
