/*
 * Binds a text-input question-creation form to a CreationInputEditViewModel. Change callbacks and
 * setViewModel only OR bits into mDirtyFlags and ask for a rebind. executeBindings then reads the
 * selected label, content, required flag, click target and editInput as its bits require, and
 * applies them to the title, input field, switch and included edit item. Typing and toggling flow
 * back through two inverse listeners into setContent and setRequired. Local slot 0 observes the
 * view model and slot 1 its editInput.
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
 * Binds CreationInputEditViewModel to the text-input creation form. Dirty bits: 0x1 viewModel
 * replaced or fully changed, 0x2 its editInput changed, 0x4 its selectedLabel changed, 0x8 full
 * invalidation.
 */
public class FragmentFormCreationInputEditBindingImpl extends FragmentFormCreationInputEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include at slot 1 places the edit list item there; its binding fills slot 5 of the
        // six slots.
        sIncludes.setIncludes(1, 
            new String[] {"list_item_form_input_edit"},
            new int[] {5},
            new int[] {R.layout.list_item_form_input_edit});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * The binding of the included edit item; it gets editInput and is invalidated, given the
     * lifecycle owner and executed along with this binding.
     */
    @Nullable
    public final com.syrorix.edu.questionnaire.databinding.ListItemFormInputEditBinding mboundView01;
    @NonNull
    public final android.widget.Switch switchView;
    @NonNull
    public final android.widget.TextView titleText;
    // listeners
    public FragmentFormCreationInputEditBindingImpl.EditClickListener mOldContentInputClickAndroidViewViewOnClickListener;
    /**
     * Triggered by the watcher attached during full invalidation; it writes the field's current
     * text into content whenever a view model is bound, and discards it otherwise.
     */
    public InverseBindingListener inputEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getContent()
            //         is viewModel.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            // localize variables for thread safety
            // viewModel
            com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel viewModel = FragmentFormCreationInputEditBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setContent(callbackArg_0);
            }
        }
    };
    /**
     * Writes the switch's checked state into required; nothing happens while mViewModel is null.
     */
    public InverseBindingListener switchInputOptionalAndroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isRequired()
            //         is viewModel.setRequired((boolean) callbackArg_0)
            boolean callbackArg_0 = switchView.isChecked();
            // localize variables for thread safety
            // viewModel
            com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel viewModel = FragmentFormCreationInputEditBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setRequired(callbackArg_0);
            }
        }
    };
    /**
     * Starts fully set, then the constructor's invalidateAll narrows it to the single
     * full-invalidation bit 0x8.
     */
    public long mDirtyFlags = -1L;

    public FragmentFormCreationInputEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentFormCreationInputEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for the view model and 1 for editInput, are what onFieldChange
        // dispatches on; slot 2 is the input field.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.inputEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView01 = (com.syrorix.edu.questionnaire.databinding.ListItemFormInputEditBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.switchView = (android.widget.Switch) bindings[3];
        this.switchView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        // The initial full pass fills every view and attaches the watcher and the checked
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies the 0xd, 0x9 and 0xb masks, so overwriting earlier bits
                // loses nothing; the child item is also marked fully dirty.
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
        // The included item's pending work keeps this binding pending, because it is run from
        // executeBindings.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the editViewModel id; any other id leaves everything unchanged and returns
        // false.
        if (BindingVariables.editViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 feeds every block; for example, passing null empties the input, unchecks the
            // switch, removes the title listener and gives the included item null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.editViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model and slot 1 its editInput; a false result means the base class
        // skips the rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelEditInput((com.syrorix.edu.questionnaire.input.EditInputViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Notifications for a single field other than selectedLabel, such as content or required,
     * return false and set no bit, so those views keep their old values.
     */
    public final boolean onChangeViewModel(com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel ViewModel, int fieldId) {
        // An all-properties change acts like a new viewModel (0x1); selectedLabel sets only 0x4,
        // which feeds only the 0xd (label) block.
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
    public final boolean onChangeViewModelEditInput(com.syrorix.edu.questionnaire.input.EditInputViewModel ViewModelEditInput, int fieldId) {
        // Only an all-properties change of editInput sets 0x2, which matches just the 0xb block
        // and re-sends editInput to the included item.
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
        // The bits are snapshotted and zeroed under the lock, so a change raised during this pass
        // schedules a later pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel viewModel = mViewModel;
        java.lang.String viewModelLabel = null;
        boolean viewModelRequired = false;
        android.view.View.OnClickListener viewModelContentInputClickAndroidViewViewOnClickListener = null;
        com.syrorix.edu.questionnaire.input.EditInputViewModel viewModelEditInput = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0x4 by itself, a selectedLabel change, runs only this read and the matching
                // title update.
                if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectedLabel
                        viewModelLabel = viewModel.getSelectedLabel();
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {


                    // With a null view model, content, the listener and required stay null, null
                    // and false, and those defaults are what the views receive.
                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                        // read viewModel::onItemClick
                        viewModelContentInputClickAndroidViewViewOnClickListener = (((mOldContentInputClickAndroidViewViewOnClickListener == null) ? (mOldContentInputClickAndroidViewViewOnClickListener = new FragmentFormCreationInputEditBindingImpl.EditClickListener()) : mOldContentInputClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.required
                        viewModelRequired = viewModel.isRequired();
                    }
                }


                // Reads editInput even when the view model is null, yielding null, so slot 1
                // always tracks the current value on 0x1, 0x2 or 0x8.
                if ((dirtyFlags & 0xbL) != 0) {

                        // read viewModel.editInput
                        viewModelEditInput = viewModel != null ? viewModel.getEditInput() : null;
                        // Moves the slot-1 observer to the new editInput, or only detaches it for
                        // null; its notifications then reach onChangeViewModelEditInput.
                        updateRegistration(1, viewModelEditInput);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, viewModelContent);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelRequired);
            this.titleText.setOnClickListener(viewModelContentInputClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are set once per full invalidation; they are fixed fields, so later passes
            // have no reason to touch them.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchInputOptionalAndroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView01.setViewModel(viewModelEditInput);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabel);
        }
        // Runs the included item's bindings now, so the editInput it was just given is shown in
        // this same pass.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class EditClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel value;
        /**
         * A null target returns null, so the title is left without a click listener instead of one
         * that calls a null view model.
         */
        public EditClickListener setValue(com.syrorix.edu.questionnaire.creation.input.CreationInputEditViewModel value) {
            this.value = value;
            return value == null ? null: this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubTypeClick(arg0);
        }
    }
}
