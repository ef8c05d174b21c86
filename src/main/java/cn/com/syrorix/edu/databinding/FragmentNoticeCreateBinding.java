/*
 * Declares the view references and the view-model slot for a notice-creation screen: title and
 * rich-text editor fields, style and media buttons, target and template labels, and two included
 * layouts. A subclass fills it through the constructor, which also registers the included bindings
 * with this one so they take part in its binding passes.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.notice.viewmodel.NoticeCreateViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

import io.github.mthli.knife.KnifeText;

public abstract class FragmentNoticeCreateBinding extends ViewDataBinding {
  @NonNull
  public final Button previewButton;

  @NonNull
  public final KnifeText contentEditor;

  @NonNull
  public final Button pictureButton;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageButton fifthStyleButton;

  @NonNull
  public final ImageButton templateButton;

  @NonNull
  public final ImageButton firstStyleButton;

  @NonNull
  public final ImageButton fourthStyleButton;

  @NonNull
  public final ImageButton secondStyleButton;

  @NonNull
  public final ImageButton thirdStyleButton;

  @NonNull
  public final ImageButton attachmentButton;

  @NonNull
  public final LayoutAttachmentBinding layoutAttachment;

  @NonNull
  public final LayoutGridLiveBindingBinding layoutGridLiveBinding;

  @NonNull
  public final TextView selectTargetText;

  @NonNull
  public final TextView templateText;

  @Bindable
  public NoticeCreateViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observed slots a subclass may
   * register.
   */
  public FragmentNoticeCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button previewButton, KnifeText contentEditor, Button pictureButton,
      EditText titleEdit, ImageButton fifthStyleButton, ImageButton templateButton,
      ImageButton firstStyleButton, ImageButton fourthStyleButton, ImageButton secondStyleButton,
      ImageButton thirdStyleButton, ImageButton attachmentButton, TextView subtitleText, TextView titleHint,
      LayoutAttachmentBinding layoutAttachment, LayoutGridLiveBindingBinding layoutGridLiveBinding,
      HorizontalScrollView formatScrollView, View topLine,
      View bottomLine, View lineView, TextView selectTargetText, TextView templateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewButton = previewButton;
    this.contentEditor = contentEditor;
    this.pictureButton = pictureButton;
    this.titleEdit = titleEdit;
    this.fifthStyleButton = fifthStyleButton;
    this.templateButton = templateButton;
    this.firstStyleButton = firstStyleButton;
    this.fourthStyleButton = fourthStyleButton;
    this.secondStyleButton = secondStyleButton;
    this.thirdStyleButton = thirdStyleButton;
    this.attachmentButton = attachmentButton;
    this.layoutAttachment = layoutAttachment;
    // Registers each included binding as a child of this one, so it is tied to this binding's
    // lifecycle owner and binding passes.
    setContainedBinding(this.layoutAttachment);
    this.layoutGridLiveBinding = layoutGridLiveBinding;
    setContainedBinding(this.layoutGridLiveBinding);
    this.selectTargetText = selectTargetText;
    this.templateText = templateText;
  }
}
