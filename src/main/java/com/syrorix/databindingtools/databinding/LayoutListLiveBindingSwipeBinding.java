/*
 * Declares an abstract binding with final references to a frame container, a SwipeRefreshLayout, a
 * RecyclerView and a title TextView, together with bindable model and cover-view fields. Unlike
 * the other list bindings, it declares no setters, abstract or otherwise.
 */
package com.syrorix.databindingtools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.databindingtools.LiveListViewModel;

public abstract class LayoutListLiveBindingSwipeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * This class never writes the field; only a subclass or a direct caller can set it.
   */
  @Bindable
  public LiveListViewModel mViewModel;

  @Bindable
  public View mView;

  /**
   * The SwipeRefreshLayout is a separate argument beside the container, so callers supply four
   * views in this order.
   */
  public LayoutListLiveBindingSwipeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, SwipeRefreshLayout swipeRefresh,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
