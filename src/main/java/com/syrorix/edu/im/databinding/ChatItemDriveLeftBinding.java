/*
 * Abstract data-binding class for the chat_item_drive_left layout. It holds a BubbleFrameLayout,
 * the viewPerson image and the viewPersonName text, plus a bindable DriveChatItemViewModel set
 * through an abstract setter. Every inflate and bind overload passes this layout id to
 * ViewDataBinding, with the default component unless one is given.
 */
package com.syrorix.edu.im.databinding;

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

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel;

public abstract class ChatItemDriveLeftBinding extends ViewDataBinding {
  @NonNull
  public final BubbleFrameLayout viewLayout;

  @NonNull
  public final ImageView viewPerson;

  @NonNull
  public final TextView viewPersonName;

  /**
   * Read by getDriveChatItemVM; only the subclass setter writes it.
   */
  @Bindable
  public DriveChatItemViewModel mDriveChatItemVM;

  /**
   * Receives the views already located; _localFieldCount is passed to the base unchanged.
   */
  public ChatItemDriveLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleFrameLayout viewLayout, ImageView viewPerson, TextView viewPersonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLayout = viewLayout;
    this.viewPerson = viewPerson;
    this.viewPersonName = viewPersonName;
  }

  public abstract void setDriveChatItemVM(@Nullable DriveChatItemViewModel driveChatItemVM);

  @Nullable
  public DriveChatItemViewModel getDriveChatItemVM() {
    return mDriveChatItemVM;
  }

  @NonNull
  public static ChatItemDriveLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatItemDriveLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatItemDriveLeftBinding>inflateInternal(inflater, R.layout.chat_item_drive_left, root, attachToRoot, component);
  }

  @NonNull
  public static ChatItemDriveLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatItemDriveLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ChatItemDriveLeftBinding>inflateInternal(inflater, R.layout.chat_item_drive_left, null, false, component);
  }

  public static ChatItemDriveLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemDriveLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id; it wraps an existing view rather than
    // inflating a new one.
    return (ChatItemDriveLeftBinding)bind(component, view, R.layout.chat_item_drive_left);
  }
}
