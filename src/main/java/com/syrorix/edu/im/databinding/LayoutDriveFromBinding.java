/*
 * Declares the binding for the layout_drive_from layout. It holds the content container, title,
 * file name, file size, file-type icon and logo views, plus the bindable DriveChatItemViewModel,
 * with the setter left abstract for the concrete class. All static inflate and bind methods
 * resolve to R.layout.layout_drive_from, and the forms without a component argument pass
 * DataBindingUtil's default component.
 */
package com.syrorix.edu.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel;

public abstract class LayoutDriveFromBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutTaskContent;

  @NonNull
  public final TextView viewDriveFileName;

  @NonNull
  public final TextView viewDriveFileSize;

  @NonNull
  public final ImageView viewDriveFileType;

  @NonNull
  public final ImageView viewDriveLogo;

  @NonNull
  public final TextView viewDriveTitle;

  /**
   * Set through the concrete setDriveChatItemVM and read back with getDriveChatItemVM; it is null
   * until a view model is assigned.
   */
  @Bindable
  public DriveChatItemViewModel mDriveChatItemVM;

  /**
   * _localFieldCount is the number of observable slots the concrete class uses; the six views are
   * stored as passed and are not tagged or changed here.
   */
  public LayoutDriveFromBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutTaskContent, TextView viewDriveFileName, TextView viewDriveFileSize,
      ImageView viewDriveFileType, ImageView viewDriveLogo, TextView viewDriveTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTaskContent = layoutTaskContent;
    this.viewDriveFileName = viewDriveFileName;
    this.viewDriveFileSize = viewDriveFileSize;
    this.viewDriveFileType = viewDriveFileType;
    this.viewDriveLogo = viewDriveLogo;
    this.viewDriveTitle = viewDriveTitle;
  }

  public abstract void setDriveChatItemVM(@Nullable DriveChatItemViewModel driveChatItemVM);

  @Nullable
  public DriveChatItemViewModel getDriveChatItemVM() {
    return mDriveChatItemVM;
  }

  @NonNull
  public static LayoutDriveFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDriveFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDriveFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root is the inflated layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_drive_from, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutDriveFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent, so the caller must add the root view to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_drive_from, null, false, _bindingComponent);
  }

  public static LayoutDriveFromBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDriveFromBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (LayoutDriveFromBinding)bind(_bindingComponent, view, R.layout.layout_drive_from);
  }
}
