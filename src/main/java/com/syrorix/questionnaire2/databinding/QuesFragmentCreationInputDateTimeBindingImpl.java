/*
 * Binds the date-time question creation screen to a CreationInputDateTimeViewModel. A title edit
 * text and a required switch stay in two-way sync with the model. Two text rows show the selected
 * subtype and limit and forward clicks to the model, and an included date-time layout is fed from
 * the model's inputViewModel. Setters and change callbacks set bits in mDirtyFlags under the
 * object lock, and executeBindings snapshots them and refreshes only the views whose mask matches.
 * The included binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed along with this one.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.BR;

public class QuesFragmentCreationInputDateTimeBindingImpl extends QuesFragmentCreationInputDateTimeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The table covers seven binding slots. Slot 1, the LinearLayout, contains the included
        // datetime layout, whose binding lands in slot 6, so mapBindings is asked for 7 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"ques_list_item_input_datetime_creation_view"},
            new int[] {6},
            new int[] { com.syrorix.questionnaire2.R.layout.ques_list_item_input_datetime_creation_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included layout, taken from slot 6; invalidation, pending checks, the
     * lifecycle owner and execution are all forwarded to it.
     */
    @Nullable
    public final com.syrorix.questionnaire2.databinding.QuesListItemInputDatetimeCreationViewBinding mboundView11;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.Switch mboundView5;
    // listeners
    public OnClickListenerImpl mCreationInputDateTimeVMSubTypeClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mCreationInputDateTimeVMLimitClickedAndroidViewViewOnClickListener;

    public QuesFragmentCreationInputDateTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCreationInputDateTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed local fields are slot 0, the screen model, and slot 1, its
        // inputViewModel, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.syrorix.questionnaire2.databinding.QuesListItemInputDatetimeCreationViewBinding) bindings[6];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Switch) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The all-ones initial flags are overwritten with the 0x10 setup bit, which passes every
        // mask in executeBindings, so the first pass runs each block once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidating the included binding too keeps it from showing stale values after a full
        // reset.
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
        // Pending work in the included binding counts as pending here too.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.creationInputDateTimeVM == variableId) {
            setCreationInputDateTimeVM((com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreationInputDateTimeVM(@Nullable com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel CreationInputDateTimeVM) {
        // Moves slot 0 to the new model, or clears it on null. Slot 1 is left alone until the next
        // pass rereads inputViewModel.
        updateRegistration(0, CreationInputDateTimeVM);
        this.mCreationInputDateTimeVM = CreationInputDateTimeVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creationInputDateTimeVM);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included layout uses the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCreationInputDateTimeVM((com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel) object, fieldId);
            case 1 :
                return onChangeCreationInputDateTimeVMInputViewModel((com.syrorix.questionnaire2.input.DateTimeInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreationInputDateTimeVM(com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel CreationInputDateTimeVM, int fieldId) {
        // Besides whole-object changes, the model reports two single properties, each with its own
        // bit, so an update touches only its row. Example: a selectedSubTypeValue notice sets 0x4.
        // In the next pass 0x4 fails the 0x11, 0x19 and 0x13 tests and passes only 0x15, so only
        // the subtype text is rewritten.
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
    private boolean onChangeCreationInputDateTimeVMInputViewModel(com.syrorix.questionnaire2.input.DateTimeInputViewModel CreationInputDateTimeVMInputViewModel, int fieldId) {
        // The nested model is watched only for whole-object changes, which set 0x2.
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
            // Taking and clearing the bits in one locked step keeps a bit set during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String creationInputDateTimeVMTitle = null;
        com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel creationInputDateTimeVM = mCreationInputDateTimeVM;
        android.view.View.OnClickListener creationInputDateTimeVMSubTypeClickedAndroidViewViewOnClickListener = null;
        java.lang.String creationInputDateTimeVMSelectedSubTypeValue = null;
        android.view.View.OnClickListener creationInputDateTimeVMLimitClickedAndroidViewViewOnClickListener = null;
        com.syrorix.questionnaire2.input.DateTimeInputViewModel creationInputDateTimeVMInputViewModel = null;
        boolean creationInputDateTimeVMIsRequired = false;
        java.lang.String creationInputDateTimeVMSelectedLimitValue = null;

        // Locals start as null or false. With a null model those defaults reach the views,
        // clearing the title, the click handlers and the switch.
        if ((dirtyFlags & 0x11L) != 0) {

                // Each cached adapter is created the first time a non-null model is seen. setValue
                // then stores the model and returns the same adapter on later passes.
                if (creationInputDateTimeVM != null) {
                    // read creationInputDateTimeVM::subTypeClicked
                    creationInputDateTimeVMSubTypeClickedAndroidViewViewOnClickListener = (((mCreationInputDateTimeVMSubTypeClickedAndroidViewViewOnClickListener == null) ? (mCreationInputDateTimeVMSubTypeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCreationInputDateTimeVMSubTypeClickedAndroidViewViewOnClickListener).setValue(creationInputDateTimeVM));
                    // read creationInputDateTimeVM.title
                    creationInputDateTimeVMTitle = creationInputDateTimeVM.getTitle();
                    // read creationInputDateTimeVM::limitClicked
                    creationInputDateTimeVMLimitClickedAndroidViewViewOnClickListener = (((mCreationInputDateTimeVMLimitClickedAndroidViewViewOnClickListener == null) ? (mCreationInputDateTimeVMLimitClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mCreationInputDateTimeVMLimitClickedAndroidViewViewOnClickListener).setValue(creationInputDateTimeVM));
                    // read creationInputDateTimeVM.isRequired()
                    creationInputDateTimeVMIsRequired = creationInputDateTimeVM.isRequired();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (creationInputDateTimeVM != null) {
                    // read creationInputDateTimeVM.selectedSubTypeValue
                    creationInputDateTimeVMSelectedSubTypeValue = creationInputDateTimeVM.getSelectedSubTypeValue();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (creationInputDateTimeVM != null) {
                    // read creationInputDateTimeVM.selectedLimitValue
                    creationInputDateTimeVMSelectedLimitValue = creationInputDateTimeVM.getSelectedLimitValue();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

                if (creationInputDateTimeVM != null) {
                    // read creationInputDateTimeVM.inputViewModel
                    creationInputDateTimeVMInputViewModel = creationInputDateTimeVM.getInputViewModel();
                }
            // Rereading and re-registering slot 1 keeps observation on whatever inputViewModel the
            // model now returns; a null model or a null inputViewModel clears the registration.
            updateRegistration(1, creationInputDateTimeVMInputViewModel);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPaddingEdit, creationInputDateTimeVMTitle);
            // With a null model these listener locals stay null, and setOnClickListener(null)
            // removes any earlier click handler.
            this.mboundView3.setOnClickListener(creationInputDateTimeVMSubTypeClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(creationInputDateTimeVMLimitClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, creationInputDateTimeVMIsRequired);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the 0x10 setup bit reaches this block, so the text watcher and the switch
            // listener are attached once per invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPaddingEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPaddingEditandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A change to the nested model (bit 0x2) passes only the 0x13 test, so among this
            // binding's own blocks it reruns just this hand-off.
            this.mboundView11.setDatetimeInputVM(creationInputDateTimeVMInputViewModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, creationInputDateTimeVMSelectedSubTypeValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, creationInputDateTimeVMSelectedLimitValue);
        }
        // Runs the included binding's own pending work in the same pass, after it received its
        // view model above.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel value;
        /**
         * Returns null for a null model. executeBindings calls it only with a non-null one, so an
         * adapter it attaches has a model to call.
         */
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.subTypeClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel value;
        /**
         * Follows the same contract as OnClickListenerImpl, but clicks go to limitClicked.
         */
        public OnClickListenerImpl1 setValue(com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.limitClicked(arg0); 
        }
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener etPaddingEditandroidTextAttrChanged = new InverseBindingListener() {
        // Called when the edit text changes. The text goes to setTitle on the model current at
        // that moment, and stays only in the view when no model is set.
        @Override
        public void onChange() {
            // Inverse of creationInputDateTimeVM.title
            //         is creationInputDateTimeVM.setTitle((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPaddingEdit);
            // localize variables for thread safety
            // creationInputDateTimeVM != null
            boolean creationInputDateTimeVMJavaLangObjectNull = false;
            // creationInputDateTimeVM
            com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel creationInputDateTimeVM = mCreationInputDateTimeVM;

            creationInputDateTimeVMJavaLangObjectNull = (creationInputDateTimeVM) != (null);
            if (creationInputDateTimeVMJavaLangObjectNull) {

                creationInputDateTimeVM.setTitle(callbackArg_0);
            }
        }
    };
    public InverseBindingListener mboundView5androidCheckedAttrChanged = new InverseBindingListener() {
        // Sends the switch's checked state to setRequired on the current model, or drops it when
        // no model is set.
        @Override
        public void onChange() {
            // Inverse of creationInputDateTimeVM.isRequired
            //         is creationInputDateTimeVM.setRequired((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            // creationInputDateTimeVM
            com.syrorix.questionnaire2.creation.input.CreationInputDateTimeViewModel creationInputDateTimeVM = mCreationInputDateTimeVM;
            // creationInputDateTimeVM != null
            boolean creationInputDateTimeVMJavaLangObjectNull = false;

            creationInputDateTimeVMJavaLangObjectNull = (creationInputDateTimeVM) != (null);
            if (creationInputDateTimeVMJavaLangObjectNull) {

                creationInputDateTimeVM.setRequired(callbackArg_0);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creationInputDateTimeVM
        flag 1 (0x2L): creationInputDateTimeVM.inputViewModel
        flag 2 (0x4L): creationInputDateTimeVM.selectedSubTypeValue
        flag 3 (0x8L): creationInputDateTimeVM.selectedLimitValue
        flag 4 (0x10L): null
    flag mapping end*/
}
