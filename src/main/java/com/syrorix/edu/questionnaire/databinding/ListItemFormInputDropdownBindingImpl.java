/*
 * Binds a dropdown form row to a DropdownInputViewModel. The root layout gets the background and a
 * bottom margin, the value view shows the selected text and opens the popup when tapped, and the
 * hint view shows the title. Changes only set bits in mDirtyFlags: 0x1 for a new or wholly changed
 * view model, 0x2 for the selected text and 0x4 for a full rebind. executeBindings then applies
 * only the views whose mask shares a bit with them.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.questionnaire.input.DropdownInputViewModel;

import unnamed.BindingVariables;

public class ListItemFormInputDropdownBindingImpl extends ListItemFormInputDropdownBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public DropdownInputClickListener mViewModelShowPopupAndroidViewViewOnClickListener;

    public ListItemFormInputDropdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The superclass stores bindings[2] as valueView and bindings[1] as hintView; bindings[0]
        // is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemFormInputDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.valueView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        // Schedules a full rebind so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x7 and 0x5, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        // The view model is matched under the dropdownViewModel id; any other id returns false and
        // changes nothing.
        if (BindingVariables.dropdownViewModel == variableId) {
            setViewModel((DropdownInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DropdownInputViewModel viewModel) {
        // Observes the new view model in slot 0 in place of the previous one, so its field changes
        // reach onViewModelChanged.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.dropdownViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((DropdownInputViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(DropdownInputViewModel viewModel, int fieldId) {
        // _all marks the whole view model (0x1). selectedText marks only the value text (0x2).
        // Other fields return false and trigger no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.selectedText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock keeps changes made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPaddingPx = 0;
        java.lang.CharSequence viewModelTitle = null;
        android.graphics.drawable.Drawable viewModelBackground = null;
        int hintViewVISIBLEViewModelTitleNullGONEBinding0 = 0;
        boolean viewModelTitleNull = false;
        DropdownInputViewModel viewModel = this.viewModel;
        DropdownInputClickListener viewModelShowPopupAndroidViewViewOnClickListener = null;
        java.lang.String viewModelSelectedText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a selectedText change gives 0x2; it passes 0x7 but not 0x5, so only the
            // value text is read and set again.
            if ((dirtyFlags & 0x5L) != 0) {
                // Without a view model the title, background and listener stay null and the
                // padding stays 0, so those views are cleared.
                if (viewModel != null) {
                    // read viewModel.paddingPx
                    viewModelPaddingPx = viewModel.getPaddingPx();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel == null ? null : this
                    viewModelShowPopupAndroidViewViewOnClickListener = (((mViewModelShowPopupAndroidViewViewOnClickListener == null) ? (mViewModelShowPopupAndroidViewViewOnClickListener = new DropdownInputClickListener()) : mViewModelShowPopupAndroidViewViewOnClickListener).setValue(viewModel));
                }
                // read (viewModel.title) == (null)
                viewModelTitleNull = (viewModelTitle) == (null);
                if(viewModelTitleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // read (viewModel.title) == (null) ? View.GONE : View.VISIBLE
                hintViewVISIBLEViewModelTitleNullGONEBinding0 = ((viewModelTitleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
                // The selected text is read for any set bit, so a new view model or a full rebind
                // refreshes it too.
                if (viewModel != null) {
                    // read viewModel.getSelectedText()
                    viewModelSelectedText = viewModel.getSelectedText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelSelectedText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Tapping the value view calls showPopup on the current view model; a null listener
            // removes the handler.
            this.valueView.setOnClickListener(viewModelShowPopupAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, viewModelPaddingPx);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, viewModelTitle);
            // The hint view is GONE when the title is null and VISIBLE otherwise.
            this.hintView.setVisibility(hintViewVISIBLEViewModelTitleNullGONEBinding0);
        }
    }
    // Listener Stub Implementations
    public static class DropdownInputClickListener implements android.view.View.OnClickListener{
        public DropdownInputViewModel value;
        public DropdownInputClickListener setValue(DropdownInputViewModel value) {
            this.value = value;
            // A null view model yields a null listener, so no click handler is attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showPopup(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
