/*
 * Declares the typed binding for the drive selection list screen: an action button, a
 * create-folder button, the included list layout binding and the bindable selection list view
 * model. Instances come from the inflate or bind factories, which delegate to ViewDataBinding with
 * this layout. The concrete subclass implements the setter that stores the model and schedules a
 * rebind.
 */
package com.syrorix.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.drive.R;
import com.syrorix.drive.selection.DriveSelectionListViewModel;

public abstract class DriveFragmentSelectionListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDriveSelectionListAction;

  @NonNull
  public final Button btnDriveSelectionListCreateFolder;

  @NonNull
  public final LayoutListLiveBindingBinding layoutSelectionList;

  /**
   * getDriveSelectionListVM returns this unchanged; it is null until a model is set.
   */
  @Bindable
  public DriveSelectionListViewModel mDriveSelectionListVM;

  /**
   * Stores the located views and registers the included list binding with setContainedBinding, so
   * its rebind requests go through this binding.
   */
  public DriveFragmentSelectionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDriveSelectionListAction,
      Button btnDriveSelectionListCreateFolder,
      LayoutListLiveBindingBinding layoutSelectionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDriveSelectionListAction = btnDriveSelectionListAction;
    this.btnDriveSelectionListCreateFolder = btnDriveSelectionListCreateFolder;
    this.layoutSelectionList = layoutSelectionList;
    setContainedBinding(this.layoutSelectionList);
  }

  public abstract void setDriveSelectionListVM(
      @Nullable DriveSelectionListViewModel driveSelectionListVM);

  @Nullable
  public DriveSelectionListViewModel getDriveSelectionListVM() {
    return mDriveSelectionListVM;
  }

  @NonNull
  public static DriveFragmentSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and leaves the inflation to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriveFragmentSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriveFragmentSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates drive_fragment_selection_list, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<DriveFragmentSelectionListBinding>inflateInternal(inflater, R.layout.drive_fragment_selection_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DriveFragmentSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<DriveFragmentSelectionListBinding>inflateInternal(inflater, R.layout.drive_fragment_selection_list, null, false, component);
  }

  public static DriveFragmentSelectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveFragmentSelectionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of drive_fragment_selection_list and casts the result to this type.
    return (DriveFragmentSelectionListBinding)bind(component, view, R.layout.drive_fragment_selection_list);
  }
}
