/*
 * Declares the base binding for the school notice list screen, which holds a bindable
 * SchoolNoticeListViewModel and the floating add button that the constructor stores.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.notice.viewmodel.SchoolNoticeListViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

abstract public class FragmentSchoolNoticeListBinding extends ViewDataBinding {
  @Bindable
  public SchoolNoticeListViewModel mViewModel;

  @NonNull
  public final FloatingActionButton addButton;

  /**
   * Receives the add button from the generated implementation, which finds it in the inflated
   * layout.
   */
  public FragmentSchoolNoticeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
  }
}
