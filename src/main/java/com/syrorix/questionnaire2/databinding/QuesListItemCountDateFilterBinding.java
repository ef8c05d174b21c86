/*
 * Declares the abstract binding for the ques_list_item_count_date_filter layout: it holds the
 * bindable CountDateFilterViewModel and offers static factories, while a subclass implements the
 * setter and the view updates. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to the deprecated overload. That overload inflates or binds
 * this layout and returns the result as this type.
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
import com.syrorix.questionnaire2.count.CountDateFilterViewModel;

public abstract class QuesListItemCountDateFilterBinding extends ViewDataBinding {
  @Bindable
  public CountDateFilterViewModel mCountDateFilterVM;

  public QuesListItemCountDateFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCountDateFilterVM(@Nullable CountDateFilterViewModel countDateFilterVM);

  @Nullable
  public CountDateFilterViewModel getCountDateFilterVM() {
    return mCountDateFilterVM;
  }

  @NonNull
  public static QuesListItemCountDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemCountDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; root may still be null.
    return ViewDataBinding.<QuesListItemCountDateFilterBinding>inflateInternal(inflater, R.layout.ques_list_item_count_date_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesListItemCountDateFilterBinding>inflateInternal(inflater, R.layout.ques_list_item_count_date_filter, null, false, component);
  }

  public static QuesListItemCountDateFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemCountDateFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (QuesListItemCountDateFilterBinding)bind(component, view, R.layout.ques_list_item_count_date_filter);
  }
}
