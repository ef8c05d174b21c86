/*
 * Keeps the min-lines and max-length settings of a single TextView in step with an
 * EditInputViewModel. setEditInputVM and the view model's notifications for those two properties
 * set bits in mDirtyFlags under the lock and request a rebind. executeBindings takes and clears
 * the bits, reads only the properties they call for and applies them. Bit 0x8 from invalidateAll
 * makes the next pass apply both values.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.EditInputViewModel;

public class QuesListItemInputEditCreationViewBindingImpl extends QuesListItemInputEditCreationViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public QuesListItemInputEditCreationViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of mapped views, the root layout and the text field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputEditCreationViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot for the view model. bindings[1] is the text field.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initializer and any pending bits with the one
                // bit that both apply masks include.
                mDirtyFlags = 0x8L;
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

    /**
     * Only editInputVM is accepted. Any other id returns false and leaves the state unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.editInputVM == variableId) {
            setEditInputVM((EditInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEditInputVM(@Nullable EditInputViewModel EditInputVM) {
        // Switches the observer in slot 0 to the new view model and drops the old one.
        updateRegistration(0, EditInputVM);
        this.mEditInputVM = EditInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.editInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditInputVM((EditInputViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all marks the whole view model with bit 0x1. Notifications for any other property return
     * false and do not schedule a pass.
     */
    private boolean onChangeEditInputVM(EditInputViewModel EditInputVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.textMaxLength) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.textMinLines) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken under the lock, so a change made during this pass sets bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model set, both values stay 0 and are still applied when their masks match.
        int editInputVMTextMinLines = 0;
        int editInputVMTextMaxLength = 0;
        EditInputViewModel editInputVM = mEditInputVM;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is all|textMaxLength|editInputVM. For example, a textMinLines notification alone
            // gives 0x4, which fails this mask and passes 0xd, so only min lines is read and set.
            if ((dirtyFlags & 0xbL) != 0) {
                if (editInputVM != null) {
                    // read editInputVM.textMaxLength
                    editInputVMTextMaxLength = editInputVM.getTextMaxLength();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (editInputVM != null) {
                    // read editInputVM.textMinLines
                    editInputVMTextMinLines = editInputVM.getTextMinLines();
                }
            }
        }
        // The masks repeat the read conditions, so a value is written only in the pass where it
        // was read.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setMaxLength(this.etPaddingEdit, editInputVMTextMaxLength);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.etPaddingEdit.setMinLines(editInputVMTextMinLines);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editInputVM
        flag 1 (0x2L): editInputVM.textMaxLength
        flag 2 (0x4L): editInputVM.textMinLines
        flag 3 (0x8L): all (invalidateAll)
    flag mapping end*/
}
