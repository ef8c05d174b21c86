/*
 * Binds a choice-question editor to a CreationInputChoiceViewModel: content text, required,
 * multi-choice and other-option switches, an add-option label, and a RecyclerView driven by the
 * model's nested list view model. Dirty bits record which source changed, and executeBindings
 * reads each group of values only when its mask matches. It reaches the list's adapter config,
 * layout manager and item decoration through the nested model, which it registers again in slot 1
 * each time it reads it. Three inverse switch listeners and one text listener write user edits
 * back to the model.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel;
import com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel;

import unnamed.BindingVariables;
import com.syrorix.databindingtools.LiveDataHolder;

public class FragmentFormCreationInputSelectionsBindingImpl extends FragmentFormCreationInputSelectionsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.Switch mboundView4;
    @NonNull
    public final android.widget.Switch mboundView5;
    @NonNull
    public final android.widget.Switch mboundView6;
    // listeners
    @Nullable
    public SelectionsClickListener mViewModelSubtypeClickAndroi;
    // Inverse Binding Event Handlers
    public InverseBindingListener textListener = new InverseBindingListener() {
        // Attached to contentEdit on the full-rebind pass only; it reads the viewModel field at
        // each change, so a replaced model receives later edits without re-attachment.
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.content
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
            CreationInputViewModel viewModel = FragmentFormCreationInputSelectionsBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setContent(callbackArg_0);
            }
        }
    };
    /**
     * Each switch listener drops the change when no model is set.
     */
    public InverseBindingListener mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back to viewModel.required
            boolean callbackArg_0 = requiredSwitchOf(FragmentFormCreationInputSelectionsBindingImpl.this).isChecked();
            CreationInputViewModel viewModel = FragmentFormCreationInputSelectionsBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setRequired(callbackArg_0);
            }
        }
    };
    public InverseBindingListener mboundView5androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back to viewModel.multiChoice
            boolean callbackArg_0 = multiChoiceSwitchOf(FragmentFormCreationInputSelectionsBindingImpl.this).isChecked();
            CreationInputChoiceViewModel viewModel = FragmentFormCreationInputSelectionsBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setMultiChoice(callbackArg_0);
            }
        }
    };
    /**
     * The other-option switch writes through setOtherOption, while its displayed state is read
     * from isOtherSelected.
     */
    public InverseBindingListener mboundView6androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back to viewModel.otherSelected
            boolean callbackArg_0 = otherSelectedSwitchOf(FragmentFormCreationInputSelectionsBindingImpl.this).isChecked();
            CreationInputChoiceViewModel viewModel = FragmentFormCreationInputSelectionsBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setOtherOption(callbackArg_0);
            }
        }
    };

    public FragmentFormCreationInputSelectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven tagged views come back as indices 0 to 6; indices 1 and 2 go to the parent as
        // contentEdit and optionList, and the rest are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public static Switch requiredSwitchOf(FragmentFormCreationInputSelectionsBindingImpl impl) {
        // These static accessors let the anonymous inverse listeners reach each switch by the role
        // it serves.
        return impl.mboundView4;
    }

    public static Switch multiChoiceSwitchOf(FragmentFormCreationInputSelectionsBindingImpl impl) {
        return impl.mboundView5;
    }

    public static Switch otherSelectedSwitchOf(FragmentFormCreationInputSelectionsBindingImpl impl) {
        return impl.mboundView6;
    }

    public FragmentFormCreationInputSelectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2: slot 0 watches the choice model, and slot 1 watches its nested
        // list view model.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.contentEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Switch) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Switch) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Switch) bindings[6];
        this.mboundView6.setTag(null);
        this.optionList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls under every mask in executeBindings, so the first pass reads all
                // values and also attaches the text and checked-state listeners, which only 0x20
                // does.
                mDirtyFlags = 0x20L;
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
        if (BindingVariables.choiceViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel ViewModel) {
        // The previous model is unregistered from slot 0; its nested list model stays registered
        // in slot 1 until the next pass reads the new one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: 0x1 matches 0x21, 0x25, 0x3b, 0x33 and 0x2b, so a new model refreshes text,
            // switches, click target, adapter config, layout manager and decoration, but not the
            // listener wiring under 0x20.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.choiceViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelListViewModel((LiveListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.multiChoice) {
            synchronized(this) {
                    // 0x4 lies only in the 0x25 mask, so a multiChoice notification re-reads
                    // isOtherSelected and reapplies it on the other-option switch; the
                    // multi-choice switch itself, under 0x21, is not touched.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id returns false, so no rebind is requested.
        return false;
    }
    public final boolean onChangeViewModelListViewModel(LiveListViewModel ViewModelListViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    // 0x2 is in 0x3b, 0x33 and 0x2b, so a whole-list change fetches the list model
                    // again, rebinds the adapter config and reapplies the layout manager and
                    // decoration.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.layoutManager) {
            synchronized(this) {
                    // 0x8 is in 0x3b and 0x2b but not 0x33, so a layoutManager notification only
                    // reruns setDecoration and leaves the adapter untouched.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.itemDecoration) {
            synchronized(this) {
                    // 0x10 is in 0x3b and 0x33 but not 0x2b, so 0x8 is set as well. This
                    // notification reruns bindList and reapplies the decoration under 0x2b.
                    mDirtyFlags |= 0x18L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so a notification that arrives
            // while views are being updated sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOtherSelected = false;
        android.view.View.OnClickListener viewModelSubtypeClickAndroi = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelListViewModelItemDecoration = null;
        LiveDataHolder viewModelListViewModelAdapterConfig = null;
        com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel viewModel = this.viewModel;
        java.lang.String viewModelContent = null;
        boolean viewModelMultiChoice = false;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelListViewModelLayoutManager = null;
        LiveListViewModel viewModelListViewModel = null;
        boolean viewModelRequired = false;

        if ((dirtyFlags & 0x3fL) != 0) {

                // Only a new model or a full rebind refreshes these four values.
                if ((dirtyFlags & 0x21L) != 0) {

                        // The click listener object is created once and reused, and setValue
                        // returns it because the model is non-null here; with no model the
                        // variable stays null and the label loses its click listener.
                        if (viewModel != null) {
                            // read (viewModel)::subtypeClick
                            viewModelSubtypeClickAndroi = (((mViewModelSubtypeClickAndroi == null) ? (mViewModelSubtypeClickAndroi = new SelectionsClickListener()) : mViewModelSubtypeClickAndroi).setValue(viewModel));
                            // read viewModel.multiChoice
                            viewModelMultiChoice = viewModel.getMultiChoice();
                            // read viewModel.required
                            viewModelRequired = viewModel.isRequired();
                            // read viewModel.content
                            viewModelContent = viewModel.getContent();
                        }
                }
                // isOtherSelected is read apart from the group above, so a multiChoice
                // notification can refresh it without the other three values.
                if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otherSelected
                        viewModelOtherSelected = viewModel.isOtherSelected();
                    }
                }
                // The nested list model is needed for 0x2, 0x8 and 0x10 as well as for a new model
                // or a full rebind, so it is read under the union mask 0x3b before the narrower
                // reads below.
                if ((dirtyFlags & 0x3bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listViewModel
                        viewModelListViewModel = viewModel.listViewModel;
                    }
                    // Called even when the value is null, which drops the watch on the previous
                    // list model; a new list model is observed in slot 1, so its notifications
                    // reach onChangeViewModelListViewModel.
                    updateRegistration(1, viewModelListViewModel);

                    if ((dirtyFlags & 0x33L) != 0) {
                        // With no list model, the adapter config, layout manager and decoration
                        // stay null and are still passed to the bind helpers below.
                        if (viewModelListViewModel != null) {
                            // read viewModel.listViewModel.adapterConfig
                            viewModelListViewModelAdapterConfig = viewModelListViewModel.getAdapterConfig();
                        }
                    }
                    if ((dirtyFlags & 0x2bL) != 0) {

                        if (viewModelListViewModel != null) {
                            // read viewModel.listViewModel.itemDecoration
                            viewModelListViewModelItemDecoration = viewModelListViewModel.getItemDecoration();
                            // read viewModel.listViewModel.layoutManager
                            viewModelListViewModelLayoutManager = viewModelListViewModel.getLayoutManager();
                        }
                    }
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelContent);
            this.mboundView3.setOnClickListener(viewModelSubtypeClickAndroi);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelRequired);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelMultiChoice);
        }
        // Listener wiring runs only on a full rebind, because the listeners look up viewModel when
        // they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, viewModelOtherSelected);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            com.syrorix.databindingtools.BindingConstants.bindView(this.optionList, viewModelListViewModelAdapterConfig);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            // The layout manager and decoration are applied together, so a change to either one
            // reapplies both.
            com.syrorix.databindingtools.BindingConstants.setDecoration(this.optionList, viewModelListViewModelLayoutManager, viewModelListViewModelItemDecoration);
        }
    }
    // callback impls
    public static class SelectionsClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel value;
        /**
         * Returning null for a null model lets the caller clear the click listener in one
         * expression; otherwise clicks pass the clicked view to the latest model's addOption.
         */
        public SelectionsClickListener setValue(com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.addOption(arg0); 
        }
    }
    // dirty flags: 0x1 view model, 0x2 list view model, 0x4 multiChoice property,
    // 0x8 layoutManager property, 0x10 itemDecoration property, 0x20 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
