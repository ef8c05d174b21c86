/*
 * Keeps a date/time question-creation form and its CreationInputDateTimeViewModel in step in both
 * directions. Setters and change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes those bits, reads only the values they call for, and pushes them into
 * the edit text, switch, title and included clickable item. User edits return through two inverse
 * listeners that write content and required back into the current view model. The view model is
 * observed in local slot 0 and its dateTimeInput in slot 1.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;

/**
 * Binds CreationInputDateTimeViewModel to the date/time creation form. Dirty bits: 0x1 viewModel
 * replaced or fully changed, 0x2 its dateTimeInput changed, 0x4 its selectedLabel changed, 0x8 full
 * invalidation.
 */
public class FragmentFormCreationInputDateTimeBindingImpl extends FragmentFormCreationInputDateTimeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The LinearLayout in slot 1 includes the clickable list item; that item's binding lands
        // in slot 5 of the six-slot array and is read back as mboundView01.
        sIncludes.setIncludes(1, 
            new String[] {"list_item_form_input_clickable"},
            new int[] {5},
            new int[] {R.layout.list_item_form_input_clickable});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * The included item's binding receives dateTimeInput, and is invalidated, checked for pending
     * work, given the lifecycle owner and executed together with this binding.
     */
    @Nullable
    public final com.syrorix.edu.questionnaire.databinding.ListItemFormInputClickableBinding mboundView01;
    @NonNull
    public final android.widget.Switch switchView;
    @NonNull
    public final android.widget.TextView titleText;
    // listeners
    public FragmentFormCreationInputDateTimeBindingImpl.DateTimeClickListener mOldContentInputClickAndroidViewViewOnClickListener;
    /**
     * Fired by the text watcher installed on full invalidation each time editText changes; it
     * copies the text into the view model's content and drops the edit while no view model is set.
     */
    public InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getContent()
            //         is viewModel.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel viewModel = FragmentFormCreationInputDateTimeBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setContent(callbackArg_0);
            }
        }
    };
    /**
     * Same round trip for the switch: its checked state becomes the view model's required flag,
     * and it is ignored without a view model.
     */
    public InverseBindingListener switchInputOptionalAndroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isRequired()
            //         is viewModel.setRequired((boolean) callbackArg_0)
            boolean callbackArg_0 = switchView.isChecked();
            // localize variables for thread safety
            // viewModel
            com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel viewModel = FragmentFormCreationInputDateTimeBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setRequired(callbackArg_0);
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8; any
     * nonzero value counts as pending.
     */
    public long mDirtyFlags = -1L;

    public FragmentFormCreationInputDateTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentFormCreationInputDateTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets two observable local fields, slot 0 for the view model and slot 1
        // for dateTimeInput, matching the onFieldChange cases; slot 2 holds the edit text.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView01 = (com.syrorix.edu.questionnaire.databinding.ListItemFormInputClickableBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.switchView = (android.widget.Switch) bindings[3];
        this.switchView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so the first executeBindings reads every value and installs
        // both inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing it is enough, because 0x8 matches every block
                // mask (0x9, 0xb, 0xd) in executeBindings; the included item is fully invalidated
                // as well.
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included item counts here too, since executeBindings runs it through
        // executeBindingsOn.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false, and an object of the wrong
        // type fails the cast with ClassCastException.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 reaches all three read blocks; for example, a null view model clears the
            // text, unchecks the switch, drops the title click listener and passes null to the
            // included item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning false tells the base
        // class that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelDateTimeInput((com.syrorix.edu.questionnaire.input.DateTimeInputViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any other field id, such as content or required alone, sets no bit and returns false, so
     * those views keep their old values until an all-properties change or a new view model.
     */
    public final boolean onChangeViewModel(com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel ViewModel, int fieldId) {
        // An all-properties change is treated like replacing the viewModel (0x1); a selectedLabel
        // change sets only 0x4, which feeds the 0xd block alone.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.selectedLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDateTimeInput(com.syrorix.edu.questionnaire.input.DateTimeInputViewModel ViewModelDateTimeInput, int fieldId) {
        // Only an all-properties change counts here; 0x2 matches only the 0xb block, which
        // re-reads dateTimeInput and hands it to the included item, leaving text, switch and title
        // untouched.
        if (fieldId == BindingVariables.all) {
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
        // The bits are taken and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        boolean viewModelRequired = false;
        java.lang.String viewModelLabel = null;
        com.syrorix.edu.questionnaire.input.DateTimeInputViewModel viewModelDateTimeInput = null;
        com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelContentInputClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // Content, required and the click listener are read on 0x1 or 0x8; with a null
                // view model they stay null, false and null.
                if ((dirtyFlags & 0x9L) != 0) {

                        // The cached click listener is created once and reused; setValue retargets
                        // it at the current view model and returns it.
                        if (viewModel != null) {
                            // read viewModel::onItemClick
                            viewModelContentInputClickAndroidViewViewOnClickListener = (((mOldContentInputClickAndroidViewViewOnClickListener == null) ? (mOldContentInputClickAndroidViewViewOnClickListener = new FragmentFormCreationInputDateTimeBindingImpl.DateTimeClickListener()) : mOldContentInputClickAndroidViewViewOnClickListener).setValue(viewModel));
                            // read viewModel.content
                            viewModelContent = viewModel.getContent();
                            // read viewModel.required
                            viewModelRequired = viewModel.isRequired();
                        }
                }


                // dateTimeInput is read even for a null view model, which yields null, so the
                // slot-1 registration is refreshed on every 0x1, 0x2 or 0x8 pass.
                if ((dirtyFlags & 0xbL) != 0) {

                        // read viewModel.dateTimeInput
                        viewModelDateTimeInput = viewModel != null ? viewModel.getDateTimeInput() : null;
                        updateRegistration(1, viewModelDateTimeInput);
                }


                // For example, a selectedLabel change alone (0x4) runs only this read and the
                // title-text update below.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedLabel
                            viewModelLabel = viewModel.getSelectedLabel();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelContent);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelRequired);
            this.titleText.setOnClickListener(viewModelContentInputClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher and checked listener are fixed objects, so they are attached only on
            // full invalidation and stay in place across later passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchInputOptionalAndroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView01.setViewModel(viewModelDateTimeInput);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabel);
        }
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class DateTimeClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel value;
        /**
         * setValue returns null for a null target, so the title gets no listener at all rather
         * than one pointing at a null view model.
         */
        public DateTimeClickListener setValue(com.syrorix.edu.questionnaire.creation.input.CreationInputDateTimeViewModel value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubTypeClick(arg0);
        }
    }
}
