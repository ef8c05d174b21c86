/*
 * Binds a label row's single TextView to a CreationListLabelViewModel. setViewModel and
 * whole-object change notices set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes
 * and clears the bits under the lock, reads label, background and text colour together, and
 * applies all of them in one step. No single property has its own bit, so any change reapplies
 * everything.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.questionnaire.creation.list.CreationListLabelViewModel;

import unnamed.BindingVariables;

public class ListItemFormListLabelBindingImpl extends ListItemFormListLabelBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookup is needed; the one slot passed to mapBindings holds the TextView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public ListItemFormListLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 covers the observed view model. Clearing the tag and then calling
     * invalidateAll schedules the first full bind.
     */
    public ListItemFormListLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the refresh bit 0x2, so the 0x3 masks in
                // executeBindings match on the first pass.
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

    /**
     * Any id other than labelViewModel returns false without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.labelViewModel == variableId) {
            setViewModel((CreationListLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreationListLabelViewModel ViewModel) {
        // Registers for property changes on the new view model in slot 0 and drops the previous
        // registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.labelViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((CreationListLabelViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object notice (_all) is handled; notices about single properties return false
     * and request no rebind.
     */
    public final boolean onViewModelChanged(CreationListLabelViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so changes made during binding set new bits for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabel = null;
        int viewModelTextColor = 0;
        android.graphics.drawable.Drawable viewModelBackground = null;
        com.syrorix.edu.questionnaire.creation.list.CreationListLabelViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null view model the locals stay null and 0, so the text and background are
            // cleared.
            if (viewModel != null) {

                    // read viewModel.getTextColor()
                    viewModelTextColor = viewModelTextColor = viewModel.getTextColor();

                    // read viewModel.getBackground()
                    viewModelBackground = viewModelBackground = viewModel.getBackground();

                    // read viewModel.label
                    viewModelLabel = viewModelLabel = viewModel.label;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, viewModelBackground);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginTop(this.textView, viewModelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelLabel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
