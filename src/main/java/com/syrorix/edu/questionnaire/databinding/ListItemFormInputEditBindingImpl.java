/*
 * Binds an editable form row. The EditInputViewModel supplies the hint, text, enabled state, input
 * type, max lines, error, end icon, background, bottom margin and helper title, while the IME
 * options and the keyboard OK listener are applied directly. Text the user types flows back to the
 * view model through an inverse-binding text watcher. Each source sets its own bit in mDirtyFlags
 * (0x1 view model, 0x2 IME options, 0x4 OK listener, 0x10 to 0x80 single fields, 0x100 full
 * rebind), and executeBindings refreshes only the views whose mask shares a bit.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.syrorix.edu.questionnaire.input.EditInputViewModel;

import unnamed.BindingVariables;
import com.syrorix.databindingtools.OnOkInSoftKeyboardListener;

public class ListItemFormInputEditBindingImpl extends ListItemFormInputEditBinding {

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

    public ListItemFormInputEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[2] becomes editText, bindings[1] becomes helperText and bindings[0] is the root
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemFormInputEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.helperText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 appears in every mask, so every view is refreshed; the text watcher, which
                // is tied to this bit alone, is also attached.
                mDirtyFlags = 0x100L;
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
        // The unboxing casts for imeOptions and enabled throw NullPointerException if null is
        // passed; unknown ids return false.
        if (BindingVariables.imeOptions == variableId) {
            setImeOptions((int) variable);
        }
        else if (BindingVariables.editViewModel == variableId) {
            setViewModel((EditInputViewModel) variable);
        }
        else if (BindingVariables.onOkInSoftKeyboardListener == variableId) {
            setOnOkInSoftKeyboardListener((OnOkInSoftKeyboardListener) variable);
        }
        else if (BindingVariables.enabled == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
        synchronized(this) {
            // 0x2 matches only mask 0x102, so new IME options are applied without reading the view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.imeOptions);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable EditInputViewModel viewModel) {
        // Observes the new view model in slot 0 so that its field changes reach
        // onViewModelChanged.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 is in every view-model mask, so a new reference refreshes every
            // view-model-driven view but not the IME options, the OK listener or the text watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.editViewModel);
        super.requestRebind();
    }
    public void setEnabled(boolean enabled) {
    }
    @Override
    public void setOnOkInSoftKeyboardListener(@Nullable OnOkInSoftKeyboardListener onOkInSoftKeyboardListener) {
        this.onOkInSoftKeyboardListener = onOkInSoftKeyboardListener;
        synchronized(this) {
            // 0x4 matches only mask 0x104, so only the OK listener is applied again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.onOkInSoftKeyboardListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((EditInputViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(EditInputViewModel viewModel, int fieldId) {
        // inputType, maxLines, errorMessage and icon each have their own bit from 0x10 to 0x80.
        // Text, hint, title and the other values change only through _all (0x1) or a full rebind.
        // Unknown fields return false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.inputType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.maxLines) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.errorMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change made during this pass
        // schedules the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imeOptions = this.imeOptions;
        com.syrorix.edu.questionnaire.input.EditInputViewModel viewModel = this.viewModel;
        com.syrorix.databindingtools.OnOkInSoftKeyboardListener onOkInSoftKeyboardListener2 = this.onOkInSoftKeyboardListener;
        int editTextInputTypeViewModelGetInputTypeFlagsViewModelNullableInt0 = 0;
        int viewModelPaddingPx = 0;
        java.lang.CharSequence viewModelTitle = null;
        java.lang.String viewModelText = null;
        int viewModelMaxLines = 0;
        java.lang.String viewModelErrorMessage = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelHint = null;
        int helperTextVISIBLEViewModelTitleNullGONEBinding0 = 0;
        boolean viewModelIsNormal = false;
        boolean viewModelTitleNull = false;
        android.graphics.drawable.Drawable viewModelBackground = null;

        if ((dirtyFlags & 0x1f1L) != 0) {


            // Example: an errorMessage change gives 0x40; it passes 0x1f1 and 0x141 and no other
            // mask, so the error is read again and setEditError is the only view call.
            if (((dirtyFlags & 0x141L) != 0)) {

                    // With no view model every value keeps its default: null strings and icons, 0
                    // numbers and false for enabled.
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
            }
            if (((dirtyFlags & 0x101L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.paddingPx
                        viewModelPaddingPx = viewModel.getPaddingPx();
                        // read viewModel.hint
                        viewModelHint = viewModel.hint;
                        // read viewModel.background
                        viewModelBackground = viewModel.getBackground();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                        // read viewModel.isNormal()
                        viewModelIsNormal = viewModel.isNormal();
                    }
                    // read (viewModel.title) == (null)
                    viewModelTitleNull = (viewModelTitle) == (null);
                    if(viewModelTitleNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                    // read (viewModel.title) == (null) ? View.GONE : View.VISIBLE
                    helperTextVISIBLEViewModelTitleNullGONEBinding0 = ((viewModelTitleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.maxLines
                        viewModelMaxLines = viewModel.getMaxLines();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getInputTypeFlags()
                        editTextInputTypeViewModelGetInputTypeFlagsViewModelNullableInt0 = viewModel.getInputTypeFlags();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
            }
        }
        // IME options and input type are applied only when the build SDK level is 3 or higher.
        if ((dirtyFlags & 0x102L) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {
                this.editText.setImeOptions(imeOptions);
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {
                this.editText.setInputType(editTextInputTypeViewModelGetInputTypeFlagsViewModelNullableInt0);
            }
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.editText.setHint(viewModelHint);
            // isNormal decides whether the field can be edited; with no view model it is false and
            // the field is disabled.
            this.editText.setEnabled(viewModelIsNormal);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelText);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
                com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, viewModelPaddingPx);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperText, viewModelTitle);
            // The helper text is GONE when the title is null and VISIBLE otherwise.
            this.helperText.setVisibility(helperTextVISIBLEViewModelTitleNullGONEBinding0);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.editText.setMaxLines(viewModelMaxLines);
        }
        if ((dirtyFlags & 0x141L) != 0) {
                com.syrorix.databindingtools.BindingConstants.setEditError(this.editText, viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.editText, viewModelIcon);
        }
        if ((dirtyFlags & 0x104L) != 0) {
                // Runs on a new OK listener or a full rebind.
                com.syrorix.databindingtools.BindingConstants.setOnOkInSoftKeyboardListener(this.editText, onOkInSoftKeyboardListener2);
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // Only the inverse listener is passed, and only on a full rebind, so the watcher
                // is not attached again on each view-model change.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModelText
            java.lang.String editTextTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // viewModel
            com.syrorix.edu.questionnaire.input.EditInputViewModel viewModel = ListItemFormInputEditBindingImpl.this.viewModel;
            // The view model is read when the text changes, so edits go to whichever one is bound
            // at that moment; with none bound the edit is not stored.
            if (viewModel != null) {
                // viewModel.setText(editTextTextString)
                viewModel.setText(editTextTextString);
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
