/*
 * Abstract binding for a department or contact tree row that keeps the bound DeptTreeItemViewModel
 * and the title TextView supplied by the subclass.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.contacts.DeptTreeItemViewModel;

public abstract class ListItemDeptBinding extends ViewDataBinding {
  @Bindable
  public DeptTreeItemViewModel mModel;

  @NonNull
  public final TextView titleView;

  public ListItemDeptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here; the subclass writes the model's title into this view.
    this.titleView = titleView;
  }
}
