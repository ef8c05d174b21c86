/*
 * Holds the cancel and OK text views of the creation-buttons layout together with the
 * CreationInputViewModel field, and leaves setCreationInputVM to a subclass that connects the
 * model to the views. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind for layout ques_layout_creation_buttons. The overloads
 * without a component argument pass DataBindingUtil's default component.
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
import com.syrorix.questionnaire2.creation.input.CreationInputViewModel;

public abstract class QuesLayoutCreationButtonsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFormCreationCancel;

  @NonNull
  public final TextView tvFormCreationOk;

  @Bindable
  public CreationInputViewModel mCreationInputVM;

  public QuesLayoutCreationButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvFormCreationCancel, TextView tvFormCreationOk) {
    // _localFieldCount is the number of observable slots the subclass reserves for its variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFormCreationCancel = tvFormCreationCancel;
    this.tvFormCreationOk = tvFormCreationOk;
  }

  public abstract void setCreationInputVM(@Nullable CreationInputViewModel creationInputVM);

  @Nullable
  public CreationInputViewModel getCreationInputVM() {
    return mCreationInputVM;
  }

  @NonNull
  public static QuesLayoutCreationButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesLayoutCreationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated view detached from any container.
    return ViewDataBinding.<QuesLayoutCreationButtonsBinding>inflateInternal(inflater, R.layout.ques_layout_creation_buttons, null, false, bindingComponent);
  }

  @NonNull
  public static QuesLayoutCreationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesLayoutCreationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root as well.
    return ViewDataBinding.<QuesLayoutCreationButtonsBinding>inflateInternal(inflater, R.layout.ques_layout_creation_buttons, root, attachToRoot, bindingComponent);
  }

  public static QuesLayoutCreationButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesLayoutCreationButtonsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding found for this layout id is of this type.
    return (QuesLayoutCreationButtonsBinding)bind(bindingComponent, view, R.layout.ques_layout_creation_buttons);
  }
}
