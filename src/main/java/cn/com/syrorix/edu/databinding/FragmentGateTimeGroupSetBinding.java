/*
 * Declares the abstract binding for a time-group editing screen. It holds a LinearLayout, a
 * ViewPager with its TabLayout, and a bindable GateTimeGroupSetViewModel that the implementation
 * observes and binds.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.ui.settings.gate.viewmodel.GateTimeGroupSetViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentGateTimeGroupSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  public GateTimeGroupSetViewModel mViewModel;

  /**
   * Only stores the three views; it registers no included bindings.
   */
  public FragmentGateTimeGroupSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout listLayout, ViewPager viewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLayout = listLayout;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
