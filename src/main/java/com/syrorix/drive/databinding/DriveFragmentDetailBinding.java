/*
 * Declares the data-binding base type for the drive_fragment_detail layout. It holds the icon,
 * name and size views and the DriveDetailViewModel variable. Its static inflate and bind methods
 * create instances through ViewDataBinding, using that layout id and, unless one is given, the
 * default binding component.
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

import com.syrorix.drive.DriveDetailViewModel;
import com.syrorix.drive.R;

public abstract class DriveFragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDriveDetailIcon;

  @NonNull
  public final TextView tvDriveDetailName;

  @NonNull
  public final TextView tvDriveDetailSize;

  @Bindable
  public DriveDetailViewModel mDriveDetailVM;

  public DriveFragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDriveDetailIcon, TextView tvDriveDetailName, TextView tvDriveDetailSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDriveDetailIcon = ivDriveDetailIcon;
    this.tvDriveDetailName = tvDriveDetailName;
    this.tvDriveDetailSize = tvDriveDetailSize;
  }

  /**
   * Declared abstract here, so how the view model is stored and whether the views are rebound
   * depend on the concrete subclass.
   */
  public abstract void setDriveDetailVM(@Nullable DriveDetailViewModel driveDetailVM);

  @Nullable
  public DriveDetailViewModel getDriveDetailVM() {
    return mDriveDetailVM;
  }

  @NonNull
  public static DriveFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DriveFragmentDetailBinding>inflateInternal(inflater, R.layout.drive_fragment_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DriveFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DriveFragmentDetailBinding>inflateInternal(inflater, R.layout.drive_fragment_detail, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DriveFragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveFragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DriveFragmentDetailBinding)bind(component, view, R.layout.drive_fragment_detail);
  }
}
