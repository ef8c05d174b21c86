/*
 * Typed binding for the date-time creation layout. It exposes the layout's edit text and the
 * current CreationInputDateTimeViewModel. Its static inflate and bind overloads all end in
 * ViewDataBinding's inflateInternal or bind with R.layout.ques_fragment_creation_input_date_time.
 * Subclasses must supply setCreationInputDateTimeVM.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel;

public abstract class QuesFragmentCreationInputDateTimeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPaddingEdit;

  @Bindable
  public CreationInputDateTimeViewModel mCreationInputDateTimeVM;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass tracks; the edit
   * text is handed in already mapped.
   */
  public QuesFragmentCreationInputDateTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etPaddingEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
  }

  /**
   * The subclass in this package stores the model, moves its observation to the new model and
   * schedules a rebind.
   */
  public abstract void setCreationInputDateTimeVM(
      @Nullable CreationInputDateTimeViewModel creationInputDateTimeVM);

  @Nullable
  public CreationInputDateTimeViewModel getCreationInputDateTimeVM() {
    return mCreationInputDateTimeVM;
  }

  @NonNull
  public static QuesFragmentCreationInputDateTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the inflated root comes back
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationInputDateTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuesFragmentCreationInputDateTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The other inflate overloads end either here or in the next one; the layout id fixes which
    // layout is inflated.
    return ViewDataBinding.<QuesFragmentCreationInputDateTimeBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_date_time, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuesFragmentCreationInputDateTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCreationInputDateTimeBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_date_time, null, false, component);
  }

  public static QuesFragmentCreationInputDateTimeBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one, using the
    // default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuesFragmentCreationInputDateTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (QuesFragmentCreationInputDateTimeBinding)bind(component, view, R.layout.ques_fragment_creation_input_date_time);
  }
}
