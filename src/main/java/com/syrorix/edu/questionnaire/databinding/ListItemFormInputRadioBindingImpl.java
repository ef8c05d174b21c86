/*
 * Binds a single-choice question row to a RadioInputViewModel. The radio group is built from the
 * model's options, selected index and choice layout, and an extra text field shows the model's
 * other text. Three dirty bits drive executeBindings: 0x1 for a new model or an all-properties
 * change, 0x2 for otherVisibility alone, and 0x4 for a full rebind that also attaches listeners.
 * User input flows back two ways: checked changes reach onOptionChecked through mCallback1, and
 * typing in inputEdit reaches setOtherText through mInverseListener.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.syrorix.edu.questionnaire.input.BaseSelectionInputViewModel;
import com.syrorix.edu.questionnaire.input.RadioInputViewModel;

import unnamed.BindingVariables;
import com.syrorix.edu.questionnaire.BindAdapterConstants;
import unnamed.RadioCheckListener;

public class ListItemFormInputRadioBindingImpl extends ListItemFormInputRadioBinding implements RadioCheckListener.Callback {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputEdit;
    /**
     * A single listener object, made in the constructor with this binding as its callback and 1 as
     * its id; full-rebind passes install it on checkGroup.
     */
    @Nullable
    public final android.widget.RadioGroup.OnCheckedChangeListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ListItemFormInputRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemFormInputRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The radio group at index 2 and the title at index 1 go to the base class. Index 0 is the
        // root and index 3 the extra text field, four views as given to mapBindings.
        super(bindingComponent, root, 1
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.checkGroup.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.inputEdit.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Made before invalidateAll queues the first pass, which is a 0x4 pass and so the one that
        // installs it on checkGroup.
        mCallback1 = new RadioCheckListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BindingVariables.radioViewModel == variableId) {
            setViewModel((RadioInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RadioInputViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.radioViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((RadioInputViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only _all and otherVisibility are tracked; any other single-property id returns false and
     * changes nothing. Example: an otherVisibility notification sets 0x2, so the next pass skips
     * the 0x5 block and only resets inputEdit's visibility.
     */
    public final boolean onViewModelFieldChanged(RadioInputViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BindingVariables.otherVisibility) {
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
        int viewModelChoiceLayout = 0;
        java.lang.CharSequence viewModelTitle = null;
        boolean viewModelEditable = false;
        int viewModelPaddingPx = 0;
        java.lang.String viewModelOtherText = null;
        int viewModelIndex = 0;
        java.util.List<com.syrorix.edu.questionnaire.input.BaseSelectionInputViewModel.SelectionOption> viewModelOptions = null;
        int viewModelOtherVisibility = 0;
        com.syrorix.edu.questionnaire.input.RadioInputViewModel viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelBackground = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.selectedIndex
                    viewModelIndex = viewModel.getSelectedIndex();
                    // read viewModel.normal
                    viewModelEditable = viewModel.isNormal();
                    // read viewModel.options
                    viewModelOptions = viewModel.options;
                    // read viewModel.choiceLayout
                    viewModelChoiceLayout = viewModel.getChoiceLayout();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.paddingPx
                    viewModelPaddingPx = viewModel.getPaddingPx();
                    // read viewModel.otherText
                    viewModelOtherText = viewModel.getOtherText();
                }
            }
                // Read whenever any bit is set, because otherVisibility has its own bit 0x2 and
                // must also refresh with a new model or a full rebind.
                if (viewModel != null) {
                    // read viewModel.otherVisibility
                    viewModelOtherVisibility = viewModel.getOtherVisibility();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs when 0x1 or 0x4 is set and passes options, index and layout to
            // BindAdapterConstants.bindRadioGroup. With no model these are null, 0 and 0.
            BindAdapterConstants.bindRadioGroup(this.checkGroup, viewModelOptions, viewModelIndex, viewModelChoiceLayout);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.rootLayout, viewModelPaddingPx);
            // Disabled unless isNormal() is true, so with no model bound the other-text field
            // cannot be edited.
            this.inputEdit.setEnabled(viewModelEditable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelOtherText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on 0x4 passes. Checked changes go to mCallback1, with no inverse
            // listener on the group, and the text watcher feeds mInverseListener.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.checkGroup, mCallback1, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mInverseListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.inputEdit.setVisibility(viewModelOtherVisibility);
        }
    }

    /**
     * Target of mCallback1. The source id is ignored, and a change that arrives with no model
     * bound is dropped.
     */
    @Override
    public final void onOptionChecked(int sourceId, android.widget.RadioGroup group, int checkedId) {
        com.syrorix.edu.questionnaire.input.RadioInputViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onCheckedChanged(group, checkedId);
        }
    }
    /**
     * Copies inputEdit's text into the model's otherText on each change. The model is read through
     * its BaseSelectionInputViewModel supertype, which offers setOtherText.
     */
    public InverseBindingListener mInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setOtherText(TextViewBindingAdapter.getTextString(inputEdit))
            java.lang.String inputEditTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            BaseSelectionInputViewModel viewModel = ListItemFormInputRadioBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setOtherText(inputEditTextString);
            }
        }
    };
}
