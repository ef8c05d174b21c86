/*
 * Declares the base binding for the notice-detail screen: public references to its image, text and
 * web views and to two included layout bindings, plus the bindable NoticeDetailViewModel that the
 * implementation reads when binding. The implementation's constructor supplies each view, and this
 * constructor stores them.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.notice.viewmodel.NoticeDetailViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

abstract public class FragmentNoticeDetailBinding extends ViewDataBinding {
  /**
   * Assigned by the implementation's setViewModel; executeBindings reads it on each pass.
   */
  @Bindable
  public NoticeDetailViewModel mViewModel;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView attachmentView;

  @NonNull
  public final LayoutAttachmentBinding layoutAttachment;

  @NonNull
  public final LayoutGridLiveBindingBinding layoutGridLiveBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView timeText;

  public FragmentNoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView coverImage, ImageView attachmentView,
      LayoutAttachmentBinding layoutAttachment, LayoutGridLiveBindingBinding layoutGridLiveBinding,
      TextView titleText, WebView contentWebView, TextView subTitleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.attachmentView = attachmentView;
    this.layoutAttachment = layoutAttachment;
    // Links the included binding to this one as its container; the grid layout binding is linked
    // the same way below.
    setContainedBinding(this.layoutAttachment);
    this.layoutGridLiveBinding = layoutGridLiveBinding;
    setContainedBinding(this.layoutGridLiveBinding);
    this.titleText = titleText;
    this.contentWebView = contentWebView;
    this.subTitleText = subTitleText;
    this.timeText = timeText;
  }
}
