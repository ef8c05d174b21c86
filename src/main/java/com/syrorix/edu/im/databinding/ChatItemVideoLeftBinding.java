/*
 * Holds the views of a left-side video chat row and the bound VideoChatItemViewModel; the
 * constructor only stores the views it is given, and the binding work is left to a subclass.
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

public abstract class ChatItemVideoLeftBinding extends ViewDataBinding {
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

  public ChatItemVideoLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView text, BubbleImageView thumbnail, ImageView playIcon,
      LoadingView loading) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observed fields; the
    // implementation passes 1, for the model.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.text = text;
    this.thumbnail = thumbnail;
    this.playIcon = playIcon;
    this.loading = loading;
  }
}
