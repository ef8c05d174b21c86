/*
 * Declares the check-label view and the bindable GateMachineItemViewModel shared by the gate
 * machine row binding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateMachineItemViewModel;

public abstract class ListItemGateMachineBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @Bindable
  public GateMachineItemViewModel viewModel;

  public ListItemGateMachineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText) {
    // The view arrives already found by the subclass's view mapping.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }
}
