/*
 * Base for a single-text list item that holds an action item as its view model and has no typed
 * view fields.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.ActionItem;

public abstract class ListItemFormCountTextBinding extends ViewDataBinding {
  @Bindable
  public ActionItem mViewModel;

  public ListItemFormCountTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
