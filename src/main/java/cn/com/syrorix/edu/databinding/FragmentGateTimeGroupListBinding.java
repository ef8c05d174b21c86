/*
 * Declares the abstract binding for a time-group list screen: a floating action button, an
 * included list binding, and a bindable GateTimeGroupListViewModel that the implementation
 * subclass binds.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupListViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;

public abstract class FragmentGateTimeGroupListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LayoutListLiveBindingBinding listBinding;

  @Bindable
  public GateTimeGroupListViewModel mViewModel;

  public FragmentGateTimeGroupListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fab, LayoutListLiveBindingBinding listBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.listBinding = listBinding;
    // Registers the included list as a contained binding so this binding tracks it as a child.
    setContainedBinding(this.listBinding);
  }
}
