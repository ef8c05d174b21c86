/*
 * Binds one selection entry of a creation form to a list row. The entry's text goes into an
 * editable name field and flows back through a text-change listener. Its special-edit flag decides
 * which of the name field, the extra-name text view and a plain view are shown, and the remove
 * icon forwards taps to the entry. Setters and the entry's whole-object change notices set bits in
 * mDirtyFlags and ask for a rebind; executeBindings later reads and clears those bits and pushes
 * the values to the views.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesListItemCreationInputSelectionBindingImpl extends QuesListItemCreationInputSelectionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.view.View mboundView3;
    /**
     * Cached click adapter, created on the first bind that has an entry and then re-pointed at the
     * current entry on later binds instead of being allocated again.
     */
    public OnClickListenerImpl mSelectionItemVMRemoveClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the entry changed and 0x2 means a full refresh. Starting with every bit set
     * keeps hasPendingBindings true until the constructor's invalidateAll narrows the value to
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    public QuesListItemCreationInputSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the five tagged views of the row layout, at indexes 0 to 4, and hands them to the
        // array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public QuesListItemCreationInputSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the single observed object: the entry, in local slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.etFormSelectionExtraName.setTag(null);
        this.etFormSelectionName.setTag(null);
        this.ivFormSelectionRemove.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without it the views would show layout defaults until a
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the full-refresh bit replaces any pending entry bit.
                // The 0x3 mask in executeBindings still covers everything the entry bit would
                // update.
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
        // Only the selectionItemVM id is accepted; any other id returns false so the caller can
        // tell the variable does not belong to this layout.
        if (BR.selectionItemVM == variableId) {
            setSelectionItemVM((com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectionItemVM(@Nullable com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel SelectionItemVM) {
        // Moves the change listener from the old entry to the new one in slot 0 before storing it,
        // so notices from a replaced entry stop reaching this binding.
        updateRegistration(0, SelectionItemVM);
        this.mSelectionItemVM = SelectionItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectionItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectionItemVM((com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectionItemVM(com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel SelectionItemVM, int fieldId) {
        // Only a whole-object notice (BR._all) marks the row dirty; a notice for one named
        // property returns false and schedules no rebind.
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
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectionItemVMSpecialEditSelectionVisibilityViewINVISIBLEViewVISIBLE = 0;
        java.lang.String selectionItemVMText = null;
        int selectionItemVMSpecialEditSelectionVisibilityViewVISIBLEViewGONE = 0;
        com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel selectionItemVM = mSelectionItemVM;
        boolean selectionItemVMSpecialEditSelection = false;
        android.view.View.OnClickListener selectionItemVMRemoveClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no entry every value keeps its default: null text, no click listener and
                // specialEditSelection false, which shows the name field and hides the other two
                // views.
                if (selectionItemVM != null) {
                    // read selectionItemVM.specialEditSelection
                    selectionItemVMSpecialEditSelection = selectionItemVM.isSpecialEditSelection();
                    // read selectionItemVM.text
                    selectionItemVMText = selectionItemVM.getText();
                    // read (selectionItemVM::removeClicked)
                    selectionItemVMRemoveClickedAndroidViewViewOnClickListener = (((mSelectionItemVMRemoveClickedAndroidViewViewOnClickListener == null) ? (mSelectionItemVMRemoveClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSelectionItemVMRemoveClickedAndroidViewViewOnClickListener).setValue(selectionItemVM));
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(selectionItemVMSpecialEditSelection) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read selectionItemVM.specialEditSelection ? View.VISIBLE : View.GONE
                selectionItemVMSpecialEditSelectionVisibilityViewVISIBLEViewGONE = ((selectionItemVMSpecialEditSelection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read selectionItemVM.specialEditSelection ? View.INVISIBLE : View.VISIBLE
                selectionItemVMSpecialEditSelectionVisibilityViewINVISIBLEViewVISIBLE = ((selectionItemVMSpecialEditSelection) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

        }

        // Example: specialEditSelection true gives VISIBLE for the extra-name field and the plain
        // view, and INVISIBLE for the name field, which hides it but keeps its space in the
        // layout.
        if ((dirtyFlags & 0x3L) != 0) {

            this.etFormSelectionExtraName.setVisibility(selectionItemVMSpecialEditSelectionVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFormSelectionName, selectionItemVMText);
            this.etFormSelectionName.setVisibility(selectionItemVMSpecialEditSelectionVisibilityViewINVISIBLEViewVISIBLE);
            this.ivFormSelectionRemove.setOnClickListener(selectionItemVMRemoveClickedAndroidViewViewOnClickListener);
            this.mboundView3.setVisibility(selectionItemVMSpecialEditSelectionVisibilityViewVISIBLEViewGONE);
        }
        // The text watcher is attached only on a full refresh such as the first bind, because the
        // same listener object serves every later entry.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFormSelectionName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFormSelectionNameandroidTextAttrChanged);
        }
    }
        /**
         * Reverse path of the two-way text binding: each edit to the name field is read back as a
         * string and written to the current entry's text.
         */
        public androidx.databinding.InverseBindingListener etFormSelectionNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of selectionItemVM.text
                //         is selectionItemVM.setText((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFormSelectionName);
                // localize variables for thread safety
                boolean selectionItemVMJavaLangObjectNull = false;
                // Reads the entry field once into a local so the null check and the setText call
                // use the same object; when there is no entry, the typed text is dropped.
                com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel selectionItemVM = mSelectionItemVM;



                selectionItemVMJavaLangObjectNull = (selectionItemVM) != (null);
                if (selectionItemVMJavaLangObjectNull) {


                    selectionItemVM.setText(callbackArg_0);
                }
            }
        };
    /**
     * Click adapter that forwards a tap on the remove icon to the stored entry's removeClicked,
     * passing the tapped view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel value) {
            this.value = value;
            // Returning null for a null entry makes the caller clear the icon's click listener, so
            // onClick is never reached with a null value through this path.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.removeClicked(arg0);
        }
    }
}
