/*
 * Declares the typed binding for the input-creation layout: it exposes the edit field found in
 * that layout and holds the CreationInputViewModel bound to it, with the setter left to a
 * subclass. Static factories inflate R.layout.ques_fragment_creation_input or attach to an
 * existing view. The short overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones that take a component.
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
import com.syrorix.questionnaire2.creation.input.CreationInputViewModel;

public abstract class QuesFragmentCreationInputBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPaddingEdit;

  /**
   * Null until the subclass setter stores a model; getCreationInputVM returns the last stored
   * value.
   */
  @Bindable
  public CreationInputViewModel mCreationInputVM;

  public QuesFragmentCreationInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etPaddingEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    // The edit field comes from the subclass's mapped views and cannot be reassigned afterwards.
    this.etPaddingEdit = etPaddingEdit;
  }

  public abstract void setCreationInputVM(@Nullable CreationInputViewModel creationInputVM);

  @Nullable
  public CreationInputViewModel getCreationInputVM() {
    return mCreationInputVM;
  }

  @NonNull
  public static QuesFragmentCreationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCreationInputBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds getRoot() to the hierarchy itself.
    return ViewDataBinding.<QuesFragmentCreationInputBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input, null, false, component);
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view against this layout id and casts the result to this type.
    return (QuesFragmentCreationInputBinding)bind(component, view, R.layout.ques_fragment_creation_input);
  }
}
