/*
 * Binds a single button row to a ButtonInputViewModel. The frame gets the model's background,
 * horizontal padding on both sides and a bottom margin, and the button gets the title and click
 * listener. The model is observed as field 0, so its full-change notification sets bit 0x1 just as
 * setViewModel does, while invalidateAll sets bit 0x2. Any set bit makes executeBindings reread
 * all five values and reapply all six view calls.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.ButtonInputViewModel;

import unnamed.BindingVariables;

public class ListItemFormInputButtonBindingImpl extends ListItemFormInputButtonBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.Button mboundView1;

    public ListItemFormInputButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the FrameLayout root at 0 and the Button at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListItemFormInputButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the observer slot used by updateRegistration(0, ...).
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.buttonViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.input.ButtonInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ButtonInputViewModel ViewModel) {
        // Replacing the model moves the observer, so notifications from the previous model no
        // longer reach this binding.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.buttonViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ButtonInputViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(ButtonInputViewModel ViewModel, int fieldId) {
        // Only the all-properties notification is handled; changes reported for a single property
        // return false and do not rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.edu.questionnaire.input.ButtonInputViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelBackground = null;
        int viewModelPaddingPx = 0;
        java.lang.CharSequence viewModelTitle = null;
        int viewModelHorizontalPaddingPx = 0;
        android.view.View.OnClickListener viewModelClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model bound, the frame loses its background, its paddings and margin go
                // to 0, the title is cleared and the click listener is set to null.
                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.paddingPx
                    viewModelPaddingPx = viewModel.getPaddingPx();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.horizontalPaddingPx
                    viewModelHorizontalPaddingPx = viewModel.getHorizontalPaddingPx();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.clickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // horizontalPaddingPx is applied to both start and end, so a value of 16 gives 16 px
            // on each side, while vertical padding stays as the layout set it.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, viewModelHorizontalPaddingPx);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, viewModelHorizontalPaddingPx);
            // paddingPx is applied as the frame's bottom margin rather than as padding.
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, viewModelPaddingPx);
            // The listener is read from the model's field on each rebind, so replacing it takes
            // effect only after a notification or rebind.
            this.mboundView1.setOnClickListener(viewModelClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
