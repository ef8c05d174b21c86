/*
 * Declares the bindable GateTimeItemViewModel of a gate time row; it holds no view fields and
 * passes its arguments straight to ViewDataBinding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeItemViewModel;

public abstract class ListItemGateTimeBinding extends ViewDataBinding {

  @Bindable
  public GateTimeItemViewModel viewModel;

  public ListItemGateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
