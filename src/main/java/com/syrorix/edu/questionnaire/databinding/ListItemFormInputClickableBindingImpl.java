/*
 * Binds a clickable form row to a ClickableInputViewModel. The root LinearLayout gets the
 * background and a bottom margin. One text view gets the text, the end icon and the click handler,
 * and the other shows the title. Setters and observed field changes only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes those bits and refreshes only the views they
 * cover, and the view model is the one observed object, in local field slot 0.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BindingVariables;

public class ListItemFormInputClickableBindingImpl extends ListItemFormInputClickableBinding  {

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
    public ClickableInputClickListener mViewModelOnClickAndroidViewViewOnClickListener;

    public ListItemFormInputClickableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three tagged views under the root: index 0 is the root layout, and
        // indexes 1 and 2 are the text views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemFormInputClickableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is reserved, which matches the single registration at slot 0
        // in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Schedules a full rebind so that the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind; it lies inside both masks 0x7 and 0x5 that
                // executeBindings tests, so every view is refreshed.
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
        // Only the viewModel id is accepted; any other id changes nothing and returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.input.ClickableInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.input.ClickableInputViewModel viewModel) {
        // Moves the change observer from the previous view model to this one in slot 0, so its
        // later field changes arrive through onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.syrorix.edu.questionnaire.input.ClickableInputViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.syrorix.edu.questionnaire.input.ClickableInputViewModel ViewModel, int fieldId) {
        // _all is handled like a new reference (0x1). text sets only 0x2. Any other field returns
        // false and requests no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.text) {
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
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPaddingPx = 0;
        java.lang.CharSequence viewModelTitle = null;
        java.lang.String viewModelText = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        android.graphics.drawable.Drawable viewModelBackground = null;
        com.syrorix.edu.questionnaire.input.ClickableInputViewModel viewModel = mViewModel;
        int subtitleTextVISIBLEViewModelTitleNullGONEBinding0 = 0;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelTitleNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a text-only change leaves 0x2; 0x2 & 0x7 is non-zero but 0x2 & 0x5 is zero,
            // so only the text is read and set again, and the icon, handler, background, margin
            // and title stay as they were.
            if ((dirtyFlags & 0x5L) != 0) {
                // With no view model these values stay null or 0, so the icon, click handler and
                // background are cleared and the title is hidden.
                if (viewModel != null) {
                    // read viewModel == null ? null : this
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new ClickableInputClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.paddingPx
                    viewModelPaddingPx = viewModel.getPaddingPx();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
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
                subtitleTextVISIBLEViewModelTitleNullGONEBinding0 = ((viewModelTitleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if (viewModel != null) {
                // read viewModel.getText()
                viewModelText = viewModel.getText();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.titleText, viewModelIcon);
            // One listener is created lazily and retargeted with setValue for each view model;
            // with no view model this value is null, which removes the handler.
            this.titleText.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
                com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, viewModelPaddingPx);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle);
            // A null title gives View.GONE and any other title gives View.VISIBLE, so the title
            // takes no space when it is absent.
            this.subtitleText.setVisibility(subtitleTextVISIBLEViewModelTitleNullGONEBinding0);
        }
    }
    // Listener Stub Implementations
    public static class ClickableInputClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.input.ClickableInputViewModel value;
        /**
         * Returns null for a null view model so that no handler is attached; otherwise returns
         * itself.
         */
        public ClickableInputClickListener setValue(com.syrorix.edu.questionnaire.input.ClickableInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the view model last passed to setValue.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
