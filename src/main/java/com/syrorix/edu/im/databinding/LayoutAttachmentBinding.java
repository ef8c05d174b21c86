/*
 * Abstract base for the attachment card binding: it exposes the remove button, thumbnail and
 * MaterialCardView with the bindable AttachmentViewModel, and requires subclasses to implement
 * setViewModel.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

public abstract class LayoutAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView removeButton;
  @NonNull
  public final ImageView thumbnailView;
  @NonNull
  public final MaterialCardView attachmentCard;

  @Bindable
  public AttachmentViewModel mViewModel;

  /**
   * Views arrive in the order removeButton, thumbnailView, attachmentCard and are kept as final
   * fields.
   */
  public LayoutAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView removeButton, ImageView thumbnailView, MaterialCardView attachmentCard
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeButton = removeButton;
    this.thumbnailView = thumbnailView;
    this.attachmentCard = attachmentCard;
  }

  public abstract void setViewModel(@Nullable AttachmentViewModel ViewModel);

}
