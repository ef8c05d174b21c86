/*
 * Declares the abstract binding for the ques_list_item_count_detail layout, exposing its three
 * TextViews and the bindable CountDetailItemViewModel. A subclass passes the mapped TextViews to
 * the constructor and implements setCountDetailItemViewVM. The static inflate overloads use
 * DataBindingUtil's default component unless one is given, and bind wraps a view already inflated
 * from that layout.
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
import com.syrorix.questionnaire2.count.CountDetailItemViewModel;

public abstract class QuesListItemCountDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAnswerDetailContent;

  /**
   * Only this label is never written by the subclass's executeBindings; it keeps whatever the
   * layout gives it.
   */
  @NonNull
  public final TextView tvAnswerDetailUserLabel;

  @NonNull
  public final TextView tvAnswerDetailUserName;

  /**
   * Holds the model last passed to setCountDetailItemViewVM; it is null until then.
   */
  @Bindable
  public CountDetailItemViewModel mCountDetailItemViewVM;

  public QuesListItemCountDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAnswerDetailContent,
      TextView tvAnswerDetailUserLabel, TextView tvAnswerDetailUserName) {
    // The final fields are filled once from the views the subclass maps, so they stay fixed for
    // the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAnswerDetailContent = tvAnswerDetailContent;
    this.tvAnswerDetailUserLabel = tvAnswerDetailUserLabel;
    this.tvAnswerDetailUserName = tvAnswerDetailUserName;
  }

  public abstract void setCountDetailItemViewVM(
      @Nullable CountDetailItemViewModel countDetailItemViewVM);

  @Nullable
  public CountDetailItemViewModel getCountDetailItemViewVM() {
    return mCountDetailItemViewVM;
  }

  @NonNull
  public static QuesListItemCountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemCountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates ques_list_item_count_detail and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<QuesListItemCountDetailBinding>inflateInternal(inflater, R.layout.ques_list_item_count_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuesListItemCountDetailBinding>inflateInternal(inflater, R.layout.ques_list_item_count_detail, null, false, component);
  }

  public static QuesListItemCountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemCountDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from ques_list_item_count_detail for the result to be this binding type.
    return (QuesListItemCountDetailBinding)bind(component, view, R.layout.ques_list_item_count_detail);
  }
}
