/*
 * Binds one label row of a form to a LabelInputViewModel. It holds the six views found by
 * mapBindings and records pending changes in a dirty-bit mask. executeBindings then copies the
 * model's title, greeting, deadline, flags and background onto those views. setViewModel, or an
 * all-properties notification from the registered model, sets bit 0x1, and invalidateAll sets 0x2.
 * Each pass reads and clears the mask under the object's lock before touching views. Every step
 * tests the same 0x3 mask, so any set bit rewrites every view.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.questionnaire.input.LabelInputViewModel;

import unnamed.BindingVariables;

public class ListItemFormInputLabelBindingImpl extends ListItemFormInputLabelBinding{

    /**
     * Both are null: the layout has no included layouts and no views taken by id alone, so
     * mapBindings finds its six views from their binding tags.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView unitText;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2. Bit 0x1
     * marks a new or fully changed view model, and 0x2 marks a full rebind.
     */
    public long mDirtyFlags = -1L;

    public ListItemFormInputLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemFormInputLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the count of observed locals, because slot 0 holds the view model registered
        // in setViewModel. The TextViews at indices 3, 2 and 1 go to the base-class constructor in
        // that order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings relied on frees each view's tag, and setRootTag then
        // ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.valueText = (android.widget.TextView) bindings[4];
        this.valueText.setTag(null);
        this.unitText = (android.widget.TextView) bindings[5];
        this.unitText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the views get their default state even before any view
        // model is set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than labelViewModel so the caller knows the
        // variable is not for this layout; an object of the wrong type under that id fails the
        // cast.
        boolean variableSet = true;
        if (BindingVariables.labelViewModel == variableId) {
            setViewModel((LabelInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LabelInputViewModel ViewModel) {
        // Registers the new model in local slot 0, replacing the old one, so its property
        // notifications reach onFieldChange; a null model only removes the registration.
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
                return onViewModelFieldChanged((LabelInputViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification for every property (_all) marks the row dirty. A notification for any
     * single property returns false and leaves the views as they are.
     */
    public final boolean onViewModelFieldChanged(LabelInputViewModel ViewModel, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.CharSequence viewModelDeadline = null;
        boolean viewModelShowDeadline = false;
        boolean viewModelRecycling = false;
        android.graphics.drawable.Drawable viewModelBackground = null;

        boolean viewModelDeadlineJavaLangObjectNull = false;
        int viewModelDeadlineViewVISIBLEViewGONE = 0;
        int viewModelShowDeadlineViewVISIBLEViewGONE = 0;
        int viewModelRecyclingViewGONEViewVISIBLE = 0;
        int viewModelSubtitleTextViewGONEViewVISIBLE = 0;
        boolean androidTextTextUtilsIsEmptyViewModelSubtitle = false;
        com.syrorix.edu.questionnaire.input.LabelInputViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model every local keeps its default. The pass below then leaves all
                // texts empty, hides valueText, titleView and subtitleView, and shows unitText.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.deadline
                    viewModelDeadline = viewModel.deadline;
                    // read viewModel.showDeadline
                    viewModelShowDeadline = viewModel.showDeadline;
                    // read viewModel.recycling
                    viewModelRecycling = viewModel.recycling;
                    // read viewModel.greeting
                    viewModelSubtitle = viewModel.greeting;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowDeadline) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelRecycling) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.deadline == null
                viewModelDeadlineJavaLangObjectNull = (viewModelDeadline) == (null);
                // read viewModel.showDeadline ? View.VISIBLE : View.GONE
                viewModelShowDeadlineViewVISIBLEViewGONE = ((viewModelShowDeadline)) ? (0) : (8);
                // read viewModel.recycling ? View.GONE : View.VISIBLE
                viewModelRecyclingViewGONEViewVISIBLE = ((viewModelRecycling)) ? (8) : (0);
                // read android.text.TextUtils.isEmpty(viewModel.subtitle)
                androidTextTextUtilsIsEmptyViewModelSubtitle = android.text.TextUtils.isEmpty(viewModelSubtitle);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDeadlineJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmptyViewModelSubtitle) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.deadline == null ? View.GONE : View.VISIBLE
                viewModelDeadlineViewVISIBLEViewGONE = ((viewModelDeadlineJavaLangObjectNull)) ? (8) : (0);
                // read android.text.TextUtils.isEmpty(viewModel.subtitle) ? View.GONE : View.VISIBLE
                viewModelSubtitleTextViewGONEViewVISIBLE = ((androidTextTextUtilsIsEmptyViewModelSubtitle)) ? (8) : (0);
        }

        // 0 and 8 are View.VISIBLE and View.GONE. Example: a non-null deadline with showDeadline
        // false makes titleView visible with that text and valueText gone. A null or "" greeting
        // hides subtitleView, because TextUtils.isEmpty is true for both.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
            this.valueText.setVisibility(viewModelShowDeadlineViewVISIBLEViewGONE);
            this.unitText.setVisibility(viewModelRecyclingViewGONEViewVISIBLE);
            // titleView receives the deadline and its visibility, subtitleView receives the
            // greeting, and valueView receives the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelDeadline);
            this.titleView.setVisibility(viewModelDeadlineViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
            this.subtitleView.setVisibility(viewModelSubtitleTextViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelTitle);
        }
    }
}
