/*
 * Binds a FooterViewModel to a footer whose only bound view is a progress bar. setViewModel, or an
 * all-properties change reported by the model, marks bit 0x1, and executeBindings then copies the
 * model's visibility onto the progress bar. The constructor ends with invalidateAll, so the first
 * pass runs even before a model is set.
 */
package com.syrorix.databindingtools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutRecyclerFooterBindingImpl extends LayoutRecyclerFooterBinding  {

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
    public final android.widget.RelativeLayout mboundView0;

    public LayoutRecyclerFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots by binding tag: 0 is the RelativeLayout root and 1 the
        // progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    public LayoutRecyclerFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit. executeBindings tests 0x3, so this bit alone
                // runs its one block.
                mDirtyFlags = 0x2L;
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
        // Only footerViewModel is accepted, and setViewModel notifies under that same id.
        if (com.syrorix.databindingtools.BR.footerViewModel == variableId) {
            setViewModel((com.syrorix.databindingtools.FooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syrorix.databindingtools.FooterViewModel ViewModel) {
        // Moves observation slot 0 from the old model to the new one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.syrorix.databindingtools.BR.footerViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.databindingtools.FooterViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.databindingtools.FooterViewModel viewModel, int fieldId) {
        // Only BR._all is handled. A notification for one named property returns false and
        // requests no rebind, so the visibility is refreshed only when the model reports that all
        // properties changed, or when the model is replaced.
        if (fieldId == com.syrorix.databindingtools.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change during the pass schedules a new
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0, which is View.VISIBLE, when no model is set, so the progress bar is shown.
        int viewModelVisibility = 0;
        com.syrorix.databindingtools.FooterViewModel viewModel = this.viewModel;

        if (((dirtyFlags & 0x3L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
        }
        // batch finished
        if (((dirtyFlags & 0x3L) != 0)) {

            this.progressBar.setVisibility(viewModelVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end
    */
}
