/*
 * Defines the binding for the ques_list_item_input_clickable layout. It exposes its two TextViews,
 * etPaddingEdit and tvPaddingEditLabel, and keeps the ClickableInputViewModel that drives them.
 * Static factories either inflate the layout or attach to a view already inflated from it.
 * setClickableInputVM is abstract, so a subclass must write the model into the views, and callers
 * inflate or bind first and then assign a model.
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

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.ClickableInputViewModel;

public abstract class QuesListItemInputClickableBinding extends ViewDataBinding {
  /**
   * Declared as a plain TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView etPaddingEdit;

  @NonNull
  public final TextView tvPaddingEditLabel;

  @Bindable
  public ClickableInputViewModel mClickableInputVM;

  /**
   * Both TextViews are passed in already resolved from the inflated layout.
   */
  public QuesListItemInputClickableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView etPaddingEdit, TextView tvPaddingEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
    this.tvPaddingEditLabel = tvPaddingEditLabel;
  }

  public abstract void setClickableInputVM(@Nullable ClickableInputViewModel clickableInputVM);

  @Nullable
  public ClickableInputViewModel getClickableInputVM() {
    return mClickableInputVM;
  }

  @NonNull
  public static QuesListItemInputClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When no component is given, the default binding component from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this fixed layout resource, and root and attachToRoot act as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<QuesListItemInputClickableBinding>inflateInternal(inflater, R.layout.ques_list_item_input_clickable, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemInputClickableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view is left unattached.
    return ViewDataBinding.<QuesListItemInputClickableBinding>inflateInternal(inflater, R.layout.ques_list_item_input_clickable, null, false, component);
  }

  public static QuesListItemInputClickableBinding bind(@NonNull View view) {
    // Attaches to an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputClickableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from ques_list_item_input_clickable.
    return (QuesListItemInputClickableBinding)bind(component, view, R.layout.ques_list_item_input_clickable);
  }
}
