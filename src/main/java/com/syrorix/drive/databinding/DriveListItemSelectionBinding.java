/*
 * Declares the typed binding for the drive_list_item_selection layout: its icon ImageView and name
 * TextView, plus the DriveSelectionItemViewModel variable the layout reads. The static inflate and
 * bind methods all end in the data binding library's inflateInternal or bind with this layout id.
 * The overloads without a component use DataBindingUtil's default component. Setting the view
 * model is left to a subclass, which must also schedule the views' refresh.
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
import com.syrorix.drive.selection.DriveSelectionItemViewModel;

public abstract class DriveListItemSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDriveItemType;

  @NonNull
  public final TextView tvDriveItemName;

  /**
   * Holds the current item view model; only the subclass setter writes it, and the getter below
   * returns it as is.
   */
  @Bindable
  public DriveSelectionItemViewModel mDriveSelectionItemVM;

  /**
   * The local field count is how many observable objects the subclass may register for change
   * callbacks.
   */
  public DriveListItemSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDriveItemType, TextView tvDriveItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDriveItemType = ivDriveItemType;
    this.tvDriveItemName = tvDriveItemName;
  }

  public abstract void setDriveSelectionItemVM(
      @Nullable DriveSelectionItemViewModel driveSelectionItemVM);

  @Nullable
  public DriveSelectionItemViewModel getDriveSelectionItemVM() {
    return mDriveSelectionItemVM;
  }

  @NonNull
  public static DriveListItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so this and the four-argument form produce the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriveListItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DriveListItemSelectionBinding>inflateInternal(inflater, R.layout.drive_list_item_selection, root, attachToRoot, component);
  }

  @NonNull
  public static DriveListItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is not attached and takes no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriveListItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DriveListItemSelectionBinding>inflateInternal(inflater, R.layout.drive_list_item_selection, null, false, component);
  }

  public static DriveListItemSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveListItemSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails at runtime if the view was not inflated from drive_list_item_selection.
    return (DriveListItemSelectionBinding)bind(component, view, R.layout.drive_list_item_selection);
  }
}
