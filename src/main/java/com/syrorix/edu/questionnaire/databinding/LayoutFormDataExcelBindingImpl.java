/*
 * Binds up to three LiveListViewModel instances to three RecyclerViews: primary drives bodyList,
 * secondary drives footerList and tertiary drives headerList. Each view model is registered under
 * its own local field id (0, 1, 2). Changes to its layoutManager or adapterConfig set separate
 * dirty bits, so executeBindings re-reads and rebinds only the list whose source changed. Bit
 * 0x200, set only by invalidateAll, appears in every mask and forces all six view updates.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;

public class LayoutFormDataExcelBindingImpl extends LayoutFormDataExcelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding get fixed slots 4 to 7, so mapBindings fills eight
        // slots: 0 root, 1 bodyList, 2 footerList, 3 headerList, then these four.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_form_count_excel_label, 4);
        sViewsWithIds.put(R.id.line_form_count_excel_label, 5);
        sViewsWithIds.put(R.id.line_form_count_excel_label_v, 6);
        sViewsWithIds.put(R.id.scroll_form_count_datas, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutFormDataExcelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutFormDataExcelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed objects and matches the three updateRegistration ids
        // used by the setters.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.syrorix.commontools.ui.INestedScrollView) bindings[7]
            , (com.syrorix.commontools.ui.ObliqueLineView) bindings[4]
            );
        this.headerList.setTag(null);
        this.bodyList.setTag(null);
        this.footerList.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, all three lists get null adapter configs
        // and layout managers if no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x200 is set only here and is part of every mask in executeBindings.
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
        if (BindingVariables.primaryViewModel == variableId) {
            setPrimaryViewModel((LiveListViewModel) variable);
        }
        else if (BindingVariables.secondaryViewModel == variableId) {
            setSecondaryViewModel((LiveListViewModel) variable);
        }
        else if (BindingVariables.tertiaryViewModel == variableId) {
            setTertiaryViewModel((LiveListViewModel) variable);
        }
        else {
            // Any id other than the three view-model ids is not handled and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryViewModel(@Nullable LiveListViewModel SecondaryViewModel) {
        // Local id 1 must match the onFieldChange case that routes to onSecondaryChanged;
        // registering under another id would send this model's changes to the wrong handler.
        updateRegistration(1, SecondaryViewModel);
        this.mSecondaryViewModel = SecondaryViewModel;
        synchronized(this) {
            // Bit 0x2 is in both footerList masks (0x222 and 0x242), so a new secondary model
            // rebinds the footer list completely.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.secondaryViewModel);
        super.requestRebind();
    }
    @Override
    public void setPrimaryViewModel(@Nullable LiveListViewModel PrimaryViewModel) {
        // Local id 0 pairs with the onPrimaryChanged case, and bit 0x1 is in both bodyList masks
        // (0x209 and 0x211).
        updateRegistration(0, PrimaryViewModel);
        this.mPrimaryViewModel = PrimaryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.primaryViewModel);
        super.requestRebind();
    }
    @Override
    public void setTertiaryViewModel(@Nullable LiveListViewModel TertiaryViewModel) {
        // Local id 2 pairs with the onTertiaryChanged case, and bit 0x4 is in both headerList
        // masks (0x284 and 0x304).
        updateRegistration(2, TertiaryViewModel);
        this.mTertiaryViewModel = TertiaryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.tertiaryViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id says which view model fired; any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onPrimaryChanged((LiveListViewModel) object, fieldId);
            case 1 :
                return onSecondaryChanged((LiveListViewModel) object, fieldId);
            case 2 :
                return onTertiaryChanged((LiveListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onPrimaryChanged(LiveListViewModel mPrimaryViewModel, int fieldId) {
        // For the primary model, all sets its model bit 0x1, layoutManager sets 0x8 and
        // adapterConfig sets 0x10. The other two handlers follow the same pattern with their own
        // bits.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.layoutManager) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.adapterConfig) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown field ids leave the flags unchanged and report that nothing needs rebinding.
        return false;
    }
    public final boolean onSecondaryChanged(LiveListViewModel mSecondaryViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.layoutManager) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.adapterConfig) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTertiaryChanged(LiveListViewModel mTertiaryViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.layoutManager) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.adapterConfig) {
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
            // Takes the pending bits and clears them under one lock, so changes made during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.databindingtools.LiveDataHolder primaryViewModelAdapterConfig = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager primaryViewModelLayoutManager = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration primaryViewModelItemDecoration = null;
        com.syrorix.databindingtools.LiveListViewModel primaryViewModel = mPrimaryViewModel;
        com.syrorix.databindingtools.LiveListViewModel tertiaryViewModel = mTertiaryViewModel;
        com.syrorix.databindingtools.LiveListViewModel secondaryViewModel = mSecondaryViewModel;
        com.syrorix.databindingtools.LiveDataHolder tertiaryViewModelAdapterConfig = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager tertiaryViewModelLayoutManager = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration tertiaryViewModelItemDecoration = null;
        com.syrorix.databindingtools.LiveDataHolder secondaryViewModelAdapterConfig = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager secondaryViewModelLayoutManager = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration secondaryViewModelItemDecoration = null;

        // Each outer mask is the union of its two inner masks (0x219 = 0x209 | 0x211), so the
        // whole primary block is skipped when none of its bits is set.
        if ((dirtyFlags & 0x219L) != 0) {
            if ((dirtyFlags & 0x209L) != 0) {
                // A null model leaves these locals null, and bodyList then receives a null layout
                // manager and decoration.
                if (primaryViewModel != null) {
                    // read primaryViewModel.layoutManager
                    primaryViewModelLayoutManager = primaryViewModel.getLayoutManager();
                    // read primaryViewModel.itemDecoration
                    primaryViewModelItemDecoration = primaryViewModel.getItemDecoration();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {


                    if (primaryViewModel != null) {
                        // read primaryViewModel.adapterConfig
                        primaryViewModelAdapterConfig = primaryViewModel.getAdapterConfig();
                    }
            }
        }
        if ((dirtyFlags & 0x384L) != 0) {
            if ((dirtyFlags & 0x284L) != 0) {
                if (tertiaryViewModel != null) {
                    // read tertiaryViewModel.layoutManager
                    tertiaryViewModelLayoutManager = tertiaryViewModel.getLayoutManager();
                    // read tertiaryViewModel.itemDecoration
                    tertiaryViewModelItemDecoration = tertiaryViewModel.getItemDecoration();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {


                    if (tertiaryViewModel != null) {
                        // read tertiaryViewModel.adapterConfig
                        tertiaryViewModelAdapterConfig = tertiaryViewModel.getAdapterConfig();
                    }
            }
        }
        // Example: a secondary adapterConfig change alone gives dirtyFlags = 0x40. Mask 0x262
        // matches, 0x222 does not and 0x242 does, so only getAdapterConfig is read and only
        // bindView on footerList runs.
        if ((dirtyFlags & 0x262L) != 0) {
            if ((dirtyFlags & 0x222L) != 0) {
                if (secondaryViewModel != null) {
                    // read secondaryViewModel.layoutManager
                    secondaryViewModelLayoutManager = secondaryViewModel.getLayoutManager();
                    // read secondaryViewModel.itemDecoration
                    secondaryViewModelItemDecoration = secondaryViewModel.getItemDecoration();
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {


                    if (secondaryViewModel != null) {
                        // read secondaryViewModel.adapterConfig
                        secondaryViewModelAdapterConfig = secondaryViewModel.getAdapterConfig();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x304L) != 0) {
            // The tertiary model feeds headerList, the list at slot 3.
            com.syrorix.databindingtools.BindingConstants.bindView(this.headerList, tertiaryViewModelAdapterConfig);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDecoration(this.headerList, tertiaryViewModelLayoutManager, tertiaryViewModelItemDecoration);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // The primary model feeds bodyList, the list at slot 1.
            com.syrorix.databindingtools.BindingConstants.bindView(this.bodyList, primaryViewModelAdapterConfig);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDecoration(this.bodyList, primaryViewModelLayoutManager, primaryViewModelItemDecoration);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            // The secondary model feeds footerList, the list at slot 2.
            com.syrorix.databindingtools.BindingConstants.bindView(this.footerList, secondaryViewModelAdapterConfig);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDecoration(this.footerList, secondaryViewModelLayoutManager, secondaryViewModelItemDecoration);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): primaryViewModel
        flag 1 (0x2L): secondaryViewModel
        flag 2 (0x4L): tertiaryViewModel
        flag 3 (0x8L): primaryViewModel.layoutManager
        flag 4 (0x10L): primaryViewModel.adapterConfig
        flag 5 (0x20L): secondaryViewModel.layoutManager
        flag 6 (0x40L): secondaryViewModel.adapterConfig
        flag 7 (0x80L): tertiaryViewModel.layoutManager
        flag 8 (0x100L): tertiaryViewModel.adapterConfig
        flag 9 (0x200L): null
    flag mapping end*/
}
