/*
 * Binds a LiveListViewModel and a cover View to a layout made of a FrameLayout, a
 * SmartRefreshLayout with a ClassicsHeader, a RecyclerView, a placeholder FrameLayout and a
 * TextView. setView, setViewModel and onChangeViewModel record what changed as bits in mDirtyFlags
 * under the instance lock, then request a rebind. executeBindings later consumes the bits, calls
 * only the matching view-model getters and writes the results through BindingConstants and the
 * androidx adapters. Clicks on the placeholder and on the text view both reach
 * _internalCallbackOnClick, which calls refresh on the current model.
 */
package com.syrorix.databindingtools.databinding;

import com.syrorix.databindingtools.LiveDataHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutListLiveBindingSwipeSmartBindingImpl extends LayoutListLiveBindingSwipeSmartBinding implements com.syrorix.databindingtools.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    // views
    @NonNull
    public final com.scwang.smartrefresh.layout.header.ClassicsHeader mboundView2;
    @NonNull
    public final android.widget.FrameLayout mboundView4;
    /**
     * mCallback1 (source 1) is attached to the placeholder frame mboundView4 and mCallback2
     * (source 2) to textView during a full binding pass.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public LayoutListLiveBindingSwipeSmartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots by binding tag: 0 is frameLayout, 1 refreshLayout, 2 the
        // header, 3 the recycler, 4 the placeholder frame and 5 textView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    public LayoutListLiveBindingSwipeSmartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 observed slot, slot 0, which setViewModel points at the current model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.frameLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // The header and the placeholder frame get fields of their own here, because the abstract
        // base exposes only the other four views.
        this.mboundView2 = (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.syrorix.databindingtools.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.syrorix.databindingtools.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0x200 alone. Every block in
                // executeBindings includes that bit, so one full pass re-reads each getter and
                // rewrites each view.
                mDirtyFlags = 0x200L;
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
        // liveVM is a second name for viewModel. Returning false for any other id tells the caller
        // that the id is not a variable of this layout.
        if (com.syrorix.databindingtools.BR.viewModel == variableId || com.syrorix.databindingtools.BR.liveVM == variableId) {
            setViewModel((com.syrorix.databindingtools.LiveListViewModel) variable);
        }
        else if (com.syrorix.databindingtools.BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // The view is only stored and nothing observes it. Bit 0x2 reaches the setCoverView block
        // alone and calls no view-model getter.
        this.view = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.syrorix.databindingtools.BR.view);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.syrorix.databindingtools.LiveListViewModel ViewModel) {
        // Re-points slot 0: the old model loses this binding's listener and a non-null new model
        // gains it, so only the current model's property changes land in onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrorix.databindingtools.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.databindingtools.LiveListViewModel ViewModel, int fieldId) {
        // Returning true asks for a rebind. BR._all sets 0x1, which every view-model mask
        // includes, so all values are re-read. Example: emptyStateText changes, giving 0x100. Only
        // mask 0x301 contains that bit, so the pass calls getEmptyStateText and setText and
        // nothing else.
        if (fieldId == com.syrorix.databindingtools.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == com.syrorix.databindingtools.BR.headerHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        else if (fieldId == com.syrorix.databindingtools.BR.layoutManager) {
            synchronized(this) {
                    // itemDecoration has no case of its own. It is re-read under 0x8 together with
                    // layoutManager, or on 0x1 or 0x200.
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        else if (fieldId == com.syrorix.databindingtools.BR.adapterConfig) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                return true;
            }
        }
        else if (fieldId == com.syrorix.databindingtools.BR.selectedPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                return true;
            }
        }
        else if (fieldId == com.syrorix.databindingtools.BR.placeholderVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                return true;
            }
        }
        else if (fieldId == com.syrorix.databindingtools.BR.emptyStateImageRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                return true;
            }
        }
        else if (fieldId == com.syrorix.databindingtools.BR.emptyStateText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both sources do the same thing: they read the model at click time, so a model swapped in
        // later still receives clicks, and they call refresh only if a model is set.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.syrorix.databindingtools.LiveListViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.refresh();
                }
                break;
            }
            case 2: {
                // viewModel
                com.syrorix.databindingtools.LiveListViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;



                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {


                    viewModel.refresh();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under the lock, so a change arriving mid-pass sets a
        // new bit and schedules another pass rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no model set, these starting values are what the views receive: null for the text,
        // decoration, layout manager and adapter config, and 0 for the integers. Visibility 0 is
        // View.VISIBLE, so the placeholder shows.
        int viewModelEmptyStateImageRes = 0;
        android.view.View view = this.view;
        java.lang.String viewModelEmptyStateText = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        com.syrorix.databindingtools.LiveListViewModel viewModel = this.viewModel;
        int viewModelPlaceholderVisibility = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
        android.graphics.drawable.Drawable viewModelBackgroundDrawable = null;
        int viewModelHeaderHeight = 0;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        com.syrorix.databindingtools.LiveDataHolder viewModelAdapterConfig = null;
        int viewModelSelectedPosition = 0;

        // 0x3fd covers every tested bit except 0x2, so a view-only change calls no getter. Each
        // read below shares its mask with the write that uses its value, so with a model set no
        // view gets an unread default; keep each pair of masks equal when editing.
        if (((dirtyFlags & 0x3fdL) != 0)) {

            if (((dirtyFlags & 0x301L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.emptyStateText
                        viewModelEmptyStateText = viewModel.getEmptyStateText();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.itemDecoration
                        viewModelItemDecoration = viewModel.getItemDecoration();
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.getLayoutManager();
                    }
            }
            if (((dirtyFlags & 0x201L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.backgroundDrawable
                        viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
                        // read viewModel.refreshListener
                        viewModelRefreshListener = viewModel.getRefreshListener();
                    }
            }
            if (((dirtyFlags & 0x281L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.emptyStateImageRes
                        viewModelEmptyStateImageRes = viewModel.getEmptyStateImageRes();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.adapterConfig
                        viewModelAdapterConfig = viewModel.getAdapterConfig();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.selectedPosition
                        viewModelSelectedPosition = viewModel.getSelectedPosition();
                    }
            }
            if (((dirtyFlags & 0x205L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.headerHeight
                        viewModelHeaderHeight = viewModel.getHeaderHeight();
                    }
            }
            if (((dirtyFlags & 0x241L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.placeholderVisibility
                        viewModelPlaceholderVisibility = viewModel.getPlaceholderVisibility();
                    }
            }
        }
        // batch finished
        if (((dirtyFlags & 0x201L) != 0)) {

            // Bits 0x1 and 0x200 drive the background, the refresh listener, the header color and
            // the load-more listener. The header is passed the same drawable as the background,
            // and the load-more listener gets the model itself.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, viewModelBackgroundDrawable);
            com.syrorix.databindingtools.BindingConstants.setRefreshListener(this.refreshLayout, viewModelRefreshListener);
            com.syrorix.databindingtools.BindingConstants.setSrlPrimaryColor(this.mboundView2, viewModelBackgroundDrawable);
            com.syrorix.databindingtools.BindingConstants.setOnLoadMoreListener(this.recyclerView, viewModel);
        }
        if (((dirtyFlags & 0x205L) != 0)) {

            // Gets the header height read under the same 0x205 mask.
            com.syrorix.databindingtools.BindingConstants.cancelRefresh(this.refreshLayout, viewModelHeaderHeight);
        }
        // Only invalidateAll sets 0x200, so the click listeners go on at the first pass and after
        // a later invalidateAll, not when the model changes.
        if (((dirtyFlags & 0x200L) != 0)) {

            this.mboundView4.setOnClickListener(mCallback1);
            this.textView.setOnClickListener(mCallback2);
        }
        if (((dirtyFlags & 0x241L) != 0)) {

            this.mboundView4.setVisibility(viewModelPlaceholderVisibility);
        }
        if (((dirtyFlags & 0x202L) != 0)) {

            // Runs on 0x2 or a full pass, even when no model is set.
            com.syrorix.databindingtools.BindingConstants.setCoverView(this.recyclerView, view);
        }
        if (((dirtyFlags & 0x211L) != 0)) {

            com.syrorix.databindingtools.BindingConstants.bindView(this.recyclerView, viewModelAdapterConfig);
        }
        if (((dirtyFlags & 0x221L) != 0)) {

            com.syrorix.databindingtools.BindingConstants.scrollToPosition(this.recyclerView, viewModelSelectedPosition);
        }
        if (((dirtyFlags & 0x209L) != 0)) {

            com.syrorix.databindingtools.BindingConstants.setDecoration(this.recyclerView, viewModelLayoutManager, viewModelItemDecoration);
        }
        if (((dirtyFlags & 0x281L) != 0)) {

            com.syrorix.databindingtools.BindingConstants.setDrawableTop(this.textView, viewModelEmptyStateImageRes);
        }
        if (((dirtyFlags & 0x301L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelEmptyStateText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): view
        flag 2 (0x4L): viewModel.headerHeight
        flag 3 (0x8L): viewModel.layoutManager, viewModel.itemDecoration
        flag 4 (0x10L): viewModel.adapterConfig
        flag 5 (0x20L): viewModel.selectedPosition
        flag 6 (0x40L): viewModel.placeholderVisibility
        flag 7 (0x80L): viewModel.emptyStateImageRes
        flag 8 (0x100L): viewModel.emptyStateText
        flag 9 (0x200L): null
    flag mapping end
    */
}
