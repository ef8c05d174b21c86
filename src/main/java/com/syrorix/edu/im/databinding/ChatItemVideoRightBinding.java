/*
 * Holds the views of a right-side video chat row, an included status binding, and the bound
 * VideoChatItemViewModel; the constructor only stores what it is given, and the binding work is
 * left to a subclass.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;
import com.syrorix.edu.im.ui.view.BubbleImageView;
import com.syrorix.edu.im.ui.view.LoadingView;

public abstract class ChatItemVideoRightBinding extends ViewDataBinding {
  @NonNull
  public final ChatViewStatusRightBinding statusView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView text;

  @NonNull
  public final BubbleImageView thumbnail;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LoadingView loading;

  @Bindable
  public VideoChatItemViewModel viewModel;

  public ChatItemVideoRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatViewStatusRightBinding statusView, ImageView avatar, TextView text,
      BubbleImageView thumbnail, ImageView playIcon, LoadingView loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    // statusView is a binding rather than a view, so it is linked as a child of this one; the
    // other arguments are plain views stored as given.
    setContainedBinding(this.statusView);
    this.avatar = avatar;
    this.text = text;
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
    this.loading = loading;
  }
}
