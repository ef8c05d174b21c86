/*
 * Declares the bindable GlobalSearchModuleItemViewModel field and the setter that a concrete
 * binding implements to push it into a search group's views.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.search.viewmodel.GlobalSearchModuleItemViewModel;

public abstract class ListItemGlobalSearchBinding extends ViewDataBinding {
  // variables
  @Bindable public GlobalSearchModuleItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass registers.
   */
  public ListItemGlobalSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GlobalSearchModuleItemViewModel ViewModel);
}
