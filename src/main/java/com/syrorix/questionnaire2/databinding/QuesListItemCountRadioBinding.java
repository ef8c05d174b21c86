/*
 * Gives typed access to the radio-question count list item: it holds the layout's
 * AlignLeftPieChart and DispatchedFrameLayout and the CountRadioItemViewModel attached to it. Its
 * static inflate and bind methods create an instance from R.layout.ques_list_item_count_radio. Any
 * subclass passes both views into the constructor and implements setCountRadioItemVM. The getter
 * returns the same field that the setter is meant to fill.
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

import com.syrorix.commontools.ui.DispatchedFrameLayout;
import com.syrorix.questionnaire2.AlignLeftPieChart;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.count.CountRadioItemViewModel;

public abstract class QuesListItemCountRadioBinding extends ViewDataBinding {
  /**
   * Pie chart view from the layout. It is final, so it stays the same for the binding's whole
   * life.
   */
  @NonNull
  public final AlignLeftPieChart chartCount;

  /**
   * Frame layout from the layout, fixed at construction like the chart.
   */
  @NonNull
  public final DispatchedFrameLayout layoutListBinding;

  /**
   * Model last given to setCountRadioItemVM, or null before one is set.
   */
  @Bindable
  public CountRadioItemViewModel mCountRadioItemVM;

  /**
   * _localFieldCount sizes the framework's table of observed objects for the subclass.
   */
  public QuesListItemCountRadioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AlignLeftPieChart chartCount, DispatchedFrameLayout layoutListBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartCount = chartCount;
    this.layoutListBinding = layoutListBinding;
  }

  /**
   * A subclass must store the model here so that getCountRadioItemVM can return it.
   */
  public abstract void setCountRadioItemVM(@Nullable CountRadioItemViewModel countRadioItemVM);

  @Nullable
  public CountRadioItemViewModel getCountRadioItemVM() {
    return mCountRadioItemVM;
  }

  @NonNull
  public static QuesListItemCountRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so binding adapters come from the app-wide
    // setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesListItemCountRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it there only if attachToRoot is true.
    return ViewDataBinding.<QuesListItemCountRadioBinding>inflateInternal(inflater, R.layout.ques_list_item_count_radio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root has no parent after inflation, because root is null and attachToRoot is false.
    return ViewDataBinding.<QuesListItemCountRadioBinding>inflateInternal(inflater, R.layout.ques_list_item_count_radio, null, false, component);
  }

  public static QuesListItemCountRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemCountRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the framework finds for this layout id to this class.
    return (QuesListItemCountRadioBinding)bind(component, view, R.layout.ques_list_item_count_radio);
  }
}
