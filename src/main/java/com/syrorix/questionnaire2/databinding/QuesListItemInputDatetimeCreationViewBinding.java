/*
 * Binds the datetime creation list item layout to one DateTimeInputViewModel held in a bindable
 * field. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.ques_list_item_input_datetime_creation_view, so the object returned is the binding
 * the data binding library maps to that layout, here
 * QuesListItemInputDatetimeCreationViewBindingImpl. The setter is abstract; the subclass stores
 * the value and schedules the rebind, so callers inflate or bind first and then set the view
 * model.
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
import com.syrorix.questionnaire2.input.DateTimeInputViewModel;

public abstract class QuesListItemInputDatetimeCreationViewBinding extends ViewDataBinding {
  /**
   * setDatetimeInputVM assigns this field and requests a rebind; writing the public field directly
   * changes what the getter returns but schedules no view update.
   */
  @Bindable
  public DateTimeInputViewModel mDatetimeInputVM;

  /**
   * _localFieldCount is the number of observed slots the superclass tracks for change
   * notifications; the subclass passes 1, for the view model.
   */
  public QuesListItemInputDatetimeCreationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDatetimeInputVM(@Nullable DateTimeInputViewModel datetimeInputVM);

  @Nullable
  public DateTimeInputViewModel getDatetimeInputVM() {
    return mDatetimeInputVM;
  }

  @NonNull
  public static QuesListItemInputDatetimeCreationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so any binding adapters are looked up on
    // whatever component was set as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputDatetimeCreationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library creates; with attachToRoot false the
    // inflated view is not added to root.
    return ViewDataBinding.<QuesListItemInputDatetimeCreationViewBinding>inflateInternal(inflater, R.layout.ques_list_item_input_datetime_creation_view, root, attachToRoot, component);
  }

  @NonNull
  public static QuesListItemInputDatetimeCreationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputDatetimeCreationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so no parent layout params are applied to the new
    // root view.
    return ViewDataBinding.<QuesListItemInputDatetimeCreationViewBinding>inflateInternal(inflater, R.layout.ques_list_item_input_datetime_creation_view, null, false, component);
  }

  public static QuesListItemInputDatetimeCreationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemInputDatetimeCreationViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a view inflated from
    // ques_list_item_input_datetime_creation_view, since the lookup is keyed on that layout id.
    return (QuesListItemInputDatetimeCreationViewBinding)bind(component, view, R.layout.ques_list_item_input_datetime_creation_view);
  }
}
