/*
 * Declares the abstract binding for a list screen. It holds final references to a frame container,
 * a RecyclerView and a title TextView, and two bindable fields for the list model and a cover
 * view. Setting those fields and updating the views is left to a subclass.
 */
package com.syrorix.databindingtools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;

public abstract class LayoutListLiveBindingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Stays null until setViewModel stores a model; the subclass reads it both while binding and at
   * click time.
   */
  @Bindable
  public LiveListViewModel mViewModel;

  @Bindable
  public View mView;

  /**
   * The views come in already resolved from the inflated tree. _localFieldCount sets how many
   * observed slots the base tracks; LayoutListLiveBindingBindingImpl passes 1.
   */
  public LayoutListLiveBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setView(@Nullable View view);

  public abstract void setViewModel(@Nullable LiveListViewModel viewModel);
}
