/*
 * Abstract base for a gate-assignment person row; it holds the bound AssignTreeItemViewModel and
 * the two text views a subclass passes to the constructor, deptText first and nameText second.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.AssignTreeItemViewModel;

public abstract class ListItemGateAssignPersonBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and null until a model is set.
   */
  @Bindable
  public AssignTreeItemViewModel mViewModel;

  @NonNull
  public final TextView deptText;


  @NonNull
  public final TextView nameText;

  public ListItemGateAssignPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView deptText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deptText = deptText;
    this.nameText = nameText;
  }
}
