/*
 * Abstract base of the text-input creation form binding; it keeps the non-null inputEdit view
 * passed in by the subclass.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel;

public abstract class FragmentFormCreationInputEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText inputEdit;

  /**
   * The view model currently bound, which the subclass sets and reads.
   */
  @Bindable
  public CreationInputEditViewModel mViewModel;

  public FragmentFormCreationInputEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText inputEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
  }
}
