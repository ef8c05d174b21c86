/*
 * Binds one edit text, the footer layout's root view, to the desc field of a
 * CreationInputFooterViewModel in both directions. setInputFooterVM, or a whole-object change of
 * the observed model, sets bit 0x1 and requests a rebind; executeBindings then copies desc into
 * the text. The text watcher that writes user edits back into desc is installed on a pass that
 * follows invalidateAll, which sets bit 0x2.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.creation.CreationInputFooterViewModel;

public class QuesFragmentCreationInputFooterBindingImpl extends QuesFragmentCreationInputFooterBinding  {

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
    public final androidx.appcompat.widget.AppCompatEditText mboundView0;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener mboundView0androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of inputFooterVM.desc
            java.lang.String inputFooterVMDesc = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView0);
            CreationInputFooterViewModel inputFooterVM = mInputFooterVM;
            boolean inputFooterVMJavaLangObjectNull = (inputFooterVM) != (null);
            if (inputFooterVMJavaLangObjectNull) {

                inputFooterVM.desc = inputFooterVMDesc;
            }
        }
    };

    public QuesFragmentCreationInputFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One bound view: the root edit text in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCreationInputFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, observes the model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (androidx.appcompat.widget.AppCompatEditText) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a full first pass so the text is set and the watcher installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone stands for everything, since both update masks include it.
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
        // Any variable id other than inputFooterVM returns false.
        if (BR.inputFooterVM == variableId) {
            setInputFooterVM((CreationInputFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputFooterVM(@Nullable CreationInputFooterViewModel InputFooterVM) {
        // Observing the new model under id 0 routes its whole-object notifications to
        // onChangeInputFooterVM.
        updateRegistration(0, InputFooterVM);
        this.mInputFooterVM = InputFooterVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputFooterVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputFooterVM((CreationInputFooterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputFooterVM(CreationInputFooterViewModel InputFooterVM, int fieldId) {
        // Only whole-object notifications are handled; any other property id returns false and
        // leaves the text alone.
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
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputFooterVMDescGet = null;
        com.syrorix.questionnaire2.creation.CreationInputFooterViewModel inputFooterVM = mInputFooterVM;

        // Mask 0x3 means a new or changed model (0x1) or a full invalidate (0x2); with no model
        // the local stays null and null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (inputFooterVM != null) {
                    // read inputFooterVM.desc
                    inputFooterVMDescGet = inputFooterVM.desc;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, inputFooterVMDescGet);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs once per full invalidate; the attached watcher then fires
            // mboundView0androidTextAttrChanged after each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView0, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView0androidTextAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
