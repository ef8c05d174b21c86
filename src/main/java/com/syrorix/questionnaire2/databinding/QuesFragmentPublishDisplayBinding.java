/*
 * Declares the binding type for the ques_fragment_publish_display layout, with the same seven
 * TextView fields and PublishViewModel variable as QuesFragmentPublishBinding. The subclass
 * constructor supplies the views once, setPublishVM is left to the subclass, and the static
 * inflate and bind methods create or attach instances; overloads without a component argument fall
 * back to DataBindingUtil's default component.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.PublishViewModel;
import com.syrorix.questionnaire2.R;

/**
 * Every view field is final and non-null, so the display layout must provide all seven TextViews.
 */
public abstract class QuesFragmentPublishDisplayBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFormPublishFinish;

  @NonNull
  public final TextView tvFormPublishOther;

  @NonNull
  public final TextView tvFormPublishSubtitle;

  @NonNull
  public final TextView tvFormPublishTitle;

  @NonNull
  public final TextView tvFormPublishType;

  @NonNull
  public final TextView tvFormPublishUserType;

  @NonNull
  public final TextView tvFormPublishWxSet;

  /**
   * Written by the subclass's setter and returned by getPublishVM; it may be null.
   */
  @Bindable
  public PublishViewModel mPublishVM;

  /**
   * Arguments are assigned in the order given to the fields of the same names, so callers must
   * keep that order.
   */
  public QuesFragmentPublishDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFormPublishFinish, TextView tvFormPublishOther,
      TextView tvFormPublishSubtitle, TextView tvFormPublishTitle, TextView tvFormPublishType,
      TextView tvFormPublishUserType, TextView tvFormPublishWxSet) {
    // _localFieldCount tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFormPublishFinish = tvFormPublishFinish;
    this.tvFormPublishOther = tvFormPublishOther;
    this.tvFormPublishSubtitle = tvFormPublishSubtitle;
    this.tvFormPublishTitle = tvFormPublishTitle;
    this.tvFormPublishType = tvFormPublishType;
    this.tvFormPublishUserType = tvFormPublishUserType;
    this.tvFormPublishWxSet = tvFormPublishWxSet;
  }

  /**
   * The implementation decides how the view model is pushed into the views.
   */
  public abstract void setPublishVM(@Nullable PublishViewModel publishVM);

  @Nullable
  public PublishViewModel getPublishVM() {
    return mPublishVM;
  }

  @NonNull
  public static QuesFragmentPublishDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentPublishDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentPublishDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates ques_fragment_publish_display, not ques_fragment_publish, and returns its binding
    // cast to this type.
    return ViewDataBinding.<QuesFragmentPublishDisplayBinding>inflateInternal(inflater, R.layout.ques_fragment_publish_display, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesFragmentPublishDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the inflated view unattached.
    return ViewDataBinding.<QuesFragmentPublishDisplayBinding>inflateInternal(inflater, R.layout.ques_fragment_publish_display, null, false, component);
  }

  public static QuesFragmentPublishDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesFragmentPublishDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the base class produces for this view under the
    // ques_fragment_publish_display layout id.
    return (QuesFragmentPublishDisplayBinding)bind(component, view, R.layout.ques_fragment_publish_display);
  }
}
