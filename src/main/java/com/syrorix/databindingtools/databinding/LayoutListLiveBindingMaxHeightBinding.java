/*
 * Declares the abstract binding holding final references to a frame container, a RecyclerView and
 * a title TextView, plus the bindable model and cover-view fields. It exposes the model through
 * getViewModel and leaves setViewModel to the subclass.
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

public abstract class LayoutListLiveBindingMaxHeightBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @Bindable
  public LiveListViewModel mViewModel;

  @Bindable
  public View mView;

  /**
   * The views arrive already resolved; the subclass passes a local field count of 1 for the
   * observed model.
   */
  public LayoutListLiveBindingMaxHeightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * Returns the field directly, so the result is null before setViewModel runs or after it was
   * given null.
   */
  public @Nullable LiveListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LiveListViewModel viewModel);
}
