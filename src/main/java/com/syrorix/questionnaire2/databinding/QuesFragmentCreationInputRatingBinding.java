/*
 * Declares the typed handle for the ques_fragment_creation_input_rating layout, exposing the
 * etPaddingEdit field and the bound CreationInputRatingViewModel. Its static inflate and bind
 * entry points all resolve to that layout. The non-deprecated overloads fill in DataBindingUtil's
 * default component and forward to the deprecated ones, which call into ViewDataBinding to build
 * the concrete binding. Subclasses supply setCreationInputRatingVM, where the variable is stored
 * and a rebind is scheduled.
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
import com.syrorix.questionnaire2.creation.input.CreationInputRatingViewModel;

public abstract class QuesFragmentCreationInputRatingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPaddingEdit;

  /**
   * Holds the model last passed to setCreationInputRatingVM. The getter below only reads it, so
   * views refresh only when the model is changed through the setter.
   */
  @Bindable
  public CreationInputRatingViewModel mCreationInputRatingVM;

  /**
   * The subclass passes in the edit field it found and the number of objects it observes.
   */
  public QuesFragmentCreationInputRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etPaddingEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
  }

  public abstract void setCreationInputRatingVM(@Nullable CreationInputRatingViewModel creationInputRatingVM);

  @Nullable
  public CreationInputRatingViewModel getCreationInputRatingVM() {
    return mCreationInputRatingVM;
  }

  @NonNull
  public static QuesFragmentCreationInputRatingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationInputRatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputRatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCreationInputRatingBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_rating, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputRatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view belongs to no
    // container.
    return ViewDataBinding.<QuesFragmentCreationInputRatingBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_rating, null, false, component);
  }

  public static QuesFragmentCreationInputRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static QuesFragmentCreationInputRatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type because the layout id passed in is this layout's own.
    return (QuesFragmentCreationInputRatingBinding)bind(component, view, R.layout.ques_fragment_creation_input_rating);
  }
}
