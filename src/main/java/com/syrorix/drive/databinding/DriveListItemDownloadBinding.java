/*
 * Declares the typed binding for the drive_list_item_download layout. It exposes eight views (type
 * icon, progress bar, action image, and the current size, total size, error, name and time texts)
 * and holds the DownloadItemViewModel that the row shows. Every static inflate and bind factory
 * reaches ViewDataBinding with R.layout.drive_list_item_download, and the shorter forms fill in
 * DataBindingUtil's default component. A concrete subclass implements setDownloadItemVM to store
 * the model and refresh the views.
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
import com.syrorix.drive.transfer.DownloadItemViewModel;

public abstract class DriveListItemDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTransferItemType;

  @NonNull
  public final ProgressBar progressTransferItem;

  /**
   * Holds an ImageView, to which the concrete binding gives the action image, the click listener
   * and the visibility.
   */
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
   * Set through the subclass setter, which also registers for change notifications and requests a
   * rebind; assigning the field directly does neither.
   */
  @Bindable
  public DownloadItemViewModel mDownloadItemVM;

  public DriveListItemDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTransferItemType, ProgressBar progressTransferItem,
      ImageView tvTransferItemAction, TextView tvTransferItemCurrentSize,
      TextView tvTransferItemError, TextView tvTransferItemName, TextView tvTransferItemTime,
      TextView tvTransferItemTotalSize) {
    // _localFieldCount sizes the observer slots, and the concrete binding passes 1 for its single
    // model.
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

  public abstract void setDownloadItemVM(@Nullable DownloadItemViewModel downloadItemVM);

  @Nullable
  public DownloadItemViewModel getDownloadItemVM() {
    return mDownloadItemVM;
  }

  @NonNull
  public static DriveListItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveListItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DriveListItemDownloadBinding>inflateInternal(inflater, R.layout.drive_list_item_download, root, attachToRoot, component);
  }

  @NonNull
  public static DriveListItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveListItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the row view unattached, leaving it to the
    // caller to add it to a parent.
    return ViewDataBinding.<DriveListItemDownloadBinding>inflateInternal(inflater, R.layout.drive_list_item_download, null, false, component);
  }

  public static DriveListItemDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveListItemDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from drive_list_item_download, the layout id passed
    // here.
    return (DriveListItemDownloadBinding)bind(component, view, R.layout.drive_list_item_download);
  }
}
