/*
 * Binds a MyFormListViewModel to a list screen made of a pull-to-refresh container, a
 * RecyclerView, a placeholder container, an empty-state text and an add button. Setting the view
 * model, or a change to one of its observed properties, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock. It reads only the
 * getters whose own bit, the view-model bit 0x1 or the full-invalidate bit 0x80 is set, and pushes
 * the values to the views. Clicks on the placeholder container and the empty text come back
 * through onItemClick with source ids 1 and 2, while the add button uses a reusable
 * ViewModelClickListener.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.MyFormListViewModel;

import unnamed.BindingVariables;
import unnamed.IndexClickListener;

/**
 * Implements OnItemClickCallback so each IndexClickListener can hand its index back to
 * onItemClick, letting one method serve several views.
 */
public class FragmentMyFormListBindingImpl extends FragmentMyFormListBinding implements IndexClickListener.OnItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts and no views found by id alone, so
        // mapBindings fills the six slots only from the layout's tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout visibilityContainer;
    /**
     * primaryClickListener goes on visibilityContainer (source id 1) and secondaryClickListener on
     * emptyText (source id 2).
     */
    @Nullable
    public final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondaryClickListener;
    // listeners
    public FragmentMyFormListBindingImpl.ViewModelClickListener viewModelClickListener;

    public FragmentMyFormListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the total slot count; the resulting array is handed to the three-argument
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The layout fixes the slot order: 0 root, 1 smartRefresh, 2 recyclerView, 3
     * visibilityContainer, 4 emptyText, 5 fabAdd. The 1 passed up is the count of observed
     * fields, so only local field id 0 is valid.
     */
    public FragmentMyFormListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Each mapped view's tag is cleared once mapBindings has used it to locate the view.
        this.fabAdd.setTag(null);
        this.smartRefresh.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.visibilityContainer = (android.widget.FrameLayout) bindings[3];
        this.visibilityContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        primaryClickListener = new IndexClickListener(this, 1);
        // Both index listeners are created before invalidateAll schedules the first bind, because
        // that pass attaches them under bit 0x80.
        secondaryClickListener = new IndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 is set only here and appears in every mask in executeBindings, so a full
            // invalidation re-reads every getter and reapplies every view, including the listeners
            // and cover view that no other bit touches.
            mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((MyFormListViewModel) variable);
        }
        else {
            // Any id other than viewModel is left unhandled, and false tells the caller the
            // variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MyFormListViewModel ViewModel) {
        // Registers the new view model under local field id 0, which is the only case
        // onFieldChange routes, and drops the previous model's registration.
        updateRegistration(0, ViewModel);
        this.mviewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every read mask except the 0x80-only block, so a new view model
            // re-reads all properties and rebinds every view except the click listeners and the
            // cover view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((MyFormListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChanged(MyFormListViewModel viewModel, int fieldId) {
        // A change reported as BindingVariables.all sets the same bit as replacing the view model,
        // so every property is read again.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.headerHeight) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.layoutManager) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.adapterConfig) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.placeholderVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.emptyState) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.emptyStateText) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unknown field id leaves the flags alone, and false means the framework requests no
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared in one locked step, so a change that arrives while
            // views are updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null; for example, a
        // visibility of 0 equals View.VISIBLE, so the placeholder container is shown.
        int viewModelPlaceholderVisibility = 0;
        android.view.View.OnClickListener viewModelRefreshCreateForm = null;
        int viewModelHeaderHeight = 0;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshListenerSuperViewModelRefreshListener = null;
        com.syrorix.databindingtools.LiveDataHolder viewModelAdapterConfig = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        int viewModelEmptyState = 0;
        com.syrorix.edu.questionnaire.MyFormListViewModel viewModel = this.mviewModel;
        java.lang.String viewModelEmptyStateText = null;

        // 0xff is the union of all eight bits, so this skips every read when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // The placeholder visibility is read when bit 0x10, 0x1 or 0x80 is set.
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeholderVisibility
                    viewModelPlaceholderVisibility = viewModel.getPlaceholderVisibility();
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                // The ViewModelClickListener is created on first need and then reused; setValue
                // points it at the current view model. With a null view model this block is
                // skipped, and the add button gets a null listener.
                if (viewModel != null) {
                    // read viewModel::openCreateForm
                    viewModelRefreshCreateForm = (viewModelClickListener == null ? (viewModelClickListener = new ViewModelClickListener()) : viewModelClickListener).setValue(viewModel);
                    // read viewModel.refreshListener
                    viewModelRefreshListenerSuperViewModelRefreshListener = viewModel.getRefreshListener();
                }
            }
            // Example: a headerHeight change alone leaves dirtyFlags = 0x2. Only mask 0x83
            // matches, so only getHeaderHeight is read and only cancelRefresh runs further down.
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    // read viewModel.headerHeight
                    viewModelHeaderHeight = viewModel.getHeaderHeight();
                }
            }
            // The layout manager and item decoration are read together under one bit because
            // setDecoration takes both at once.
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.getLayoutManager();
                        // read viewModel.itemDecoration
                        viewModelItemDecoration = viewModel.getItemDecoration();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.adapterConfig
                        viewModelAdapterConfig = viewModel.getAdapterConfig();
                    }
            }
            // Bit 0x20 comes from the emptyState field id, yet what it causes here is a read of
            // the empty-state image resource.
            if ((dirtyFlags & 0xa1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.emptyStateImageRes
                        viewModelEmptyState = viewModel.getEmptyStateImageRes();
                    }


            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyStateText
                    viewModelEmptyStateText = viewModel.getEmptyStateText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x81L) != 0) {
            // With a null view model these calls get null values; setOnLoadMoreListener receives
            // the view model itself rather than one of its properties.
            this.fabAdd.setOnClickListener(viewModelRefreshCreateForm);
            com.syrorix.databindingtools.BindingConstants.setRefreshListener(this.smartRefresh, viewModelRefreshListenerSuperViewModelRefreshListener);
            com.syrorix.databindingtools.BindingConstants.setOnLoadMoreListener(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            com.syrorix.databindingtools.BindingConstants.cancelRefresh(this.smartRefresh, viewModelHeaderHeight);
        }
        // Runs only on a full invalidation because none of these calls reads a view-model
        // property; the index listeners look up mviewModel when clicked.
        if ((dirtyFlags & 0x80L) != 0) {
            this.visibilityContainer.setOnClickListener(primaryClickListener);
            com.syrorix.databindingtools.BindingConstants.setCoverView(this.recyclerView, this.fabAdd);
            this.emptyText.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Applies the visibility read above, or 0 (visible) when there is no view model.
            this.visibilityContainer.setVisibility(viewModelPlaceholderVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // The adapter config is re-applied when bit 0x8, 0x1 or 0x80 is set.
            com.syrorix.databindingtools.BindingConstants.bindView(this.recyclerView, viewModelAdapterConfig);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDecoration(this.recyclerView, viewModelLayoutManager, viewModelItemDecoration);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Puts the image resource from getEmptyStateImageRes on the empty text, or 0 when
            // there is no view model.
            com.syrorix.databindingtools.BindingConstants.setDrawableTop(this.emptyText, viewModelEmptyState);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelEmptyStateText);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // both click sources refresh the list
        switch (sourceId) {
            case 1: {
                // viewModel
                com.syrorix.edu.questionnaire.MyFormListViewModel viewModel = this.mviewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                }
                break;
            }
            case 2: {
                // viewModel
                com.syrorix.edu.questionnaire.MyFormListViewModel viewModel = this.mviewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                }
                break;
            }
        }
    }
    /**
     * Holds the view model given to setValue and forwards the add button's clicks to it.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        public MyFormListViewModel value;
        public ViewModelClickListener setValue(MyFormListViewModel value) {
            this.value = value;
            // Returns null for a null value, so the caller installs no listener rather than one
            // whose onClick would have nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to openCreateForm on the view model from the last setValue.
            this.value.openCreateForm(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = -0x1L;
}
