/*
 * Declares the typed binding for the drive_list_item_classify layout. It exposes the layout's
 * tvSortTypesName text view and holds the DriveClassifyItemViewModel that the row displays. Every
 * static inflate and bind factory reaches ViewDataBinding with R.layout.drive_list_item_classify,
 * and the shorter forms fill in DataBindingUtil's default component. A concrete subclass
 * implements setClassifyItemVM to store the model and push its values into the view.
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.R;
import com.syrorix.drive.classify.DriveClassifyItemViewModel;

public abstract class DriveListItemClassifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSortTypesName;

  /**
   * Read by the concrete subclass when it rebinds. Only the subclass setter schedules that rebind,
   * so assigning this field directly does not refresh the views.
   */
  @Bindable
  public DriveClassifyItemViewModel mClassifyItemVM;

  public DriveListItemClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSortTypesName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSortTypesName = tvSortTypesName;
  }

  public abstract void setClassifyItemVM(@Nullable DriveClassifyItemViewModel classifyItemVM);

  @Nullable
  public DriveClassifyItemViewModel getClassifyItemVM() {
    return mClassifyItemVM;
  }

  @NonNull
  public static DriveListItemClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so this gives the same result as calling the
    // four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveListItemClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DriveListItemClassifyBinding>inflateInternal(inflater, R.layout.drive_list_item_classify, root, attachToRoot, component);
  }

  @NonNull
  public static DriveListItemClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveListItemClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the row view unattached, and the view gets no
    // layout params from a parent.
    return ViewDataBinding.<DriveListItemClassifyBinding>inflateInternal(inflater, R.layout.drive_list_item_classify, null, false, component);
  }

  public static DriveListItemClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveListItemClassifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from drive_list_item_classify, the layout id passed
    // here.
    return (DriveListItemClassifyBinding)bind(component, view, R.layout.drive_list_item_classify);
  }
}
