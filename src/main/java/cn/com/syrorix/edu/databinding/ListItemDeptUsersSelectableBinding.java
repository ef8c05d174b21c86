/*
 * Declares the title text view and the view-model variable for one selectable row in a department
 * user tree; the concrete subclass supplies the other views and applies the bindings.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.contacts.DeptTreeUsersSelectableItemViewModel;

public abstract class ListItemDeptUsersSelectableBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  public DeptTreeUsersSelectableItemViewModel mViewModel;

  public ListItemDeptUsersSelectableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
