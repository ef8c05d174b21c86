/*
 * Binds the classify-types dialog layout to a DriveClassifyListViewModel and exposes its title
 * text and close icon. The static inflate and bind factories pass the layout resource to
 * ViewDataBinding, which creates the concrete binding; that subclass supplies setClassifyVM and
 * decides when the view model reaches the views.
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
import com.syrorix.drive.classify.DriveClassifyListViewModel;

/**
 * Callers reach the views and the view model through this type, while the subclass does the view
 * lookup and rebinding.
 */
public abstract class DriveDialogClassifyTypesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSortTypesClose;

  @NonNull
  public final TextView tvSortTypesTitle;

  /**
   * Stays null until setClassifyVM runs; the subclass's setter writes this field, and
   * getClassifyVM only reads it back.
   */
  @Bindable
  public DriveClassifyListViewModel mClassifyVM;

  /**
   * The subclass resolves both views before this runs and passes them in; _localFieldCount tells
   * the base class how many observable slots to track.
   */
  public DriveDialogClassifyTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSortTypesClose, TextView tvSortTypesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSortTypesClose = ivSortTypesClose;
    this.tvSortTypesTitle = tvSortTypesTitle;
  }

  public abstract void setClassifyVM(@Nullable DriveClassifyListViewModel classifyVM);

  @Nullable
  public DriveClassifyListViewModel getClassifyVM() {
    return mClassifyVM;
  }

  @NonNull
  public static DriveDialogClassifyTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveDialogClassifyTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveDialogClassifyTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the matching concrete binding, cast to this
    // type.
    return ViewDataBinding.<DriveDialogClassifyTypesBinding>inflateInternal(inflater, R.layout.drive_dialog_classify_types, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DriveDialogClassifyTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the view comes back detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<DriveDialogClassifyTypesBinding>inflateInternal(inflater, R.layout.drive_dialog_classify_types, null, false, component);
  }

  public static DriveDialogClassifyTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveDialogClassifyTypesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from drive_dialog_classify_types; another
    // layout gives a different binding type.
    return (DriveDialogClassifyTypesBinding)bind(component, view, R.layout.drive_dialog_classify_types);
  }
}
