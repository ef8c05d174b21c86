/*
 * Connects the creation form's cancel and OK text views to a CreationInputViewModel's
 * cancelClicked and saveClicked methods. Setting the model registers it in observable slot 0 and
 * sets dirty bit 0x1. executeBindings takes and clears the dirty bits under the lock; when either
 * bit is set, it gives each view a listener. Each listener class is created once per binding and
 * then reused, with setValue pointing it at the current model. With a null model both views get a
 * null listener.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesLayoutCreationButtonsBindingImpl extends QuesLayoutCreationButtonsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    public OnClickListenerImpl mCreationInputVMCancelClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mCreationInputVMSaveClickedAndroidViewViewOnClickListener;

    public QuesLayoutCreationButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings gathers 2 views: bindings[0] becomes the cancel view and bindings[1] the OK
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public QuesLayoutCreationButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 1
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.tvFormCreationCancel.setTag(null);
        this.tvFormCreationOk.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces executeBindings, which tests mask 0x3, to reassign both listeners
                // even when no model is set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only creationInputVM is accepted; any other id returns false.
        if (BR.creationInputVM == variableId) {
            setCreationInputVM((com.syrorix.questionnaire2.creation.input.CreationInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreationInputVM(@Nullable com.syrorix.questionnaire2.creation.input.CreationInputViewModel CreationInputVM) {
        // Re-points observable slot 0 at the new model, so the old model's notifications stop
        // marking this binding dirty.
        updateRegistration(0, CreationInputVM);
        this.mCreationInputVM = CreationInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creationInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCreationInputVM((com.syrorix.questionnaire2.creation.input.CreationInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreationInputVM(com.syrorix.questionnaire2.creation.input.CreationInputViewModel CreationInputVM, int fieldId) {
        // Only a BR._all notification marks the binding dirty; single-property notifications
        // return false.
        if (fieldId == BR._all) {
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
            // The bits are read and cleared together under the lock, so a change during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        com.syrorix.questionnaire2.creation.input.CreationInputViewModel creationInputVM = mCreationInputVM;
        android.view.View.OnClickListener creationInputVMSaveClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both listener locals stay null, and setOnClickListener(null)
                // removes any earlier click handling.
                if (creationInputVM != null) {
                    // read creationInputVM::cancelClicked
                    androidViewViewOnClickListener = (((mCreationInputVMCancelClickedAndroidViewViewOnClickListener == null) ? (mCreationInputVMCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCreationInputVMCancelClickedAndroidViewViewOnClickListener).setValue(creationInputVM));
                    // read creationInputVM::saveClicked
                    creationInputVMSaveClickedAndroidViewViewOnClickListener = (((mCreationInputVMSaveClickedAndroidViewViewOnClickListener == null) ? (mCreationInputVMSaveClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCreationInputVMSaveClickedAndroidViewViewOnClickListener).setValue(creationInputVM));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvFormCreationCancel.setOnClickListener(androidViewViewOnClickListener);
            this.tvFormCreationOk.setOnClickListener(creationInputVMSaveClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.creation.input.CreationInputViewModel value;
        /**
         * Returns null for a null model so that no listener is installed, but the stored value is
         * still overwritten.
         */
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.creation.input.CreationInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model last passed to setValue.
            value.cancelClicked(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.creation.input.CreationInputViewModel value;
        public OnClickListenerImpl1 setValue(com.syrorix.questionnaire2.creation.input.CreationInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.saveClicked(view);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creationInputVM
        flag 1 (0x2L): null
    flag mapping end*/
}
