/*
 * Declares the binding type for the date-time input layout. It holds three TextView fields (date,
 * time and title label), the bindable DateTimeInputViewModel field and static factories. The
 * inflate overloads all end in inflateInternal with the datetime layout resource, and bind casts
 * the base lookup for that resource. Versions without a component use DataBindingUtil's default
 * component. Setting the model is left abstract to a subclass.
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
import com.syrorix.questionnaire2.input.DateTimeInputViewModel;

public abstract class QuesListItemInputDatetimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView etPaddingEditDate;

  @NonNull
  public final TextView etPaddingEditTime;

  @NonNull
  public final TextView tvPaddingEditLabel;

  /**
   * The current model, null until one is set; getDatetimeInputVM returns it unchanged.
   */
  @Bindable
  public DateTimeInputViewModel mDatetimeInputVM;

  /**
   * The three views arrive already located by the subclass; _localFieldCount is how many
   * observables it tracks.
   */
  public QuesListItemInputDatetimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView etPaddingEditDate, TextView etPaddingEditTime,
      TextView tvPaddingEditLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEditDate = etPaddingEditDate;
    this.etPaddingEditTime = etPaddingEditTime;
    this.tvPaddingEditLabel = tvPaddingEditLabel;
  }

  public abstract void setDatetimeInputVM(@Nullable DateTimeInputViewModel datetimeInputVM);

  @Nullable
  public DateTimeInputViewModel getDatetimeInputVM() {
    return mDatetimeInputVM;
  }

  @NonNull
  public static QuesListItemInputDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemInputDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // provides layout parameters.
    return ViewDataBinding.<QuesListItemInputDatetimeBinding>inflateInternal(inflater, R.layout.ques_list_item_input_datetime, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no parent layout parameters are applied.
    return ViewDataBinding.<QuesListItemInputDatetimeBinding>inflateInternal(inflater, R.layout.ques_list_item_input_datetime, null, false, component);
  }

  public static QuesListItemInputDatetimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputDatetimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree that was inflated from this layout, casting the base result to
    // this type.
    return (QuesListItemInputDatetimeBinding)bind(component, view, R.layout.ques_list_item_input_datetime);
  }
}
