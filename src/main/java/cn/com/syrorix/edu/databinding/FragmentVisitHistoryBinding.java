/*
 * Declares the visit-history screen's binding: the floating add button found in the layout and the
 * VisitHistoryViewModel field that the implementing class observes and hands to the included list
 * layout.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.ui.visit.viewmodel.VisitHistoryViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentVisitHistoryBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;

  @Bindable
  public VisitHistoryViewModel mViewModel;

  public FragmentVisitHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
  }
}
