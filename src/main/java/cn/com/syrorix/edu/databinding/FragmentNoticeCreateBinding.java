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

/**
 * Base binding for the notice-creation layout. It holds the editor, formatting buttons, two
 * included layouts and the bindable view model.
 */
public abstract class FragmentNoticeCreateBinding extends ViewDataBinding {
  @NonNull
  public final Button bottomSendButton;

  @NonNull
  public final KnifeText contentEditor;

  @NonNull
  public final Button insertImageButton;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageButton boldButton;

  @NonNull
  public final ImageButton italicButton;

  @NonNull
  public final ImageButton underlineButton;

  @NonNull
  public final ImageButton strikethroughButton;

  @NonNull
  public final ImageButton bulletButton;

  @NonNull
  public final ImageButton quoteButton;

  @NonNull
  public final ImageButton linkButton;

  @NonNull
  public final LayoutAttachmentBinding attachmentLayout;

  @NonNull
  public final LayoutGridLiveBindingBinding gridLiveLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView placeholderText;

  @Bindable
  public NoticeCreateViewModel viewModel;

  public FragmentNoticeCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bottomSendButton, KnifeText contentEditor, Button insertImageButton,
      EditText titleEdit, ImageButton boldButton, ImageButton italicButton,
      ImageButton underlineButton, ImageButton strikethroughButton, ImageButton bulletButton,
      ImageButton quoteButton, ImageButton linkButton, TextView subtitleText, TextView titleHint,
      LayoutAttachmentBinding attachmentLayout, LayoutGridLiveBindingBinding gridLiveLayout,
      HorizontalScrollView formatScrollView, View topLine,
      View bottomLine, View lineView, TextView countText, TextView placeholderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSendButton = bottomSendButton;
    this.contentEditor = contentEditor;
    this.insertImageButton = insertImageButton;
    this.titleEdit = titleEdit;
    this.boldButton = boldButton;
    this.italicButton = italicButton;
    this.underlineButton = underlineButton;
    this.strikethroughButton = strikethroughButton;
    this.bulletButton = bulletButton;
    this.quoteButton = quoteButton;
    this.linkButton = linkButton;
    this.attachmentLayout = attachmentLayout;
    // This links each included binding to this one, so their rebind requests are scheduled through
    // this binding.
    setContainedBinding(this.attachmentLayout);
    this.gridLiveLayout = gridLiveLayout;
    setContainedBinding(this.gridLiveLayout);
    this.countText = countText;
    this.placeholderText = placeholderText;
  }
}
