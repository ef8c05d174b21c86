/*
 * Declares the typed binding for the address-input creation layout: it exposes the edit field
 * found in that layout and holds the CreationInputLocationViewModel bound to it. Static factories
 * inflate R.layout.ques_fragment_creation_input_address or attach to an existing view. The short
 * overloads supply DataBindingUtil's default component and forward to the deprecated ones taking a
 * component, and storing the model is left to a subclass.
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
import com.syrorix.questionnaire2.creation.input.CreationInputLocationViewModel;

public abstract class QuesFragmentCreationInputAddressBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatEditText etPaddingEdit;

  @Bindable
  public CreationInputLocationViewModel mCreationInputLocationVM;

  public QuesFragmentCreationInputAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etPaddingEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPaddingEdit = etPaddingEdit;
  }

  public abstract void setCreationInputLocationVM(
      @Nullable CreationInputLocationViewModel creationInputLocationVM);

  @Nullable
  public CreationInputLocationViewModel getCreationInputLocationVM() {
    return mCreationInputLocationVM;
  }

  @NonNull
  public static QuesFragmentCreationInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationInputAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuesFragmentCreationInputAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuesFragmentCreationInputAddressBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_address, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the root view to the hierarchy itself.
    return ViewDataBinding.<QuesFragmentCreationInputAddressBinding>inflateInternal(inflater, R.layout.ques_fragment_creation_input_address, null, false, component);
  }

  @Deprecated
  @NonNull
  public static QuesFragmentCreationInputAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view against this layout id and casts the result to this type.
    return (QuesFragmentCreationInputAddressBinding)bind(component, view, R.layout.ques_fragment_creation_input_address);
  }
}
