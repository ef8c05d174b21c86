/*
 * Declares the binding for the drive_list_item_grid layout. It holds final references to the
 * selection checkbox, type and more icons, download progress bar, downloaded marker and name, size
 * and time text views, plus the bound DriveItemViewModel. Subclasses supply setDriveItemVM. The
 * static inflate and bind methods create or attach an instance through the data binding runtime,
 * using the default component when none is given.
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

public abstract class DriveListItemGridBinding extends ViewDataBinding {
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
   * View model currently bound; written by setDriveItemVM and null until one is set.
   */
  @Bindable
  public DriveItemViewModel mDriveItemVM;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the views arrive
   * already found in the root.
   */
  public DriveListItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox boxDriveMultipleChoice, ImageView ivDriveItemType, ImageView ivDriveMore,
      ProgressBar progressDriveItemDownload, ImageView progressDriveItemDownloaded,
      TextView tvDriveItemName, TextView tvDriveItemSize, TextView tvDriveItemTime) {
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
   * The implementation registers for the view model's property changes, stores it in mDriveItemVM
   * and schedules a rebind.
   */
  public abstract void setDriveItemVM(@Nullable DriveItemViewModel driveItemVM);

  @Nullable
  public DriveItemViewModel getDriveItemVM() {
    return mDriveItemVM;
  }

  @NonNull
  public static DriveListItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveListItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriveListItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates drive_list_item_grid and returns its binding; root and attachToRoot keep their
    // LayoutInflater meaning.
    return ViewDataBinding.<DriveListItemGridBinding>inflateInternal(inflater, R.layout.drive_list_item_grid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DriveListItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root is returned unattached.
    return ViewDataBinding.<DriveListItemGridBinding>inflateInternal(inflater, R.layout.drive_list_item_grid, null, false, component);
  }

  public static DriveListItemGridBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveListItemGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view, expecting it to come from
    // drive_list_item_grid.
    return (DriveListItemGridBinding)bind(component, view, R.layout.drive_list_item_grid);
  }
}
