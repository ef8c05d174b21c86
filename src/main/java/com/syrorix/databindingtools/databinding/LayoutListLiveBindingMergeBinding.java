/*
 * Declares the abstract binding holding final references to a RecyclerView and a title TextView,
 * plus the bindable model and cover-view fields. It has no container field, and only setViewModel
 * is abstract.
 */
package com.syrorix.databindingtools.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;

public abstract class LayoutListLiveBindingMergeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @Bindable
  public LiveListViewModel mViewModel;

  @Bindable
  public View mView;

  /**
   * The root arrives as a single View even though the subclass is built from an array of roots.
   */
  public LayoutListLiveBindingMergeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable LiveListViewModel viewModel);
}
