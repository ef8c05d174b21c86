/*
 * Declares the typed binding for the drive_list_item_share_space layout: an ImageView ivSpaceIcon,
 * a TextView ivSpaceName and the ShareSpaceItemViewModel variable the layout reads. The static
 * inflate and bind methods all end in the data binding library's inflateInternal or bind with this
 * layout id. The forms without a component use DataBindingUtil's default component. The setter for
 * the item model is abstract, so the subclass decides how a new model reaches the views.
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
import com.syrorix.drive.ShareSpaceListDialogFragment;

public abstract class DriveListItemShareSpaceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSpaceIcon;

  @NonNull
  public final TextView ivSpaceName;

  /**
   * The current item model, written only by the subclass setter and returned unchanged by the
   * getter.
   */
  @Bindable
  public ShareSpaceListDialogFragment.ShareSpaceItemViewModel mShareSpaceItemVM;

  /**
   * The views arrive already looked up, so these final fields stay valid for the life of the
   * binding.
   */
  public DriveListItemShareSpaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSpaceIcon, TextView ivSpaceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpaceIcon = ivSpaceIcon;
    this.ivSpaceName = ivSpaceName;
  }

  public abstract void setShareSpaceItemVM(@Nullable ShareSpaceListDialogFragment.ShareSpaceItemViewModel shareSpaceItemVM);

  @Nullable
  public ShareSpaceListDialogFragment.ShareSpaceItemViewModel getShareSpaceItemVM() {
    return mShareSpaceItemVM;
  }

  @NonNull
  public static DriveListItemShareSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both three-argument and four-argument calls give
    // the same result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriveListItemShareSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DriveListItemShareSpaceBinding>inflateInternal(inflater, R.layout.drive_list_item_share_space, root, attachToRoot, component);
  }

  @NonNull
  public static DriveListItemShareSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriveListItemShareSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DriveListItemShareSpaceBinding>inflateInternal(inflater, R.layout.drive_list_item_share_space, null, false, component);
  }

  public static DriveListItemShareSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriveListItemShareSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws if the view came from a different layout.
    return (DriveListItemShareSpaceBinding)bind(component, view, R.layout.drive_list_item_share_space);
  }
}
