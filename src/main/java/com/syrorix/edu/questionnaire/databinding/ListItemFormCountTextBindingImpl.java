/*
 * Applies an action item's size, background, padding, width limit, colour and label to the single
 * text view that is this layout's root. No field is observed. Only setViewModel marks bit 0x1 and
 * the constructor's invalidateAll marks 0x2. Either bit makes executeBindings re-read the item and
 * set every property.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingVariables;

public class ListItemFormCountTextBindingImpl extends ListItemFormCountTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so the root text view is the only slot.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView textView;

    public ListItemFormCountTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ListItemFormCountTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so the item is never registered for change observation.
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        if (BindingVariables.actionItem == variableId) {
            setViewModel((unnamed.ActionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable unnamed.ActionItem ViewModel) {
        // There is no updateRegistration call here. Later changes inside the item do not trigger a
        // rebind; only passing an item to this setter again does.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.actionItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock before the item is read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        unnamed.ActionItem viewModel = mViewModel;
        int itemIdBindingAdaptersSetWidthViewModelWidth = 0;
        int bindingAdaptersSetHeightViewModelHeight = 0;
        java.lang.String viewModelLabel = null;
        int viewModelTextColor = 0;
        android.graphics.drawable.Drawable viewModelGetIcon = null;
        int padding = 0;
        int viewModelGetWidthPaddingEff = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, every value stays 0 or null: max width 0, text colour 0, and no
                // background or label.
                if (viewModel != null) {
                    itemIdBindingAdaptersSetWidthViewModelWidth = viewModel.width;
                    padding = viewModel.getMarginLeft();
                    bindingAdaptersSetHeightViewModelHeight = viewModel.height;
                    viewModelLabel = viewModel.label;
                    viewModelTextColor = viewModel.itemId;
                    viewModelGetIcon = viewModel.getIcon();
                    // For example, a gravity value of 320 limits the width to 320. A value of 0 or
                    // below gives Integer.MAX_VALUE, which sets no practical limit.
                    viewModelGetWidthPaddingEff = viewModel.getGravity() > 0 ? viewModel.getGravity() : Integer.MAX_VALUE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Layout width comes from the width field, while the max width is the one the data screen
            // keeps in gravity (none when unset). The two may differ. The padding is marginLeft and the
            // text colour itemId, as FormDataViewModel builds the items.
            com.syrorix.databindingtools.BindingConstants.setViewWidth(this.textView, itemIdBindingAdaptersSetWidthViewModelWidth);
            com.syrorix.databindingtools.BindingConstants.setViewHeight(this.textView, bindingAdaptersSetHeightViewModelHeight);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, viewModelGetIcon);
            // The same value pads both the start and the end.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.textView, padding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.textView, padding);
            this.textView.setMaxWidth(viewModelGetWidthPaddingEff);
            // setTextColor takes a colour int, so itemId is used directly as an ARGB value.
            this.textView.setTextColor(viewModelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelLabel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
