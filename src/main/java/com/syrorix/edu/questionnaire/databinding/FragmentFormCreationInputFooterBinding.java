/*
 * Abstract base of the form footer binding, with a bindable view model field and no views of its
 * own; the subclass passes the local field count.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.CreationInputFooterViewModel;

public abstract class FragmentFormCreationInputFooterBinding extends ViewDataBinding {

  @Bindable
  public CreationInputFooterViewModel mViewModel;

  public FragmentFormCreationInputFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
