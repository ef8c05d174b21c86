/*
 * Abstract binding for a selectable department-tree row that holds only the bound
 * DeptTreeSelectableItemViewModel, leaving the views and binding logic to a subclass.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableItemViewModel;

public abstract class ListItemDeptSelectableBinding extends ViewDataBinding {
  @Bindable
  public DeptTreeSelectableItemViewModel mModel;

  public ListItemDeptSelectableBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
