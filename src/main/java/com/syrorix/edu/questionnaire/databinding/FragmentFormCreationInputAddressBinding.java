/*
 * Declares the binding type for an address-input form. It keeps the edit text and the location
 * view model that the subclass binds and observes.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.input.CreationInputLocationViewModel;

public abstract class FragmentFormCreationInputAddressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  /**
   * Set by the subclass setter, together with its dirty bit.
   */
  @Bindable
  public CreationInputLocationViewModel mViewModel;

  public FragmentFormCreationInputAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }
}
