/*
 * Binds the file options dialog layout to a DriveFileOptionsViewModel. It exposes the dialog's
 * icons, the rename/move row, and the text views for the actions, size, time and title. The static
 * inflate and bind factories give the layout resource to ViewDataBinding, which builds the
 * concrete binding; that subclass implements setFileOptionsVM and fills in the view fields through
 * the constructor.
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.DriveFileOptionsViewModel;
import com.syrorix.drive.R;

/**
 * Callers see this abstract type, while the subclass matched to drive_dialog_file_options does the
 * view lookup and updates.
 */
public abstract class DriveDialogFileOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivFileOptionsType;

  @NonNull
  public final LinearLayout layoutFileOptionsRenameMove;

  @NonNull
  public final TextView tvFileOptionsDownload;

  @NonNull
  public final TextView tvFileOptionsSendTo;

  @NonNull
  public final TextView tvFileOptionsShareToOrCollect;

  @NonNull
  public final TextView tvFileOptionsSize;

  @NonNull
  public final TextView tvFileOptionsTime;

  @NonNull
  public final TextView tvFileOptionsTitle;

  /**
   * Stays null until setFileOptionsVM runs; the subclass's setter writes it, and getFileOptionsVM
   * returns it unchanged.
   */
  @Bindable
  public DriveFileOptionsViewModel mFileOptionsVM;

  /**
   * The subclass passes the views already resolved, in this exact parameter order; a swap between
   * same-typed views, such as the TextViews, would still compile but point fields at the wrong
   * views.
   */
  public DriveDialogFileOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView ivFileOptionsType, LinearLayout layoutFileOptionsRenameMove,
      TextView tvFileOptionsDownload, TextView tvFileOptionsSendTo,
      TextView tvFileOptionsShareToOrCollect, TextView tvFileOptionsSize,
      TextView tvFileOptionsTime, TextView tvFileOptionsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivFileOptionsType = ivFileOptionsType;
    this.layoutFileOptionsRenameMove = layoutFileOptionsRenameMove;
    this.tvFileOptionsDownload = tvFileOptionsDownload;
    this.tvFileOptionsSendTo = tvFileOptionsSendTo;
    this.tvFileOptionsShareToOrCollect = tvFileOptionsShareToOrCollect;
    this.tvFileOptionsSize = tvFileOptionsSize;
    this.tvFileOptionsTime = tvFileOptionsTime;
    this.tvFileOptionsTitle = tvFileOptionsTitle;
  }

  /**
   * Subclasses store the view model, register it for change callbacks and schedule a rebind.
   */
  public abstract void setFileOptionsVM(@Nullable DriveFileOptionsViewModel fileOptionsVM);

  @Nullable
  public DriveFileOptionsViewModel getFileOptionsVM() {
    return mFileOptionsVM;
  }

  @NonNull
  public static DriveDialogFileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and then passes through to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveDialogFileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component, which gives a view with no parent that is not attached to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveDialogFileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates drive_dialog_file_options and returns its concrete binding, cast to
    // this type.
    return ViewDataBinding.<DriveDialogFileOptionsBinding>inflateInternal(inflater, R.layout.drive_dialog_file_options, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DriveDialogFileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot set to false, the caller gets a detached view and must
    // attach it.
    return ViewDataBinding.<DriveDialogFileOptionsBinding>inflateInternal(inflater, R.layout.drive_dialog_file_options, null, false, component);
  }

  public static DriveDialogFileOptionsBinding bind(@NonNull View view) {
    // Binds to a view that already exists, using the default component, rather than inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveDialogFileOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from drive_dialog_file_options; a view from any
    // other layout maps to a different binding type.
    return (DriveDialogFileOptionsBinding)bind(component, view, R.layout.drive_dialog_file_options);
  }
}
