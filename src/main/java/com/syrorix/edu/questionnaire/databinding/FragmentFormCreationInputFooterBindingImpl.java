/*
 * Binds a single text field to the public data field of a CreationInputFooterViewModel in both
 * directions. Bit 0x1 marks a new view model or an all-properties change, and 0x2 marks full
 * invalidation. executeBindings writes data into the field for either bit, and attaches the text
 * watcher only on 0x2. Edits flow back through the inverse listener, which assigns data directly.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import unnamed.BindingVariables;

public class FragmentFormCreationInputFooterBindingImpl extends FragmentFormCreationInputFooterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views; both bound views come from the two tagged slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputEdit;
    // listeners
    public InverseBindingListener inputEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the field's text straight into data while a view model is set; with none, the
        // edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.data
            //         is viewModel.data = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // localize variables for thread safety
            // viewModel
            com.syrorix.edu.questionnaire.creation.CreationInputFooterViewModel viewModel = FragmentFormCreationInputFooterBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.data = callbackArg_0;
            }
        }
    };
    /**
     * Starts fully set, then the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentFormCreationInputFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentFormCreationInputFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.inputEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 triggers both the text update and the watcher attachment, so one full pass
                // restores everything.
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
        // Accepts only the formViewModel id and returns false for any other.
        if (BindingVariables.formViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.creation.CreationInputFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.creation.CreationInputFooterViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.formViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.questionnaire.creation.CreationInputFooterViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.edu.questionnaire.creation.CreationInputFooterViewModel ViewModel, int fieldId) {
        // data is a plain field, so only an all-properties notification refreshes the input; other
        // field ids return false.
        if (fieldId == BindingVariables.all) {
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
        java.lang.String viewModelData = null;
        com.syrorix.edu.questionnaire.creation.CreationInputFooterViewModel viewModel = mViewModel;

        // For example, setting a null view model sets 0x1, so data stays null and the field is
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.data;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelData);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The watcher is attached only on full invalidation and stays in place for later
            // passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditandroidTextAttrChanged);
        }
    }
}
