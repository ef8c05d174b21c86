/*
 * Declares the typed binding for the drive_list_item_search_classify layout. It exposes one text
 * view and three bindable variables: a DriveClassifyType, a DriveSearchListViewModel and an
 * EditText. Each variable has an abstract setter for the concrete binding and a getter that
 * returns the last value stored. The static inflate and bind factories resolve through the layout
 * id. The overloads without a component argument pass DataBindingUtil's default component to the
 * ones that take it.
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.DriveSearchListViewModel;
import com.syrorix.drive.R;
import com.syrorix.drive.type.DriveClassifyType;

public abstract class DriveListItemSearchClassifyBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSearchTypeDocument;
    /**
     * Classify type last set through setClassifyType; null until a value is supplied.
     */
    @Bindable
    public DriveClassifyType mClassifyType;
    /**
     * Search list view model last set; null until a value is supplied.
     */
    @Bindable
    public DriveSearchListViewModel mDriveSearchListVM;
    /**
     * The EditText is a variable set from outside rather than a view of this layout, so it is not
     * among the views found in the layout.
     */
    @Bindable
    public EditText mEtSearch;

    public DriveListItemSearchClassifyBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvSearchTypeDocument) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSearchTypeDocument = tvSearchTypeDocument;
    }

    /**
     * The three setters are independent; each stores its own value, and the layout reads whichever
     * values have been set.
     */
    public abstract void setClassifyType(@Nullable DriveClassifyType classifyType);

    public abstract void setDriveSearchListVM(@Nullable DriveSearchListViewModel driveSearchListVM);

    public abstract void setEtSearch(@Nullable EditText etSearch);

    @Nullable
    public DriveClassifyType getClassifyType() {
        return mClassifyType;
    }

    @Nullable
    public DriveSearchListViewModel getDriveSearchListVM() {
        return mDriveSearchListVM;
    }

    @Nullable
    public EditText getEtSearch() {
        return mEtSearch;
    }

    @NonNull
    public static DriveListItemSearchClassifyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as false lets the caller add the root itself while still using the
        // parent's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriveListItemSearchClassifyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DriveListItemSearchClassifyBinding>inflateInternal(inflater, R.layout.drive_list_item_search_classify, root, attachToRoot, component);
    }

    @NonNull
    public static DriveListItemSearchClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DriveListItemSearchClassifyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so no parent layout params are applied to the inflated root.
        return ViewDataBinding.<DriveListItemSearchClassifyBinding>inflateInternal(inflater, R.layout.drive_list_item_search_classify, null, false, component);
    }

    public static DriveListItemSearchClassifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DriveListItemSearchClassifyBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from drive_list_item_search_classify, whose
        // layout id selects the binding class.
        return (DriveListItemSearchClassifyBinding)bind(component, view, R.layout.drive_list_item_search_classify);
    }
}
