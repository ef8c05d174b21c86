/*
 * Abstract base of the form header binding, holding only the bindable view model field; it
 * declares no views.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel;

public abstract class FragmentFormCreationInputHeaderBinding extends ViewDataBinding {

  @Bindable
  public CreationInputHeaderViewModel mViewModel;

  public FragmentFormCreationInputHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
