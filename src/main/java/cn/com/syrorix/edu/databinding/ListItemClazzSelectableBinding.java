/*
 * Abstract binding for a selectable class-tree row that holds the bound
 * ClazzTreeSelectableItemViewModel, which the subclass writes in setModel and reads in
 * executeBindings.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.clazz.ClazzTreeSelectableItemViewModel;

public abstract class ListItemClazzSelectableBinding extends ViewDataBinding {
  @Bindable
  public ClazzTreeSelectableItemViewModel mModel;

  public ListItemClazzSelectableBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
