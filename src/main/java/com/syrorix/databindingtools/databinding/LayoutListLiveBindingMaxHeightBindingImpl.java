/*
 * Binds a LiveListViewModel and an optional cover View to a frame container, a placeholder frame,
 * a title TextView and a RecyclerView. It tracks no empty-visibility property, so this class only
 * sets the container's background and never its visibility. Setters and model notifications OR
 * bits into mDirtyFlags and request a rebind. executeBindings swaps the flags out under the lock,
 * calls only the getters whose masks match and applies the values through BindingConstants and the
 * platform adapters. Clicking the placeholder frame or the title refreshes the current model.
 */
package com.syrorix.databindingtools.databinding;

import com.syrorix.databindingtools.LiveDataHolder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.databindingtools.LiveListViewModel;

import com.syrorix.databindingtools.BindingConstants;

import com.syrorix.databindingtools.generated.callback.OnClickListener;
import com.syrorix.databindingtools.BR;

public class LayoutListLiveBindingMaxHeightBindingImpl extends LayoutListLiveBindingMaxHeightBinding implements OnClickListener.Listener {
  /**
   * Neither table is used: no included bindings and no views mapped by id alone.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // dirty bits: 0x1 viewModel, 0x2 view, 0x4 loadingVisibility, 0x8 emptyLayout,
  // 0x10 emptyText, 0x20 layoutManager, 0x40 adapterConfig, 0x80 selectedPosition,
  // 0x100 everything
  public long mDirtyFlags = -1L;

  /**
   * The placeholder frame found at binding index 1. It takes getPlaceholderVisibility and the
   * refresh click.
   */
  @NonNull
  public final FrameLayout mboundView1;

  /**
   * Source id 2 is used for the title and id 1 for the placeholder frame; both lead to
   * _internalCallbackOnClick.
   */
  @Nullable
  public final View.OnClickListener mCallback2;

  @Nullable
  public final View.OnClickListener mCallback1;

  public LayoutListLiveBindingMaxHeightBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four tagged views come back, indexed as container 0, placeholder 1, title 2, RecyclerView 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LayoutListLiveBindingMaxHeightBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot count 1 gives the model slot 0, the slot used by updateRegistration in setViewModel.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The binding tags are cleared from the views, and setRootTag links this binding to root.
    this.container.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.recyclerView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    mCallback1 = new OnClickListener(this, 1);
    // Starts with the full-invalidate bit, so the first pass reads everything and wires the
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is part of every mask in executeBindings, and assigning it drops any bits set
        // before.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means a pass is still owed.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.liveVM is an alias for BR.viewModel; unmatched ids give false.
    if (BR.viewModel == variableId || BR.liveVM == variableId) {
      setViewModel((LiveListViewModel) variable);
    }
    else if (BR.view == variableId) {
      setView((View) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LiveListViewModel ViewModel) {
    // Registering in slot 0 before storing the model routes its notifications through
    // onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Every read mask contains 0x1, so a new model refreshes all model-driven views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  public void setView(@Nullable View View) {
    // Only setCoverView reacts to 0x2; 0x1fd excludes it, so no getter runs.
    this.mView = View;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.view);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed source.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((LiveListViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(LiveListViewModel ViewModel, int fieldId) {
    // With no emptyVisibility bit, the bits run from 0x4 for placeholderVisibility up to 0x80 for
    // selectedPosition, each one OR'd on its notification with true returned. BR._all counts as a
    // model swap, and unknown ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.placeholderVisibility) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.emptyStateImageRes) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.emptyStateText) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.layoutManager) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.adapterConfig) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.selectedPosition) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing under the lock keeps changes made during the pass for the next one.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelEmptyText = null;
    LiveDataHolder viewModelAdapterAdapterConfig = null;
    android.graphics.drawable.Drawable viewModelLoadingBackgroundDrawable = null;
    com.syrorix.databindingtools.LiveListViewModel viewModel = mViewModel;
    int viewModelLoadingVisibility = 0;
    int viewModelEmptyLayout = 0;
    int viewModelSelectedPosition = 0;
    android.view.View view = mView;
    androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
    androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;

    // 0x1fd covers every bit except 0x2. Example: an emptyStateText notification sets 0x10, which
    // meets only the 0x111 mask. So getEmptyStateText is the one getter called and setText the one
    // write.
    if ((dirtyFlags & 0x1fdL) != 0) {


      if ((dirtyFlags & 0x111L) != 0) {

          if (viewModel != null) {
              // read viewModel.emptyText
              viewModelEmptyText = viewModel.getEmptyStateText();
          }
      }
      // The decoration has no bit of its own; it is read with the layout manager and handed to
      // setDecoration alongside it.
      if ((dirtyFlags & 0x121L) != 0) {

          if (viewModel != null) {
              // read viewModel.itemDecoration
              viewModelItemDecoration = viewModel.getItemDecoration();
              // read viewModel.layoutManager
              viewModelLayoutManager = viewModel.getLayoutManager();
          }
      }
      // The background is read only for a new model or a full invalidate.
      if ((dirtyFlags & 0x101L) != 0) {

          if (viewModel != null) {
              // read viewModel.loadingBackgroundDrawable
              viewModelLoadingBackgroundDrawable = viewModel.getBackgroundDrawable();
          }
      }
      if ((dirtyFlags & 0x141L) != 0) {

          if (viewModel != null) {
              // read viewModel.adapterConfig
              viewModelAdapterAdapterConfig = viewModel.getAdapterConfig();
          }
      }
      if ((dirtyFlags & 0x181L) != 0) {

          if (viewModel != null) {
              // read viewModel.selectedPosition
              viewModelSelectedPosition = viewModel.getSelectedPosition();
          }
      }
      if ((dirtyFlags & 0x105L) != 0) {

          if (viewModel != null) {
              // read viewModel.loadingVisibility
              viewModelLoadingVisibility = viewModel.getPlaceholderVisibility();
          }
      }
      if ((dirtyFlags & 0x109L) != 0) {

          if (viewModel != null) {
              // read viewModel.emptyLayout
              viewModelEmptyLayout = viewModel.getEmptyStateImageRes();
          }
      }
    }
    // Both run on a model swap; the load-more adapter gets the model reference, null included.
    if ((dirtyFlags & 0x101L) != 0) {
        ViewBindingAdapter.setBackground(this.container, viewModelLoadingBackgroundDrawable);
        BindingConstants.setOnLoadMoreListener(this.recyclerView, viewModel);
    }
    // Listeners are attached only on a full invalidate, because they read mViewModel at click
    // time.
    if ((dirtyFlags & 0x100L) != 0) {
        this.mboundView1.setOnClickListener(mCallback1);
        this.titleText.setOnClickListener(mCallback2);
    }
    // Visibility 0 means View.VISIBLE, so the placeholder is shown when no model is set.
    if ((dirtyFlags & 0x105L) != 0) {
        this.mboundView1.setVisibility(viewModelLoadingVisibility);
    }
    if ((dirtyFlags & 0x102L) != 0) {
        // mView goes through unchanged, null included.
        BindingConstants.setCoverView(this.recyclerView, view);
    }
    if ((dirtyFlags & 0x141L) != 0) {
        BindingConstants.bindView(this.recyclerView, viewModelAdapterAdapterConfig);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        // Without a model this scrolls to position 0.
        BindingConstants.scrollToPosition(this.recyclerView, viewModelSelectedPosition);
    }
    if ((dirtyFlags & 0x121L) != 0) {
        BindingConstants.setDecoration(this.recyclerView, viewModelLayoutManager, viewModelItemDecoration);
    }
    if ((dirtyFlags & 0x109L) != 0) {
        // Resource id 0 is passed when no model is set.
        BindingConstants.setDrawableTop(this.titleText, viewModelEmptyLayout);
    }
    if ((dirtyFlags & 0x111L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelEmptyText);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Both ids call refresh on whichever model is current, and do nothing without one.
    com.syrorix.databindingtools.LiveListViewModel viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    switch(sourceId) {
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.refresh();
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.refresh();
        }
        break;
      }
    }
  }
}
