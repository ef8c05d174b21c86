/*
 * Declares the views and the view-model variable that the login screen binding exposes. A concrete
 * subclass passes the inflated views to the constructor and applies the bindings, and callers
 * reach the buttons, avatar and name text through these final fields.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.account.WebLoginFragment;

public abstract class FragmentWebLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView userNameText;

  /**
   * Set through the subclass's setViewModel, which also marks it dirty and schedules a rebind;
   * writing the field directly does neither.
   */
  @Bindable
  public WebLoginFragment.WebLoginViewModel mViewModel;

  public FragmentWebLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, ImageView avatarImage, TextView hintText,
      TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.avatarImage = avatarImage;
    this.userNameText = userNameText;
  }
}
