/*
 * Binds a list view model to a frame that holds a title view and a RecyclerView. The model
 * supplies visibility, background, empty-state text and icon, adapter configuration, decoration,
 * layout manager and scroll position. The plain variables for empty view, span count and item
 * adapter all go into one adapter call. Setters and the model's property callbacks record change
 * bits in mDirtyFlags. executeBindings snapshots and clears those bits, then repeats only the view
 * calls whose mask meets a recorded bit. Clicks on mboundView0 and the title view reach two
 * numbered callbacks, and both refresh the current model.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.BR;

/**
 * OnClickListener instances call back into _internalCallbackOnClick with the source id they were
 * created with.
 */
public class LayoutGridLiveBindingBindingImpl extends LayoutGridLiveBindingBinding implements com.syrorix.edu.im.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because no view is mapped by id alone; every slot comes from a bound view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Both listeners are created once in the constructor with source ids 2 and 1, which
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public LayoutGridLiveBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: rootFrame at 0, mboundView0 at 1, the title at 2 and the RecyclerView at 3,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutGridLiveBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observer slot, used for the view model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.rootFrame.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.syrorix.edu.im.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.syrorix.edu.im.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x800 is in every mask tested in executeBindings, so this one bit reruns
                // every read and view call.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Four variable ids are accepted and any other returns false. The Integer is unboxed for
        // setSpanCount, so a null span count throws NullPointerException instead of being stored.
        if (BR.emptyView == variableId) {
            setEmptyView((android.widget.TextView) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.syrorix.databindingtools.LiveListViewModel) variable);
        }
        else if (BR.spanCount == variableId) {
            setSpanCount((java.lang.Integer) variable);
        }
        else if (BR.itemAdapter == variableId) {
            setItemAdapter((com.syrorix.commontools.ui.swipe.ItemTouchHelperAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Plain variables like this one are not observed; only this setter marks bit 0x2, which feeds
     * the 0x80e call.
     */
    public void setEmptyView(@Nullable android.widget.TextView EmptyView) {
        this.emptyView = EmptyView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.emptyView);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.syrorix.databindingtools.LiveListViewModel ViewModel) {
        // Moves observer slot 0 to the new model, so its property changes arrive at onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is part of mask 0x80e only, so a new span count touches no view-model reads.
     */
    public void setSpanCount(int SpanCount) {
        this.spanCount = SpanCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.spanCount);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is part of mask 0x80e only, the same mask as empty view and span count.
     */
    public void setItemAdapter(@Nullable com.syrorix.commontools.ui.swipe.ItemTouchHelperAdapter ItemAdapter) {
        this.itemAdapter = ItemAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemAdapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.databindingtools.LiveListViewModel ViewModel, int fieldId) {
        // Each watched property maps to its own bit, from 0x10 to 0x400, so a single property
        // change reruns only the reads and view calls that depend on it; properties not listed
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.emptyVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.placeholderVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateImageRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.emptyStateText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.layoutManager) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.adapterConfig) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.selectedPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives
            // mid-pass sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        // The fields are copied into locals so the whole pass works on one set of values.
        android.widget.TextView emptyView = this.emptyView;
        com.syrorix.databindingtools.LiveListViewModel viewModel = this.viewModel;
        int spanCount = this.spanCount;
        com.syrorix.commontools.ui.swipe.ItemTouchHelperAdapter itemAdapter = this.itemAdapter;
        android.graphics.drawable.Drawable viewModelBackground = null;
        com.syrorix.databindingtools.LiveDataHolder viewModelItemBinder = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelDecoration = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
        int viewModelRootVisibility = 0;
        int viewModelTitleDrawableId = 0;
        int viewModelIconDrawable = 0;
        int viewModelScrollPosition = 0;

        // 0xff1 covers the model bit, every property bit and the full rebind. The plain-variable
        // bits 0x2, 0x4 and 0x8 skip all of these reads because they need no model values.
        if ((dirtyFlags & 0xff1L) != 0) {



                // 0x881 = viewModel (0x1) | emptyStateText (0x80) | full rebind (0x800).
                if ((dirtyFlags & 0x881L) != 0) {
                        // With no model bound, each read keeps its default: null for objects and 0
                        // for ints.
                        if (viewModel != null) {
                            // read viewModel.emptyLabel
                            viewModelTitle = viewModel.getEmptyStateText();
                        }
                }
                // 0x901 means decoration and layout manager are re-read on viewModel, the
                // layoutManager property (0x100) or a full rebind.
                if ((dirtyFlags & 0x901L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemDecoration
                            viewModelDecoration = viewModel.getItemDecoration();
                            // read viewModel.layoutManager
                            viewModelLayoutManager = viewModel.getLayoutManager();
                        }
                }
                // 0x811 = viewModel | emptyVisibility (0x10) | full rebind.
                if ((dirtyFlags & 0x811L) != 0) {
                        // Without a model this stays 0, which is View.VISIBLE, so rootFrame is
                        // shown.
                        if (viewModel != null) {
                            // read viewModel.rootVisibility
                            viewModelRootVisibility = viewModel.getEmptyVisibility();
                        }
                }
                // 0x801 = model | full only: no observed property is tied to the background, so a
                // property notification alone never refreshes it.
                if ((dirtyFlags & 0x801L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.background
                            viewModelBackground = viewModel.getBackgroundDrawable();
                        }
                }
                // 0x841 = model | emptyStateImageRes (0x40) | full.
                if ((dirtyFlags & 0x841L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.iconDrawable
                            viewModelIconDrawable = viewModel.getEmptyStateImageRes();
                        }
                }
                // 0x a01 = viewModel | adapterConfig (0x200) | full rebind.
                if ((dirtyFlags & 0xa01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemBinder
                            viewModelItemBinder = viewModel.getAdapterConfig();
                        }
                }
                // 0xc01 = viewModel | selectedPosition (0x400) | full rebind.
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scrollPosition
                            viewModelScrollPosition = viewModel.getSelectedPosition();
                        }
                }
                // 0x821 = viewModel | placeholderVisibility (0x20) | full rebind.
                if ((dirtyFlags & 0x821L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleDrawableId
                            viewModelTitleDrawableId = viewModel.getPlaceholderVisibility();
                        }
                }
        }
        // rootFrame takes its visibility from getEmptyVisibility.
        if ((dirtyFlags & 0x811L) != 0) {

            this.rootFrame.setVisibility(viewModelRootVisibility);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootFrame, viewModelBackground);
            // The load-more hookup receives the model itself and shares mask 0x801, so it is
            // redone whenever a different model is bound.
            com.syrorix.databindingtools.BindingConstants.setOnLoadMoreListener(this.recyclerView, viewModel);
        }
        // Only the full-rebind bit applies here, because the callbacks read this.viewModel at
        // click time; binding a new model needs no re-attach.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.titleView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // mboundView0 takes its visibility from the value read through
            // getPlaceholderVisibility.
            this.mboundView0.setVisibility(viewModelTitleDrawableId);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            com.syrorix.databindingtools.BindingConstants.bindView(this.recyclerView, viewModelItemBinder);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            com.syrorix.databindingtools.BindingConstants.scrollToPosition(this.recyclerView, viewModelScrollPosition);
        }
        // 0x80e = emptyView | spanCount | itemAdapter | full. For example, setSpanCount(3) sets
        // 0x4. Since 0x4 & 0x80e = 0x4, bindPicturesMovable runs again with the current empty view
        // and adapter too. Since 0x4 & 0xff1 = 0, every model read is skipped.
        if ((dirtyFlags & 0x80eL) != 0) {

            unnamed.ViewBindingAdapters.bindPicturesMovable(this.recyclerView, emptyView, spanCount, itemAdapter);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // The layout manager and decoration are passed together because both are refreshed by
            // the same bits, including the layoutManager property bit 0x100.
            com.syrorix.databindingtools.BindingConstants.setDecoration(this.recyclerView, viewModelLayoutManager, viewModelDecoration);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            // The resource id is 0 when no model is bound.
            com.syrorix.databindingtools.BindingConstants.setDrawableTop(this.titleView, viewModelIconDrawable);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // The text is null when no model is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }
    /**
     * Source 1 is the listener on mboundView0 and source 2 the one on the title view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.syrorix.databindingtools.LiveListViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // Both cases do the same work, and a click while no model is bound does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel::refresh
                    viewModel.refresh();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel::refresh
                    viewModel.refresh();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): emptyView
        flag 2 (0x4L): spanCount
        flag 3 (0x8L): itemAdapter
        flag 4 (0x10L): viewModel.emptyVisibility
        flag 5 (0x20L): viewModel.placeholderVisibility
        flag 6 (0x40L): viewModel.emptyStateImageRes
        flag 7 (0x80L): viewModel.emptyStateText
        flag 8 (0x100L): viewModel.layoutManager
        flag 9 (0x200L): viewModel.adapterConfig
        flag 10 (0x400L): viewModel.selectedPosition
        flag 11 (0x800L): null
    flag mapping end*/
}
