/*
 * Abstract base for the dashboard notice binding: it keeps two TextSwitcher views and the bindable
 * DashboardNoticeViewModel, and leaves setViewModel to the concrete subclass.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel;

public abstract class LayoutDashboardNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextSwitcher firstSwitcher;
  @NonNull
  public final TextSwitcher secondSwitcher;

  @Bindable
  public DashboardNoticeViewModel mViewModel;

  public LayoutDashboardNoticeBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, ImageView firstIcon, ImageView secondIcon, TextSwitcher firstSwitcher,
                                         TextSwitcher secondSwitcher
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSwitcher = firstSwitcher;
    this.secondSwitcher = secondSwitcher;
  }

  /**
   * Declared abstract so callers can set the model through the base type without knowing the
   * concrete binding class.
   */
  public abstract void setViewModel(@Nullable DashboardNoticeViewModel ViewModel);

}
