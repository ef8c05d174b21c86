/*
 * Declares the invite screen's binding: the submit button, two text views, the included user-info
 * binding and the VisitInviteViewModel that the implementing class observes.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.ui.visit.viewmodel.VisitInviteViewModel;

public abstract class FragmentVisitInviteBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button inviteButton;

  @NonNull
  public final FragmentVisitUserInfoBinding userInfo;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView remarkText;

  @Bindable
  public VisitInviteViewModel mViewModel;

  public FragmentVisitInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button inviteButton, FragmentVisitUserInfoBinding userInfo, View divider4View, View divider,
      TextView idLabel, TextView statusText, TextView timeView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteButton = inviteButton;
    this.userInfo = userInfo;
    // Attaches the user-info binding as a child of this one as soon as it is stored.
    setContainedBinding(this.userInfo);
    this.statusText = statusText;
    this.remarkText = title;
  }

  @Nullable
  public VisitInviteViewModel getViewModel() {
    // Returns whatever mViewModel holds, which may be null.
    return mViewModel;
  }
}
