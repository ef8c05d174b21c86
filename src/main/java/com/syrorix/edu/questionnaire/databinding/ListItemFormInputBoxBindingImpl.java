/*
 * Binds a box-style selection input: the view model's items are laid into the container using its
 * item layout, its title goes to titleText, and an edit text field shows and edits its otherText.
 * Data flows both ways: executeBindings pushes view model values into the views, and
 * inputListener, attached to the field as a text watcher, writes typed text back through
 * setOtherText. The view model is observed as field 0. A full change marks bit 0x1, an otherText
 * change marks bit 0x2 and invalidateAll marks bit 0x4, and each bit selects a different set of
 * views to refresh.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.questionnaire.input.BaseSelectionInputViewModel;
import com.syrorix.edu.questionnaire.input.BoxInputViewModel;
import com.syrorix.edu.questionnaire.input.SelectionItemViewModel;

import unnamed.BindingVariables;

public class ListItemFormInputBoxBindingImpl extends ListItemFormInputBoxBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mboundView3;
    // writes the edited text back to viewModel.otherText
    public InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            BaseSelectionInputViewModel viewModel = mViewModel;
            // With no view model bound, the typed text is dropped rather than stored.
            if (viewModel != null) {
                viewModel.setOtherText(callbackArg_0);
            }
        }
    };

    public ListItemFormInputBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, titleText 1, container 2 and the edit text field 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemFormInputBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full invalidation and is the only bit that installs the
                // text watcher. Because 0x4 lies inside both the 0x5 and 0x7 masks, every view is
                // also rebound.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.boxViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.input.BoxInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BoxInputViewModel ViewModel) {
        // Registers the new view model as observed field 0 so that its notifications reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.boxViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BoxInputViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(BoxInputViewModel ViewModel, int fieldId) {
        // A full change marks the whole view model dirty, while an otherText change marks only bit
        // 0x2; any other property returns false and is ignored.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.otherText) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.edu.questionnaire.input.BoxInputViewModel viewModel = mViewModel;
        java.util.List<SelectionItemViewModel> viewModelItems = null;
        // These defaults apply when the view model is null: items null, field disabled, padding
        // and layout ID 0, and visibility 0, which equals View.VISIBLE.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEdit = false;
        android.graphics.drawable.Drawable viewModelBackground = null;
        int viewModelOtherVisibility = 0;
        java.lang.String viewModelOtherText = null;
        java.lang.CharSequence viewModelTitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPaddingPx = 0;
        int viewModelItemLayoutId = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Most values are read only for bit 0x1 or 0x4. An otherText-only change (0x2, and 0x2
            // & 0x5 is 0) skips them, so text arriving through inputListener is not written back
            // into the same field.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                        // read viewModel.edit
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEdit = viewModel.isNormal();
                        // read viewModel.paddingPx
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPaddingPx = viewModel.getPaddingPx();
                        // read viewModel.background
                        viewModelBackground = viewModel.getBackground();
                        // read viewModel.otherText
                        viewModelOtherText = viewModel.getOtherText();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.itemLayoutId
                        viewModelItemLayoutId = viewModel.getItemLayoutId();
                    }
            }
            // otherVisibility is read for any of the three bits, which makes it the only value
            // refreshed when just otherText changed.
            if (viewModel != null) {
                // read viewModel.otherVisibility
                viewModelOtherVisibility = viewModel.getOtherVisibility();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.syrorix.edu.questionnaire.BindAdapterConstants.bindBoxList(this.container, viewModelItems, viewModelItemLayoutId);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
            // paddingPx is applied as the root's bottom margin rather than as padding.
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxViewModelPaddingPx);
            // The value returned by isNormal decides whether the field accepts input.
            this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEdit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOtherText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView3.setVisibility(viewModelOtherVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on full invalidation, so it is installed once per
            // invalidateAll rather than on every view model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.otherText
        flag 2 (0x4L): null
    flag mapping end*/
}
