/*
 * Binds a form template list item to a FormTemplateItemViewModel: greeting text, title text, and a
 * click handler that calls openCreation. setViewModel and whole-object change notices set bit 0x1,
 * and invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock, reads all
 * three values in one block and writes them together, so any change refreshes the whole item.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.questionnaire.template.FormTemplateItemViewModel;

import unnamed.BindingVariables;

public class ListItemFormTemplateBindingImpl extends ListItemFormTemplateBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // variables
    @Nullable
    public ItemClickListener clickListener;

    public ListItemFormTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from field order: 0 is the root ConstraintLayout, 1 secondTextView, 2
     * firstTextView, 3 clickableTextView, matching the 4 slots passed to mapBindings. The local
     * field count of 1 covers the observed view model.
     */
    public ListItemFormTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.firstTextView.setTag(null);
        this.clickableTextView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit 0x2 replaces the all-ones start value, so the 0x3 mask matches
                // on the first pass.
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
     * Any id other than templateViewModel returns false and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.templateViewModel == variableId) {
            setViewModel((FormTemplateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FormTemplateItemViewModel ViewModel) {
        // Moves the slot-0 property listener to the new view model, so its _all notices reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.templateViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((FormTemplateItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Single-property notices return false; only _all triggers a rebind.
     */
    public final boolean onViewModelChanged(FormTemplateItemViewModel ViewModel, int fieldId) {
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
        ItemClickListener viewModelOpenCreationAndroidOnClickViewModel = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelGreeting = null;
        com.syrorix.edu.questionnaire.template.FormTemplateItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // One ItemClickListener is reused and retargeted on each pass. With a null view model
            // both texts become null and the clickable text loses its listener.
            if (viewModel != null) {

                    // read viewModel.getTitle()
                    viewModelTitle = viewModelTitle = viewModel.getTitle();

                    // read viewModel.getGreeting()
                    viewModelGreeting = viewModelGreeting = viewModel.getGreeting();

                    // read (viewModel::openCreation)
                    viewModelOpenCreationAndroidOnClickViewModel = clickListener == null ? (clickListener = new ItemClickListener().withViewModel(viewModel)) : clickListener.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The greeting goes to firstTextView and the title goes to secondTextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, viewModelGreeting);
            this.clickableTextView.setOnClickListener(viewModelOpenCreationAndroidOnClickViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, viewModelTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public static class ItemClickListener implements android.view.View.OnClickListener {
        public FormTemplateItemViewModel value;

        /**
         * Returns null for a null target, so the result can be passed to setOnClickListener to
         * clear it.
         */
        public ItemClickListener withViewModel(FormTemplateItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Calls openCreation with the tapped view on the last view model set.
            this.value.openCreation(view);
        }
    }
}
