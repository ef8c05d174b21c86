/*
 * Keeps a title edit text and a required switch in two-way sync with a CreationInputViewModel.
 * setCreationInputVM stores the model, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the object lock, then writes the model's title and
 * required flag into the views. The first pass after construction also attaches text and
 * checked-change listeners, which send user edits back through setTitle and setRequired.
 * mDirtyFlags is shared by the setters, the change callbacks and the binding pass, so each touches
 * it only inside synchronized(this).
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.syrorix.questionnaire2.BR;

public class QuesFragmentCreationInputBindingImpl extends QuesFragmentCreationInputBinding  {

    /**
     * Both tables are null: the layout includes no other layouts and names no extra views by id.
     */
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
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.Switch mboundView2;

    public QuesFragmentCreationInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the array that mapBindings fills: slot 0 is the root ScrollView, slot 1 the
        // edit text and slot 2 the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCreationInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 holds the view model, which case 0
        // in onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            );
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Field initializers left the flags as all ones. invalidateAll replaces them with just
        // 0x2, which passes both the 0x3 and the 0x2 tests, so the first pass writes the model
        // state and also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x2 alone still passes the 0x3 test, so a
                // model bit overwritten here still gets its views refreshed.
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
        if (BR.creationInputVM == variableId) {
            setCreationInputVM((com.syrorix.questionnaire2.creation.input.CreationInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreationInputVM(@Nullable com.syrorix.questionnaire2.creation.input.CreationInputViewModel CreationInputVM) {
        // Moves observation slot 0 to the new model, or clears it on null, so that model's
        // notifications reach onFieldChange as local field 0.
        updateRegistration(0, CreationInputVM);
        this.mCreationInputVM = CreationInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creationInputVM);
        // Example: 0x1 passes the 0x3 test but not the 0x2 test, so the next pass rewrites the
        // title and the switch without reattaching the listeners.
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
        // Only a whole-object notification sets the bit; a single-property id returns false, so
        // the views keep their old values.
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
            // The snapshot and the clear are one locked step, so a bit set while the views are
            // being written survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creationInputVMTitle = null;
        com.syrorix.questionnaire2.creation.input.CreationInputViewModel creationInputVM = mCreationInputVM;
        boolean creationInputVMIsRequired = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the title stays null and required stays false, so the views
                // show no title and an unchecked switch.
                if (creationInputVM != null) {
                    // read creationInputVM.title
                    creationInputVMTitle = creationInputVM.getTitle();
                    // read creationInputVM.isRequired()
                    creationInputVMIsRequired = creationInputVM.isRequired();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPaddingEdit, creationInputVMTitle);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, creationInputVMIsRequired);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPaddingEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPaddingEditandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener etPaddingEditandroidTextAttrChanged = new InverseBindingListener() {
        // Pushes the edited text into setTitle of whichever model is current at callback time;
        // with no model the text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of creationInputVM.title
            //         is creationInputVM.setTitle((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPaddingEdit);
            // localize variables for thread safety
            // creationInputVM
            com.syrorix.questionnaire2.creation.input.CreationInputViewModel creationInputVM = mCreationInputVM;
            // creationInputVM != null
            boolean creationInputVMJavaLangObjectNull = false;

            creationInputVMJavaLangObjectNull = (creationInputVM) != (null);
            if (creationInputVMJavaLangObjectNull) {

                creationInputVM.setTitle(callbackArg_0);
            }
        }
    };
    public InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        // Works the same way for the switch: its checked state goes to setRequired, or is dropped
        // when no model is set.
        @Override
        public void onChange() {
            // Inverse of creationInputVM.isRequired
            //         is creationInputVM.setRequired((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            // creationInputVM != null
            boolean creationInputVMJavaLangObjectNull = false;
            // creationInputVM
            com.syrorix.questionnaire2.creation.input.CreationInputViewModel creationInputVM = mCreationInputVM;

            creationInputVMJavaLangObjectNull = (creationInputVM) != (null);
            if (creationInputVMJavaLangObjectNull) {

                creationInputVM.setRequired(callbackArg_0);
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creationInputVM
        flag 1 (0x2L): null
    flag mapping end*/
}
