/*
 * Wires the add-question row's TextView to a CreationListQuestionAddViewModel so that a tap calls
 * its onAddClick. Only a click handler is bound. setViewModel and whole-object change notices set
 * bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock,
 * then installs or removes the handler.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.questionnaire.creation.list.CreationListQuestionAddViewModel;

import unnamed.BindingVariables;

public class ListItemFormListQuestionAddBindingImpl extends ListItemFormListQuestionAddBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    // variables
    @Nullable
    public AddClickListener clickListener;

    public ListItemFormListQuestionAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 holds the root FrameLayout and slot 1 the TextView. The local field count of 1 covers
     * the observed view model, and invalidateAll at the end schedules the first bind.
     */
    public ListItemFormListQuestionAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.textView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit 0x2 replaces the all-ones start value, so the first pass sets
                // the handler.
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
     * Returns false and stores nothing for any id other than questionAddViewModel.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.questionAddViewModel == variableId) {
            setViewModel((CreationListQuestionAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreationListQuestionAddViewModel ViewModel) {
        // Moves the slot-0 property listener to the new view model, so its _all notices reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.questionAddViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((CreationListQuestionAddViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Single-property notices return false; only _all marks the handler for reinstalling.
     */
    public final boolean onViewModelChanged(CreationListQuestionAddViewModel ViewModel, int fieldId) {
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
        // Copies and clears the flags under the lock, so changes made during binding trigger a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddClickListener viewModelOnAddClickAndroidOnClickViewModel = null;
        com.syrorix.edu.questionnaire.creation.list.CreationListQuestionAddViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // One AddClickListener is kept and retargeted on each pass. A null view model gives a
            // null handler, which clears the TextView's click listener.
            if ((dirtyFlags & 0x3L) != 0) {

                    // read (viewModel::onAddClick)
                    viewModelOnAddClickAndroidOnClickViewModel = ((viewModel == null) ? null : clickListener == null ? (clickListener = new AddClickListener().withViewModel(viewModel)) : clickListener.withViewModel(viewModel));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textView.setOnClickListener(viewModelOnAddClickAndroidOnClickViewModel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public static class AddClickListener implements android.view.View.OnClickListener {
        public CreationListQuestionAddViewModel value;

        /**
         * Returns null for a null target, so the caller can hand the result straight to
         * setOnClickListener.
         */
        public AddClickListener withViewModel(CreationListQuestionAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Calls onAddClick on the last view model passed to withViewModel.
            this.value.onAddClick(view);
        }
    }
}
