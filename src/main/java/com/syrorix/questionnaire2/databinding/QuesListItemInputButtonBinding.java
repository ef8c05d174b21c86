/*
 * Defines the binding for the ques_list_item_input_button layout. It keeps the
 * ButtonInputViewModel that drives the row and offers static factories that inflate the layout or
 * attach to a view already inflated from it. Unlike the box and clickable bindings, it exposes no
 * view fields, so the subclass reaches its views itself. setBtnInputVM is abstract and must be
 * supplied by a subclass.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.ButtonInputViewModel;

public abstract class QuesListItemInputButtonBinding extends ViewDataBinding {
  /**
   * Holds the model most recently assigned through setBtnInputVM, and is null until one is
   * assigned.
   */
  @Bindable
  public ButtonInputViewModel mBtnInputVM;

  /**
   * _localFieldCount is the number of observable slots the subclass watches.
   */
  public QuesListItemInputButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBtnInputVM(@Nullable ButtonInputViewModel btnInputVM);

  @Nullable
  public ButtonInputViewModel getBtnInputVM() {
    return mBtnInputVM;
  }

  @NonNull
  public static QuesListItemInputButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When no component is given, the default binding component from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed button layout, and root and attachToRoot act as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<QuesListItemInputButtonBinding>inflateInternal(inflater, R.layout.ques_list_item_input_button, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemInputButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the result is left unattached.
    return ViewDataBinding.<QuesListItemInputButtonBinding>inflateInternal(inflater, R.layout.ques_list_item_input_button, null, false, component);
  }

  public static QuesListItemInputButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from ques_list_item_input_button.
    return (QuesListItemInputButtonBinding)bind(component, view, R.layout.ques_list_item_input_button);
  }
}
