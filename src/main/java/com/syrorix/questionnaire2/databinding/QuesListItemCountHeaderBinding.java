/*
 * Gives typed access to the count-header list row: it holds the row's three TextViews and the
 * CountHeaderViewModel they display, and its static inflate and bind methods build an instance
 * from R.layout.ques_list_item_count_header. The drawing itself is done by
 * QuesListItemCountHeaderBindingImpl, which passes the views into the constructor and implements
 * setCountItemHeaderVM. The expected order is to create the binding through inflate or bind, then
 * call setCountItemHeaderVM. The views' text only changes when the data binding framework later
 * runs the pending bindings.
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
import com.syrorix.questionnaire2.count.CountHeaderViewModel;

public abstract class QuesListItemCountHeaderBinding extends ViewDataBinding {
  /**
   * Receives the view model's desc text in QuesListItemCountHeaderBindingImpl.executeBindings.
   */
  @NonNull
  public final TextView etPaddingEdit;

  /**
   * Receives the view model's typeText.
   */
  @NonNull
  public final TextView ivFormListHeaderType;

  /**
   * Receives the view model's title.
   */
  @NonNull
  public final TextView tvPaddingEditLabel;

  /**
   * Model last given to setCountItemHeaderVM. It is null until a model is set, and every rebind
   * reads it again.
   */
  @Bindable
  public CountHeaderViewModel mCountItemHeaderVM;

  /**
   * _localFieldCount sizes the framework's table of observed objects. The Impl passes 1, which is
   * the single slot the view model uses.
   */
  public QuesListItemCountHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etPaddingEdit, TextView ivFormListHeaderType, TextView tvPaddingEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
    this.ivFormListHeaderType = ivFormListHeaderType;
    this.tvPaddingEditLabel = tvPaddingEditLabel;
  }

  /**
   * An implementation must store the model, register it for change callbacks and request a rebind.
   * The Impl does all three.
   */
  public abstract void setCountItemHeaderVM(@Nullable CountHeaderViewModel countItemHeaderVM);

  @Nullable
  public CountHeaderViewModel getCountItemHeaderVM() {
    return mCountItemHeaderVM;
  }

  @NonNull
  public static QuesListItemCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the binding adapters come from whatever
    // component is set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemCountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view has no parent and gets no
    // parent layout params.
    return ViewDataBinding.<QuesListItemCountHeaderBinding>inflateInternal(inflater, R.layout.ques_list_item_count_header, null, false, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuesListItemCountHeaderBinding>inflateInternal(inflater, R.layout.ques_list_item_count_header, root, attachToRoot, component);
  }

  public static QuesListItemCountHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemCountHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, so the result is cast to this
    // class.
    return (QuesListItemCountHeaderBinding)bind(component, view, R.layout.ques_list_item_count_header);
  }
}
