/*
 * Keeps a fragment's edit form in step with a CreationInputEditViewModel. The form has a title
 * edit text, two clickable text views showing the chosen sub type and limit, two switches for
 * multi-line and required, and an included layout that receives the model's nested
 * EditInputViewModel. Setting the model, or a change reported by an observed model, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then reads only the values whose bits are set
 * and pushes them into the views. The inverse listeners carry user edits to the title and switches
 * back into the model, through watchers installed on a pass that follows invalidateAll.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.creation.input.CreationInputEditViewModel;
import com.syrorix.questionnaire2.creation.input.CreationInputViewModel;
import com.syrorix.questionnaire2.input.EditInputViewModel;

public class QuesFragmentCreationInputEditBindingImpl extends QuesFragmentCreationInputEditBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has eight bound views in all; index 1, the LinearLayout, hosts one included
        // layout whose binding lands at index 7 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"ques_list_item_input_edit_creation_view"},
            new int[] {7},
            new int[] {com.syrorix.questionnaire2.R.layout.ques_list_item_input_edit_creation_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included layout; it is invalidated, checked for pending work, given the
     * lifecycle owner and rebound together with this binding.
     */
    @Nullable
    public final com.syrorix.questionnaire2.databinding.QuesListItemInputEditCreationViewBinding mboundView11;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.Switch mboundView5;
    @NonNull
    public final android.widget.Switch mboundView6;
    // listeners
    public OnClickListenerImpl mCreationInputEditVMSubTypeClickedAndroidViewViewOnClickListener;
    /**
     * Like the sub type listener above, created on the first pass that has a model, then reused
     * and repointed at the current model by setValue.
     */
    public OnClickListenerImpl1 mCreationInputEditVMLimitClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etPaddingEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of creationInputEditVM.title
            java.lang.String inputViewModelTitle = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPaddingEdit);
            // The model field is read at call time, so an edit made while no model is set is
            // dropped by the null check; the model is viewed through its CreationInputViewModel
            // type to call setTitle.
            CreationInputViewModel inputViewModel = mCreationInputEditVM;
            boolean inputViewModelJavaLangObjectNull = (inputViewModel) != (null);
            if (inputViewModelJavaLangObjectNull) {

                inputViewModel.setTitle(inputViewModelTitle);
            }
        }
    };
    /**
     * Fired by the checked-change listener installed on the 0x10 pass; copies the multi-line
     * switch state into the model, or does nothing when no model is set.
     */
    public androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of creationInputEditVM.multiLine
            boolean creationInputEditVMMultiLine = mboundView5.isChecked();
            CreationInputEditViewModel creationInputEditVM = mCreationInputEditVM;
            boolean creationInputEditVMJavaLangObjectNull = (creationInputEditVM) != (null);
            if (creationInputEditVMJavaLangObjectNull) {

                creationInputEditVM.setMultiLine(creationInputEditVMMultiLine);
            }
        }
    };
    /**
     * Same as the multi-line handler, but for the required switch, writing through setRequired.
     */
    public androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of creationInputEditVM.required
            boolean inputViewModelRequired = mboundView6.isChecked();
            CreationInputViewModel inputViewModel = mCreationInputEditVM;
            boolean inputViewModelJavaLangObjectNull = (inputViewModel) != (null);
            if (inputViewModelJavaLangObjectNull) {

                inputViewModel.setRequired(inputViewModelRequired);
            }
        }
    };

    public QuesFragmentCreationInputEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an eight-slot array, laid out as sIncludes
        // describes, before the main constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCreationInputEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: id 0 is the model and id 1 its nested input model;
        // bindings[2] is the title edit text handed to the base class.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        // Clears the tag the layout used to mark each view for binding lookup.
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.syrorix.questionnaire2.databinding.QuesListItemInputEditCreationViewBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Switch) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Switch) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Forces a full first pass so every view gets its value and the watchers get installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x10 alone means everything, since every
                // update mask in executeBindings includes that bit.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit is set here or if the included binding has work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than creationInputEditVM returns false, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.creationInputEditVM == variableId) {
            setCreationInputEditVM((CreationInputEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreationInputEditVM(@Nullable CreationInputEditViewModel CreationInputEditVM) {
        // Observing the new model under local id 0 routes its property notifications to
        // onFieldChange case 0.
        updateRegistration(0, CreationInputEditVM);
        this.mCreationInputEditVM = CreationInputEditVM;
        synchronized(this) {
            // Bit 0x1 marks the whole model as changed; every read block in executeBindings tests
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creationInputEditVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the registration id back to its source: 0 is the model, 1 the nested input model;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCreationInputEditVM((CreationInputEditViewModel) object, fieldId);
            case 1 :
                return onChangeCreationInputEditVMInputViewModel((EditInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreationInputEditVM(CreationInputEditViewModel CreationInputEditVM, int fieldId) {
        // Three notifications matter: a whole-object change sets 0x1, selectedSubTypeValue sets
        // 0x4 and selectedLimitValue sets 0x8; any other property returns false and leaves the
        // views alone.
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
        else if (fieldId == BR.selectedLimitValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreationInputEditVMInputViewModel(EditInputViewModel CreationInputEditVMInputViewModel, int fieldId) {
        // A whole-object change of the nested model sets 0x2, so the next pass re-reads it and
        // hands it again to the included binding.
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
        // Taking and clearing the flags under the lock means changes arriving during this pass set
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creationInputEditVMTitleGet = null;
        OnClickListenerImpl creationInputEditVMSubTypeClickedAndroidViewViewOnClickListener = null;
        boolean creationInputEditVMRequiredGet = false;
        java.lang.String creationInputEditVMSelectedSubTypeValue = null;
        java.lang.String creationInputEditVMSelectedLimitValue = null;
        OnClickListenerImpl1 creationInputEditVMLimitClickedAndroidViewViewOnClickListener = null;
        boolean creationInputEditVMMultiLineGet = false;
        com.syrorix.questionnaire2.input.EditInputViewModel inputViewModel = null;
        com.syrorix.questionnaire2.creation.input.CreationInputEditViewModel creationInputEditVM = mCreationInputEditVM;

        // 0x1f covers every bit. For example, after only a sub type change the flags are 0x4,
        // which passes this test and the 0x15 test but none of 0x11, 0x13 or 0x19, so only the sub
        // type text is read and set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {


                    if (creationInputEditVM != null) {
                        // read creationInputEditVM.selectedSubTypeValue
                        creationInputEditVMSelectedSubTypeValue = creationInputEditVM.getSelectedSubTypeValue();
                    }
            }
            // Title, both click listeners and both switch states share mask 0x11, so they are read
            // only for a new model or a full invalidate.
            if ((dirtyFlags & 0x11L) != 0) {


                    if (creationInputEditVM != null) {
                        // read creationInputEditVM.title
                        creationInputEditVMTitleGet = creationInputEditVM.getTitle();
                        // read creationInputEditVM::subTypeClicked
                        creationInputEditVMSubTypeClickedAndroidViewViewOnClickListener = (((mCreationInputEditVMSubTypeClickedAndroidViewViewOnClickListener == null) ? (mCreationInputEditVMSubTypeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCreationInputEditVMSubTypeClickedAndroidViewViewOnClickListener).setValue(creationInputEditVM));
                        // read creationInputEditVM.required
                        creationInputEditVMRequiredGet = creationInputEditVM.isRequired();
                        // read creationInputEditVM::limitClicked
                        creationInputEditVMLimitClickedAndroidViewViewOnClickListener = (((mCreationInputEditVMLimitClickedAndroidViewViewOnClickListener == null) ? (mCreationInputEditVMLimitClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCreationInputEditVMLimitClickedAndroidViewViewOnClickListener).setValue(creationInputEditVM));
                        // read creationInputEditVM.multiLine
                        creationInputEditVMMultiLineGet = creationInputEditVM.isMultiLine();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {


                    if (creationInputEditVM != null) {
                        // read creationInputEditVM.inputViewModel
                        inputViewModel = creationInputEditVM.getInputViewModel();
                    }
                    // Re-registers id 1 to the nested model now current, passing null when there
                    // is no model, so nested changes are still seen after the model is swapped.
                    updateRegistration(1, inputViewModel);
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    if (creationInputEditVM != null) {
                        // read creationInputEditVM.selectedLimitValue
                        creationInputEditVMSelectedLimitValue = creationInputEditVM.getSelectedLimitValue();
                    }
            }
        }
        // With a null model the listener locals stay null, so this clears both click listeners,
        // matching setValue's null result.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPaddingEdit, creationInputEditVMTitleGet);
            this.mboundView3.setOnClickListener(creationInputEditVMSubTypeClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(creationInputEditVMLimitClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, creationInputEditVMMultiLineGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, creationInputEditVMRequiredGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on the full-invalidate pass; the watcher and checked listeners stay
            // attached and fire the inverse listeners on user input.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPaddingEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPaddingEditandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, null, mboundView5androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, null, mboundView6androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The included binding gets the nested model, possibly null, whenever the model or the
            // nested model changed.
            this.mboundView11.setEditInputVM(inputViewModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, creationInputEditVMSelectedSubTypeValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, creationInputEditVMSelectedLimitValue);
        }
        // Runs the included binding's pending work right after this binding's own updates, so both
        // are current when the pass ends.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public CreationInputEditViewModel value;
        /**
         * Returns null for a null model so the view gets no click listener at all rather than one
         * that would call into null.
         */
        public OnClickListenerImpl setValue(CreationInputEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's subTypeClicked.
            this.value.subTypeClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public CreationInputEditViewModel value;
        public OnClickListenerImpl1 setValue(CreationInputEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's limitClicked.
            this.value.limitClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
