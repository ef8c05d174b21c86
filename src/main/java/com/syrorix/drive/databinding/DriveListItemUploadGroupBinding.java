/*
 * Declares the binding for the drive_list_item_upload_group layout. It exposes no view fields,
 * only a bindable UploadGroupViewModel slot and static factories. The inflate overloads reach
 * ViewDataBinding.inflateInternal with that layout id, bind wraps a view that already exists, and
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The model is assigned
 * through the abstract setUploadGroupVM, whose implementation marks the binding dirty and requests
 * a rebind.
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.R;
import com.syrorix.drive.transfer.UploadGroupViewModel;

public abstract class DriveListItemUploadGroupBinding extends ViewDataBinding {
    @Bindable
    public UploadGroupViewModel mUploadGroupVM;

    /**
     * No views are passed here; the implementing class keeps them as its own fields.
     */
    public DriveListItemUploadGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUploadGroupVM(@Nullable UploadGroupViewModel uploadGroupVM);

    @Nullable
    public UploadGroupViewModel getUploadGroupVM() {
        return mUploadGroupVM;
    }
    @NonNull
    public static DriveListItemUploadGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DriveListItemUploadGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DriveListItemUploadGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DriveListItemUploadGroupBinding>inflateInternal(inflater, R.layout.drive_list_item_upload_group, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DriveListItemUploadGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed here, so every inflate overload produces this layout.
        return ViewDataBinding.<DriveListItemUploadGroupBinding>inflateInternal(inflater, R.layout.drive_list_item_upload_group, root, attachToRoot, bindingComponent);
    }
    public static DriveListItemUploadGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DriveListItemUploadGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when view is the root of a drive_list_item_upload_group layout.
        return (DriveListItemUploadGroupBinding)bind(bindingComponent, view, R.layout.drive_list_item_upload_group);
    }
}
