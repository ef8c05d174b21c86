/*
 * Binds a LiveListViewModel and an optional cover View to a frame container, a placeholder frame,
 * a title TextView and a RecyclerView. Setters and model notifications only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, calls only the getters whose bit masks match, and writes the values through
 * platform and BindingConstants adapters. The model is observed in slot 0, so each property
 * notification it sends reaches onFieldChange and maps to one bit. Clicking either the placeholder
 * frame or the title calls refresh on the current model.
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

public class LayoutListLiveBindingBindingImpl extends LayoutListLiveBindingBinding implements OnClickListener.Listener {
  /**
   * Both lookup tables are null: the layout includes no other bindings and maps no views by id
   * alone.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // dirty bits: 0x1 viewModel, 0x2 view, 0x4 emptyVisibility, 0x8 loadingVisibility,
  // 0x10 emptyLayout, 0x20 emptyText, 0x40 layoutManager, 0x80 adapterConfig,
  // 0x100 selectedPosition, 0x200 everything
  public long mDirtyFlags = -1L;

  /**
   * Placeholder frame at binding index 1. Its visibility follows getPlaceholderVisibility, and a
   * click on it refreshes the model.
   */
  @NonNull
  public final FrameLayout mboundView1;

  /**
   * Each handler carries a source id, 2 for the title and 1 for the placeholder frame, and routes
   * clicks back into _internalCallbackOnClick with that id.
   */
  @Nullable
  public final View.OnClickListener mCallback2;

  @Nullable
  public final View.OnClickListener mCallback1;

  public LayoutListLiveBindingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns four views in binding-index order: container, placeholder frame, title
    // text, RecyclerView. The next constructor casts them by that index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LayoutListLiveBindingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0, the slot setViewModel registers the model under.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Each view's tag is cleared once it has been found, and setRootTag then ties this binding to
    // the root view.
    this.container.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.recyclerView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnClickListener(this, 2);
    mCallback1 = new OnClickListener(this, 1);
    // Sets the full-invalidate bit, so the first executeBindings calls every getter and attaches
    // both click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x200 is part of every mask in executeBindings, so it forces every read and write. It
        // replaces any earlier bits rather than ORing with them.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from any change until the next executeBindings has cleared the flags.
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
    // BR.viewModel and BR.liveVM both feed the same setter. Any other id is reported as false,
    // meaning it was not consumed.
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
    // The model is registered in slot 0 before it is stored, so its later property notifications
    // come through onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is part of every read mask, so a new model refreshes every model-driven view on
      // the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  public void setView(@Nullable View View) {
    // Bit 0x2 selects only the setCoverView step. It lies outside 0x3fd, so no model getter runs
    // for it.
    this.mView = View;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.view);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is in use; every other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((LiveListViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(LiveListViewModel ViewModel, int fieldId) {
    // Each recognised property ORs its own bit and returns true so a rebind is scheduled. BR._all
    // sets 0x1, the same bit as a model swap. Unknown ids return false and leave the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.emptyVisibility) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.placeholderVisibility) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.emptyStateImageRes) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.emptyStateText) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.layoutManager) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.adapterConfig) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.selectedPosition) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step means a change during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
    java.lang.String viewModelEmptyText = null;
    // These defaults stand when the model is null: views receive null and zero, and zero passed to
    // setVisibility means View.VISIBLE.
    int viewModelEmptyVisibility = 0;
    int viewModelEmptyLayout = 0;
    LiveDataHolder viewModelAdapterAdapterConfig = null;
    int viewModelSelectedPosition = 0;
    androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
    int viewModelLoadingVisibility = 0;
    android.graphics.drawable.Drawable viewModelLoadingBackgroundDrawable = null;
    com.syrorix.databindingtools.LiveListViewModel viewModel = mViewModel;
    android.view.View view = mView;

    // 0x3fd is every bit except 0x2, so a cover-view change alone skips all model reads. Example:
    // a selectedPosition notification leaves flags 0x100, which meets only the 0x301 mask below.
    // So getSelectedPosition is the one getter called and scrollToPosition the one write.
    if ((dirtyFlags & 0x3fdL) != 0) {


      if ((dirtyFlags & 0x221L) != 0) {

          if (viewModel != null) {
              // read viewModel.emptyText
              viewModelEmptyText = viewModel.getEmptyStateText();
          }
      }
      // The decoration and the layout manager are read together and applied in one setDecoration
      // call. Only the layoutManager bit, a new model or a full invalidate reads them again.
      if ((dirtyFlags & 0x241L) != 0) {

          if (viewModel != null) {
              // read viewModel.itemDecoration
              viewModelItemDecoration = viewModel.getItemDecoration();
              // read viewModel.layoutManager
              viewModelLayoutManager = viewModel.getLayoutManager();
          }
      }
      if ((dirtyFlags & 0x205L) != 0) {

          if (viewModel != null) {
              // read viewModel.emptyVisibility
              viewModelEmptyVisibility = viewModel.getEmptyVisibility();
          }
      }
      // The background drawable has no change bit of its own, so it is read again only on a new
      // model or a full invalidate.
      if ((dirtyFlags & 0x201L) != 0) {

          if (viewModel != null) {
              // read viewModel.loadingBackgroundDrawable
              viewModelLoadingBackgroundDrawable = viewModel.getBackgroundDrawable();
          }
      }
      if ((dirtyFlags & 0x211L) != 0) {

          if (viewModel != null) {
              // read viewModel.emptyLayout
              viewModelEmptyLayout = viewModel.getEmptyStateImageRes();
          }
      }
      if ((dirtyFlags & 0x281L) != 0) {

          if (viewModel != null) {
              // read viewModel.adapterConfig
              viewModelAdapterAdapterConfig = viewModel.getAdapterConfig();
          }
      }
      if ((dirtyFlags & 0x301L) != 0) {

          if (viewModel != null) {
              // read viewModel.selectedPosition
              viewModelSelectedPosition = viewModel.getSelectedPosition();
          }
      }
      if ((dirtyFlags & 0x209L) != 0) {

          if (viewModel != null) {
              // read viewModel.loadingVisibility
              viewModelLoadingVisibility = viewModel.getPlaceholderVisibility();
          }
      }
    }
    // The container's visibility follows getEmptyVisibility and becomes VISIBLE when there is no
    // model.
    if ((dirtyFlags & 0x205L) != 0) {
        this.container.setVisibility(viewModelEmptyVisibility);
    }
    if ((dirtyFlags & 0x201L) != 0) {
        ViewBindingAdapter.setBackground(this.container, viewModelLoadingBackgroundDrawable);
        // The load-more adapter receives the model reference itself, null included, and runs again
        // whenever that reference changes.
        BindingConstants.setOnLoadMoreListener(this.recyclerView, viewModel);
    }
    // Listeners are attached only under the full-invalidate bit. They look up mViewModel when
    // clicked, so swapping the model needs no re-attach.
    if ((dirtyFlags & 0x200L) != 0) {
        this.mboundView1.setOnClickListener(mCallback1);
        this.titleText.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x209L) != 0) {
        this.mboundView1.setVisibility(viewModelLoadingVisibility);
    }
    if ((dirtyFlags & 0x202L) != 0) {
        // Runs for bit 0x2 or a full invalidate and passes mView as it is, null included.
        BindingConstants.setCoverView(this.recyclerView, view);
    }
    if ((dirtyFlags & 0x281L) != 0) {
        BindingConstants.bindView(this.recyclerView, viewModelAdapterAdapterConfig);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        // With no model, the int default makes this scroll to position 0.
        BindingConstants.scrollToPosition(this.recyclerView, viewModelSelectedPosition);
    }
    if ((dirtyFlags & 0x241L) != 0) {
        BindingConstants.setDecoration(this.recyclerView, viewModelLayoutManager, viewModelItemDecoration);
    }
    if ((dirtyFlags & 0x211L) != 0) {
        BindingConstants.setDrawableTop(this.titleText, viewModelEmptyLayout);
    }
    if ((dirtyFlags & 0x221L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelEmptyText);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // The model is read when the click happens, so the current one is used. Ids 1 and 2 do the
    // same thing, and nothing happens without a model.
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
