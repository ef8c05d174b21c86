/*
 * Binds a LiveListViewModel and a cover View to a layout made of a container FrameLayout, a
 * SwipeRefreshLayout, a RecyclerView, a placeholder FrameLayout and a title TextView. The setters
 * and property callbacks only set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings later takes and clears those bits, calls only the getters they select,
 * and pushes the values into the views through BindingConstants and the androidx adapters. Clicks
 * on the placeholder and on the title both reach _internalCallbackOnClick, which calls refresh on
 * the current view model.
 */
package com.syrorix.databindingtools.databinding;

import com.syrorix.databindingtools.LiveDataHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutListLiveBindingSwipeBindingImpl extends LayoutListLiveBindingSwipeBinding implements com.syrorix.databindingtools.generated.callback.OnClickListener.Listener {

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
    public final android.widget.FrameLayout mboundView3;
    /**
     * mCallback1 (source id 1) goes on the placeholder frame and mCallback2 (source id 2) on the
     * title text; both are built once, in the constructor.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings fills an array of 5 views by binding tag: 0 is the container, 1 the swipe
     * layout, 2 the recycler, 3 the placeholder frame and 4 the title text.
     */
    public LayoutListLiveBindingSwipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    public LayoutListLiveBindingSwipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 holds the view model passed to
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.container.setTag(null);
        this.swipeRefresh.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.syrorix.databindingtools.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.syrorix.databindingtools.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which also clears the all-ones start value of
                // mDirtyFlags. Bit 0x200 alone is enough, because every block in executeBindings
                // has it in its mask, so a full pass binds every view. No bit above 0x200 is ever
                // tested.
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
        // viewModel and liveVM name the same variable, and both go to setViewModel; a value of the
        // wrong type fails the cast. Any other id returns false, which tells the caller that this
        // layout does not declare it.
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

    public void setViewModel(@Nullable com.syrorix.databindingtools.LiveListViewModel ViewModel) {
        // Moves observation slot 0 to the new model and drops the listener on the old one; a null
        // model just stops observation. Bit 0x1 is in every view-model mask, so the next pass
        // re-reads all of the model's getters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrorix.databindingtools.BR.viewModel);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        // The view is stored but not observed. Bit 0x2 reaches only the setCoverView block, and
        // the outer mask 0x3fd excludes it, so a view change calls no view-model getter.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.syrorix.databindingtools.BR.view);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.databindingtools.LiveListViewModel ViewModel, int fieldId) {
        // Maps a property id of the observed model to its dirty bit and returns true to request a
        // rebind. BR._all sets 0x1, the same bit a model swap sets, so every view-model block
        // re-runs. backgroundDrawable and refreshListener have no case here, so they are re-read
        // only on 0x1 or 0x200. itemDecoration shares bit 0x8 with layoutManager. Any other id
        // returns false.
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

    /**
     * Source 1 is the placeholder frame and source 2 the title text. Both read the model at click
     * time, so a model set after the listeners were attached still gets the click. With no model
     * set, a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.syrorix.databindingtools.LiveListViewModel viewModel = mViewModel;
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
                com.syrorix.databindingtools.LiveListViewModel viewModel = mViewModel;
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
        // Takes and clears the bits in one locked step, so a change that lands during this pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When no model is set, these defaults reach the views: null for the text and the adapter
        // config, and 0 for the image resource, the header height and the scroll position.
        // Visibility 0 is View.VISIBLE, so the placeholder shows.
        int viewModelEmptyStateImageRes = 0;
        android.view.View view = mView;
        java.lang.String viewModelEmptyStateText = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        com.syrorix.databindingtools.LiveListViewModel viewModel = mViewModel;
        int viewModelPlaceholderVisibility = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
        android.graphics.drawable.Drawable viewModelBackgroundDrawable = null;
        int viewModelHeaderHeight = 0;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        com.syrorix.databindingtools.LiveDataHolder viewModelAdapterConfig = null;
        int viewModelSelectedPosition = 0;

        // 0x3fd covers every tested bit except 0x2. Each read below uses the same mask as the
        // block that applies its value, so no view gets an unread default while a model is set;
        // keep each pair of masks equal. Example: only headerHeight changes, giving 0x4. 0x4 &
        // 0x3fd is nonzero, but only the inner mask 0x205 matches, so getHeaderHeight and then
        // cancelRefresh are the only calls.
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

            // Runs on a new model or a full pass. The load-more listener gets the model itself,
            // so, like the background and the refresh listener, it follows bits 0x1 and 0x200
            // only.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, viewModelBackgroundDrawable);
            com.syrorix.databindingtools.BindingConstants.setRefreshListener(this.swipeRefresh, viewModelRefreshListener);
            com.syrorix.databindingtools.BindingConstants.setOnLoadMoreListener(this.recyclerView, viewModel);
        }
        if (((dirtyFlags & 0x205L) != 0)) {

            // Gets the header height read under the same mask; runs on 0x4, 0x1 or 0x200.
            com.syrorix.databindingtools.BindingConstants.cancelRefresh(this.swipeRefresh, viewModelHeaderHeight);
        }
        // Only invalidateAll sets 0x200, so the color scheme from the root's context and both
        // click listeners are applied on the first pass and after a later invalidateAll, not on a
        // model swap. The callbacks read the model when clicked, so they are not re-attached.
        if (((dirtyFlags & 0x200L) != 0)) {

            com.syrorix.databindingtools.BindingConstants.setColorSchemeColors(this.swipeRefresh, getRoot().getContext());
            this.mboundView3.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback2);
        }
        if (((dirtyFlags & 0x241L) != 0)) {

            this.mboundView3.setVisibility(viewModelPlaceholderVisibility);
        }
        if (((dirtyFlags & 0x202L) != 0)) {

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

            com.syrorix.databindingtools.BindingConstants.setDrawableTop(this.titleText, viewModelEmptyStateImageRes);
        }
        if (((dirtyFlags & 0x301L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelEmptyStateText);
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
