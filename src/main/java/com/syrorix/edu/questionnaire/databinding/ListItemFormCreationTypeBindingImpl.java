/*
 * Binds one list row to an ItemRecord: the record's label becomes the text of titleText, and its
 * index is passed to setDrawableTop on the same view. setViewModel marks bit 0x1 and invalidateAll
 * marks bit 0x2. executeBindings takes and clears those bits under the object lock, and when
 * either bit is set it rereads both values. The record is not registered for observation, so edits
 * to its fields appear only after setViewModel or invalidateAll is called.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingVariables;

public class ListItemFormCreationTypeBindingImpl extends ListItemFormCreationTypeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ListItemFormCreationTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates two views in the inflated root, the ConstraintLayout root at index 0 and the
        // title TextView at index 1, and hands that array to the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListItemFormCreationTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // This sets only bit 0x2, which executeBindings handles like a view model change. The
        // first pass therefore binds even with no view model set: label null and index 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable ID returns false, which tells the caller the variable does not belong
        // to this layout.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((unnamed.ItemRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable unnamed.ItemRecord ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        unnamed.ItemRecord viewModel = mViewModel;
        java.lang.String viewModelLabel = null;
        int viewModelIndex = 0;

        // The read runs for bit 0x1 (view model set) or bit 0x2 (invalidated). With a null view
        // model the defaults stay, so the title text is cleared and index 0 is applied.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.label;
                    // read viewModel.index
                    viewModelIndex = viewModel.index;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.syrorix.databindingtools.BindingConstants.setDrawableTop(this.titleText, viewModelIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
