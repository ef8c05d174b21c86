/*
 * Declares the binding type for the clickable creation-view layout: one TextView field, the
 * bindable view-model field and static factories. Every inflate overload ends in inflateInternal
 * with the same layout resource. The two-argument bind casts the base lookup for that resource.
 * Overloads without a component pass DataBindingUtil's default component. setClickableInputVM is
 * left abstract for a subclass.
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

public abstract class QuesListItemInputClickableCreationViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView etPaddingEdit;

  @Bindable
  public ClickableInputViewModel mClickableInputVM;

  /**
   * _localFieldCount is the number of observable fields the subclass will register; the view
   * arrives already located.
   */
  public QuesListItemInputClickableCreationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView etPaddingEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
  }

  public abstract void setClickableInputVM(@Nullable ClickableInputViewModel clickableInputVM);

  @Nullable
  public ClickableInputViewModel getClickableInputVM() {
    return mClickableInputVM;
  }

  @NonNull
  public static QuesListItemInputClickableCreationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemInputClickableCreationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputClickableCreationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<QuesListItemInputClickableCreationViewBinding>inflateInternal(inflater, R.layout.ques_list_item_input_clickable_creation_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputClickableCreationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<QuesListItemInputClickableCreationViewBinding>inflateInternal(inflater, R.layout.ques_list_item_input_clickable_creation_view, null, false, component);
  }

  public static QuesListItemInputClickableCreationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputClickableCreationViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout resource, and the result is cast to this
    // type.
    return (QuesListItemInputClickableCreationViewBinding)bind(component, view, R.layout.ques_list_item_input_clickable_creation_view);
  }
}
