/*
 * Declares the binding type for the ques_fragment_creation_types layout, which exposes a single
 * CreationTypeListViewModel variable. The static inflate and bind methods create or attach
 * instances; the overloads without a component argument pass DataBindingUtil's default component.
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
import com.syrorix.questionnaire2.creation.CreationTypeListViewModel;

public abstract class QuesFragmentCreationTypesBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setter and read back by getCreationTypeListVM; it may be null.
   */
  @Bindable
  public CreationTypeListViewModel mCreationTypeListVM;

  /**
   * _localFieldCount is the number of observed local fields the base class tracks.
   */
  public QuesFragmentCreationTypesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the view model, observes it and schedules a rebind.
   */
  public abstract void setCreationTypeListVM(@Nullable CreationTypeListViewModel creationTypeListVM);

  @Nullable
  public CreationTypeListViewModel getCreationTypeListVM() {
    return mCreationTypeListVM;
  }

  @NonNull
  public static QuesFragmentCreationTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCreationTypesBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_types, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the inflated view is returned unattached.
    return ViewDataBinding.<QuesFragmentCreationTypesBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_types, null, false, component);
  }

  public static QuesFragmentCreationTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesFragmentCreationTypesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the base class produces for this view under the
    // ques_fragment_creation_types layout id.
    return (QuesFragmentCreationTypesBinding)bind(component, view, R.layout.ques_fragment_creation_types);
  }
}
