/*
 * Declares the typed binding for the drive_list_item_download_group layout, which exposes no named
 * views and only holds the DownloadGroupViewModel it displays. Every static inflate and bind
 * factory reaches ViewDataBinding with R.layout.drive_list_item_download_group, and
 * DataBindingUtil's default component is filled in where the caller passes none. A concrete
 * subclass implements setDownloadGroupVM to store the model and refresh the layout.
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
import com.syrorix.drive.transfer.DownloadGroupViewModel;

public abstract class DriveListItemDownloadGroupBinding extends ViewDataBinding {
  /**
   * Only the subclass setter both stores the model and schedules a rebind. Writing this field
   * directly does not schedule one.
   */
  @Bindable
  public DownloadGroupViewModel mDownloadGroupVM;

  public DriveListItemDownloadGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDownloadGroupVM(@Nullable DownloadGroupViewModel downloadGroupVM);

  @Nullable
  public DownloadGroupViewModel getDownloadGroupVM() {
    return mDownloadGroupVM;
  }

  @NonNull
  public static DriveListItemDownloadGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form passes the default component on to the deprecated overload, so both
    // produce the same binding type for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveListItemDownloadGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DriveListItemDownloadGroupBinding>inflateInternal(inflater, R.layout.drive_list_item_download_group, root, attachToRoot, component);
  }

  @NonNull
  public static DriveListItemDownloadGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveListItemDownloadGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached, for the caller to place.
    return ViewDataBinding.<DriveListItemDownloadGroupBinding>inflateInternal(inflater, R.layout.drive_list_item_download_group, null, false, component);
  }

  public static DriveListItemDownloadGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveListItemDownloadGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from drive_list_item_download_group.
    return (DriveListItemDownloadGroupBinding)bind(component, view, R.layout.drive_list_item_download_group);
  }
}
