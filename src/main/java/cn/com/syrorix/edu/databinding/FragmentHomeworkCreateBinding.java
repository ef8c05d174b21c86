/*
 * Declares the abstract binding for a homework creation form. It holds a title, a content input,
 * picture and camera icons, deadline and subject labels, and two included bindings for attachments
 * and an image grid. It also holds a bindable HomeworkCreateViewModel for the implementation class
 * to bind.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkCreateViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

public abstract class FragmentHomeworkCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final ImageView pictureIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final LayoutAttachmentBinding attachmentBinding;

  @NonNull
  public final LayoutGridLiveBindingBinding imageGridBinding;

  @NonNull
  public final TextView deadlineView;

  @NonNull
  public final TextView subjectView;

  @Bindable
  public HomeworkCreateViewModel mViewModel;

  /**
   * The subclass passes every resolved view in this order; eight are kept as fields, and
   * subjectView is taken from the final subjectView2 parameter.
   */
  public FragmentHomeworkCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, EditText contentInput, ImageView pictureIcon,
      ImageView cameraIcon, TextView subjectArrow, TextView deadlineArrow, TextView subjectView,
      LayoutAttachmentBinding attachmentBinding, LayoutGridLiveBindingBinding imageGridBinding,
      View dividerSubject, View dividerDeadline, View dividerInput, View dividerPic,
      TextView deadlineView, TextView subjectView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentInput = contentInput;
    this.pictureIcon = pictureIcon;
    this.cameraIcon = cameraIcon;
    this.attachmentBinding = attachmentBinding;
    // Both includes are registered as contained bindings so this binding tracks them as children.
    setContainedBinding(this.attachmentBinding);
    this.imageGridBinding = imageGridBinding;
    setContainedBinding(this.imageGridBinding);
    this.deadlineView = deadlineView;
    this.subjectView = subjectView2;
  }
}
