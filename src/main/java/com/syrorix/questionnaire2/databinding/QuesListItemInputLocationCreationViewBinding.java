/*
 * Declares the binding contract for the location creation layout: one nullable view-model variable
 * with a getter and an abstract setter, plus static helpers that inflate the layout or attach to
 * an existing view. The non-deprecated helpers fill in the default binding component and delegate
 * to the deprecated overloads, which call ViewDataBinding with this layout resource.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.LocationInputViewModel;

public abstract class QuesListItemInputLocationCreationViewBinding extends ViewDataBinding {
  // variables
  @Bindable
  public LocationInputViewModel mLocationInputVM;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks.
   */
  public QuesListItemInputLocationCreationViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
      super(_bindingComponent, _root, _localFieldCount
      );
  }
  /**
   * Subclasses store the view model, observe it and schedule a rebind.
   */
  public abstract void setLocationInputVM(@Nullable LocationInputViewModel locationInputVM);

  @Nullable
  public LocationInputViewModel getLocationInputVM() {
      return mLocationInputVM;
  }

  @NonNull
  public static QuesListItemInputLocationCreationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static QuesListItemInputLocationCreationViewBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and without attaching.
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static QuesListItemInputLocationCreationViewBinding bind (@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesListItemInputLocationCreationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (QuesListItemInputLocationCreationViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_input_location_creation_view, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static QuesListItemInputLocationCreationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (QuesListItemInputLocationCreationViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ques_list_item_input_location_creation_view, null, false, bindingComponent);
  }
  @Deprecated
  public static QuesListItemInputLocationCreationViewBinding bind (@NonNull View view, @Nullable Object bindingComponent) {
    // The cast expects the view to come from ques_list_item_input_location_creation_view.
    return (QuesListItemInputLocationCreationViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.ques_list_item_input_location_creation_view);
  }
}
