/*
 * Holds the views of a count-box list item: a horizontal bar chart, a DispatchedFrameLayout and
 * the CountBoxItemViewModel field. Setting the model is left to a subclass through
 * setCountBoxItemVM. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind for layout ques_list_item_count_box. The overloads without a component argument pass
 * DataBindingUtil's default component.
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

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.syrorix.commontools.ui.DispatchedFrameLayout;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.count.CountBoxItemViewModel;

public abstract class QuesListItemCountBoxBinding extends ViewDataBinding {
  @Bindable
  public CountBoxItemViewModel mCountBoxItemVM;

  @NonNull
  public final HorizontalBarChart chartCount;

  @NonNull
  public final DispatchedFrameLayout layoutListBinding;

  public QuesListItemCountBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalBarChart chartCount, DispatchedFrameLayout layoutListBinding) {
    // _localFieldCount is the number of observable slots the subclass reserves for its variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartCount = chartCount;
    this.layoutListBinding = layoutListBinding;
  }

  public abstract void setCountBoxItemVM(@Nullable CountBoxItemViewModel countBoxItemVM);

  @Nullable
  public CountBoxItemViewModel getCountBoxItemVM() {
    return mCountBoxItemVM;
  }

  @NonNull
  public static QuesListItemCountBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated item detached from any list.
    return ViewDataBinding.<QuesListItemCountBoxBinding>inflateInternal(inflater, R.layout.ques_list_item_count_box, null, false, bindingComponent);
  }

  @NonNull
  public static QuesListItemCountBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemCountBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated item is added to root as well.
    return ViewDataBinding.<QuesListItemCountBoxBinding>inflateInternal(inflater, R.layout.ques_list_item_count_box, root, attachToRoot, bindingComponent);
  }

  public static QuesListItemCountBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesListItemCountBoxBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the binding found for this layout id is of this type.
    return (QuesListItemCountBoxBinding)bind(bindingComponent, view, R.layout.ques_list_item_count_box);
  }
}
