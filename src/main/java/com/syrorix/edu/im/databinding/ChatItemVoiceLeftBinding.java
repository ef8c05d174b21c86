/*
 * Declares the typed view fields and the bindable VoiceChatItemViewModel slot of a voice chat row;
 * ChatItemVoiceLeftBindingImpl fills them from mapped views and performs the binding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VoiceChatItemViewModel;

public abstract class ChatItemVoiceLeftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final BubbleLinearLayout bubbleLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView voiceImage;

  /**
   * Written by the subclass setter, which also registers for this model's property changes and
   * requests a rebind.
   */
  @Bindable
  public VoiceChatItemViewModel mViewModel;

  /**
   * Views arrive in the order status, avatar, name, voice, bubble, duration, which differs from
   * the field order, so callers must follow this parameter order.
   */
  public ChatItemVoiceLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusImage, ImageView avatarImage, TextView nameText, ImageView voiceImage,
      BubbleLinearLayout bubbleLayout, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.durationText = durationText;
    this.bubbleLayout = bubbleLayout;
    this.statusImage = statusImage;
    this.nameText = nameText;
    this.voiceImage = voiceImage;
  }
}
