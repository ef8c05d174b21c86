/*
 * Keeps a CreationInputLocationViewModel and the address-creation form in sync in both directions.
 * The model's title and required flag are written to the edit field and switch, and user edits
 * flow back through two inverse listeners that call setTitle and setRequired. The subtype text
 * view shows selectedSubTypeValue and forwards clicks to subTypeClicked, while the model's nested
 * LocationInputViewModel is handed to an included layout binding. Four dirty bits record what
 * changed: setters and change callbacks set them under the instance lock, and executeBindings
 * snapshots them and refreshes only the views whose source bits are set.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.creation.input.CreationInputLocationViewModel;
import com.syrorix.questionnaire2.input.LocationInputViewModel;

public class QuesFragmentCreationInputAddressBindingImpl extends QuesFragmentCreationInputAddressBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: the included location layout lives inside the view at index 1, the
        // LinearLayout, and its binding is stored at slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"ques_list_item_input_location_creation_view"},
            new int[] {5},
            new int[] {com.syrorix.questionnaire2.R.layout.ques_list_item_input_location_creation_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @Nullable
    public final com.syrorix.questionnaire2.databinding.QuesListItemInputLocationCreationViewBinding mboundView11;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.Switch mboundView4;
    // listeners
    public OnClickListenerImpl mCreationInputLocationVMSubTypeClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etPaddingEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit field's text changes once the text watcher is installed; it reads the
        // text as a String and stores it as the model title, doing nothing while no model is set.
        @Override
        public void onChange() {
            // Inverse of mCreationInputLocationVM.title
            //         is mCreationInputLocationVM.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPaddingEdit);
            // localize variables for thread safety
            // mCreationInputLocationVM != null
            boolean mCreationInputLocationVMJavaLangObjectNull = false;
            // mCreationInputLocationVM
            com.syrorix.questionnaire2.creation.input.CreationInputLocationViewModel mCreationInputLocationVM = QuesFragmentCreationInputAddressBindingImpl.this.mCreationInputLocationVM;

            mCreationInputLocationVMJavaLangObjectNull = (mCreationInputLocationVM) != (null);
            if (mCreationInputLocationVMJavaLangObjectNull) {
                mCreationInputLocationVM.setTitle(callbackArg_0);
            }
        }
    };
    /**
     * Counterpart of the title listener for the switch: the checked state is written through
     * setRequired and dropped when no model is set.
     */
    public androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mCreationInputLocationVM.required
            //         is mCreationInputLocationVM.setRequired((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            // mCreationInputLocationVM != null
            boolean mCreationInputLocationVMJavaLangObjectNull = false;
            // mCreationInputLocationVM
            com.syrorix.questionnaire2.creation.input.CreationInputLocationViewModel mCreationInputLocationVM = QuesFragmentCreationInputAddressBindingImpl.this.mCreationInputLocationVM;

            mCreationInputLocationVMJavaLangObjectNull = (mCreationInputLocationVM) != (null);
            if (mCreationInputLocationVMJavaLangObjectNull) {
                mCreationInputLocationVM.setRequired(callbackArg_0);
            }
        }
    };

    public QuesFragmentCreationInputAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCreationInputAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model and 1 for its nested input view model; slot 2 of
        // the bindings array is the edit field handed to the base class.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.syrorix.questionnaire2.databinding.QuesListItemInputLocationCreationViewBinding) bindings[5];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Switch) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate bit 0x8, so the first pass reads every model value and
        // installs the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only creationInputLocationVM is accepted; any other id returns false and changes
        // nothing.
        if (BR.creationInputLocationVM == variableId) {
            setCreationInputLocationVM((CreationInputLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreationInputLocationVM(@Nullable CreationInputLocationViewModel CreationInputLocationVM) {
        // Moves the change listener to the new model at slot 0; slot 1, for the nested model, is
        // re-registered later in executeBindings.
        updateRegistration(0, CreationInputLocationVM);
        this.mCreationInputLocationVM = CreationInputLocationVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creationInputLocationVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCreationInputLocationVM((CreationInputLocationViewModel) object, fieldId);
            case 1 :
                // Slot 1 carries the nested LocationInputViewModel registered during
                // executeBindings.
                return onChangeCreationInputLocationVMInputViewModel((com.syrorix.questionnaire2.input.LocationInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreationInputLocationVM(CreationInputLocationViewModel CreationInputLocationVM, int fieldId) {
        // A whole-object notification sets 0x1 and re-reads everything the model feeds; a
        // selectedSubTypeValue notification sets only 0x4, so only the subtype text is refreshed.
        // Other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectedSubTypeValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreationInputLocationVMInputViewModel(LocationInputViewModel InputViewModel, int fieldId) {
        // Only whole-object changes of the nested model count; they set 0x2, which makes the next
        // pass re-read it and pass it again to the included binding.
        if (fieldId == BR._all) {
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
            // Snapshot and clear under the lock so changes arriving mid-pass set bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        boolean creationInputLocationVMRequired = false;
        java.lang.String creationInputLocationVMTitle = null;
        java.lang.String creationInputLocationVMSelectedSubTypeValue = null;
        com.syrorix.questionnaire2.creation.input.CreationInputLocationViewModel creationInputLocationVM = mCreationInputLocationVM;
        com.syrorix.questionnaire2.input.LocationInputViewModel creationInputLocationVMInputViewModel = null;
        OnClickListenerImpl creationInputLocationVMSubTypeClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 means model or invalidate; title, required and the click listener are read only
            // then, so a subtype-only change (0x4) leaves them untouched.
            if ((dirtyFlags & 0x9L) != 0) {
                if (creationInputLocationVM != null) {
                    // read creationInputLocationVM.required
                    creationInputLocationVMRequired = creationInputLocationVM.isRequired();
                }
                if (creationInputLocationVM != null) {
                    // read creationInputLocationVM.subTypeClicked(android.view.View)
                    creationInputLocationVMSubTypeClickedAndroidViewViewOnClickListener = ((mCreationInputLocationVMSubTypeClickedAndroidViewViewOnClickListener == null) ? (mCreationInputLocationVMSubTypeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCreationInputLocationVMSubTypeClickedAndroidViewViewOnClickListener).setValue(creationInputLocationVM);
                }
                if (creationInputLocationVM != null) {
                    // read creationInputLocationVM.title
                    creationInputLocationVMTitle = creationInputLocationVM.getTitle();
                }
            }
            // 0xb means model, nested model or invalidate. With a null model the nested value
            // stays null, and registering null at slot 1 drops the listener on the previous nested
            // model.
            if ((dirtyFlags & 0xbL) != 0) {


                    if (creationInputLocationVM != null) {
                        // read creationInputLocationVM.inputViewModel
                        creationInputLocationVMInputViewModel = creationInputLocationVM.getInputViewModel();
                    }
                    updateRegistration(1, creationInputLocationVMInputViewModel);
            }
            // 0xd means model, selectedSubTypeValue or invalidate; e.g. flags 0x4 give 0x4 & 0xd =
            // 0x4, so only this value is read and shown.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (creationInputLocationVM != null) {
                        // read creationInputLocationVM.selectedSubTypeValue
                        creationInputLocationVMSelectedSubTypeValue = creationInputLocationVM.getSelectedSubTypeValue();
                    }
            }
        }
        // With a null model these write the defaults: null text, an unchecked switch and a null
        // click listener.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPaddingEdit, creationInputLocationVMTitle);
            this.mboundView3.setOnClickListener(creationInputLocationVMSubTypeClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, creationInputLocationVMRequired);
        }
        // The text watcher and checked listener are installed only on a full invalidation (0x8),
        // not on ordinary model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPaddingEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPaddingEditandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Passes the nested model, possibly null, to the included location layout.
            this.mboundView11.setLocationInputVM(creationInputLocationVMInputViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, creationInputLocationVMSelectedSubTypeValue);
        }
        // The included binding runs its own pending work on every pass.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that clicks are forwarded to; it is replaced on each rebind that touches the model
         * or invalidate bit.
         */
        public CreationInputLocationViewModel value;
        /**
         * Returns null for a null model, so a caller would clear the click listener rather than
         * install one with nothing to call.
         */
        public OnClickListenerImpl setValue(CreationInputLocationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because setValue is only called with a non-null model and
            // the listener is cleared when the model is null.
            this.value.subTypeClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creationInputLocationVM
        flag 1 (0x2L): creationInputLocationVM.inputViewModel
        flag 2 (0x4L): creationInputLocationVM.selectedSubTypeValue
        flag 3 (0x8L): null
    flag mapping end*/
}
