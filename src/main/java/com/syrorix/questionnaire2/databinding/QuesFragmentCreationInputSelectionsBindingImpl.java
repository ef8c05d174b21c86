/*
 * Keeps the selections form views and a CreationInputChoiceViewModel in step in both directions.
 * Changes to the model and to its nested selection list model arrive through onFieldChange, which
 * sets bits in mDirtyFlags. executeBindings later takes and clears those bits, then rewrites only
 * the views whose mask matches. When the user edits a view, an inverse listener copies the edit
 * text or switch state back into the model. The flag map at the end names each bit; bit 0x20
 * stands for a full rebind and is the only bit that installs the view listeners.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveDataHolder;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.input.CreationInputChoiceViewModel;
import com.syrorix.questionnaire2.creation.input.CreationInputViewModel;

public class QuesFragmentCreationInputSelectionsBindingImpl extends QuesFragmentCreationInputSelectionsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two label views are located by resource id, and they take indices 7 and 8, the
        // last two of the nine binding slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_form_creation_selections_set_others_label, 7);
        sViewsWithIds.put(R.id.tv_form_creation_selections_set_others_desc, 8);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.Switch mboundView5;
    @NonNull
    public final android.widget.Switch mboundView6;
    // listeners
    public OnClickListenerImpl mCreationInputChoiceVMAddSelectionItemAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etPaddingEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CreationInputChoiceVM.title
            //         is CreationInputChoiceVM.setTitle(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPaddingEdit);
            // localize variables for thread safety
            // creationInputChoiceVM.setTitle(((java.lang.String) callbackArg_0))
            CreationInputViewModel creationInputChoiceVM = mCreationInputChoiceVM;
            // creationInputChoiceVM != null
            boolean creationInputChoiceVMJavaLangObjectNull = false;



            creationInputChoiceVMJavaLangObjectNull = (creationInputChoiceVM) != (null);
            if (creationInputChoiceVMJavaLangObjectNull) {




                creationInputChoiceVM.setTitle(callbackArg_0);
            }
        }
    };
    /**
     * Copies mboundView5's checked state into multiChoice when a model is bound. The two listeners
     * below do the same for the required switch and the hasExtraOption switch.
     */
    public androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CreationInputChoiceVM.multiChoice
            //         is CreationInputChoiceVM.setMultiChoice((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            // creationInputChoiceVM != null
            boolean creationInputChoiceVMJavaLangObjectNull = false;
            // creationInputChoiceVM.setMultiChoice((boolean) callbackArg_0)
            CreationInputChoiceViewModel creationInputChoiceVM = mCreationInputChoiceVM;



            creationInputChoiceVMJavaLangObjectNull = (creationInputChoiceVM) != (null);
            if (creationInputChoiceVMJavaLangObjectNull) {




                creationInputChoiceVM.setMultiChoice(callbackArg_0);
            }
        }
    };
    public androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CreationInputChoiceVM.required
            //         is CreationInputChoiceVM.setRequired((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView6.isChecked();
            // localize variables for thread safety
            // creationInputChoiceVM != null
            boolean creationInputChoiceVMJavaLangObjectNull = false;
            // creationInputChoiceVM.setRequired((boolean) callbackArg_0)
            CreationInputViewModel creationInputChoiceVM = mCreationInputChoiceVM;



            creationInputChoiceVMJavaLangObjectNull = (creationInputChoiceVM) != (null);
            if (creationInputChoiceVMJavaLangObjectNull) {




                creationInputChoiceVM.setRequired(callbackArg_0);
            }
        }
    };
    public androidx.databinding.InverseBindingListener tvFormCreationSelectionsSetOthersSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CreationInputChoiceVM.hasExtraOption
            //         is CreationInputChoiceVM.setHasExtraOption((boolean) callbackArg_0)
            boolean callbackArg_0 = tvFormCreationSelectionsSetOthersSwitch.isChecked();
            // localize variables for thread safety
            // creationInputChoiceVM != null
            boolean creationInputChoiceVMJavaLangObjectNull = false;
            // creationInputChoiceVM.setHasExtraOption((boolean) callbackArg_0)
            CreationInputChoiceViewModel creationInputChoiceVM = mCreationInputChoiceVM;



            creationInputChoiceVMJavaLangObjectNull = (creationInputChoiceVM) != (null);
            if (creationInputChoiceVMJavaLangObjectNull) {




                creationInputChoiceVM.setHasExtraOption(callbackArg_0);
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = -1L;

    public QuesFragmentCreationInputSelectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array of views from the root, and the second constructor
        // then casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCreationInputSelectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the nested selection list model and
        // slot 1 for the choice model, as onFieldChange dispatches them.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Switch) bindings[4]
            );
        // Each mapped view's tag is reset to null once the view is stored; the two label views
        // found by id are left as they are, and setRootTag then links the root view to this
        // binding.
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.Switch) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Switch) bindings[6];
        this.mboundView6.setTag(null);
        this.rvCreationInputSelections.setTag(null);
        this.tvFormCreationSelectionsSetOthersSwitch.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run every section, including the one that installs the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because 0x20 on its own already matches every mask
                // tested in executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a change notification until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false, so the caller knows this
        // layout has no such variable.
        if (BR.creationInputChoiceVM == variableId) {
            setCreationInputChoiceVM((CreationInputChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreationInputChoiceVM(@Nullable CreationInputChoiceViewModel CreationInputChoiceVM) {
        // Registering slot 1 before storing the field moves observation from any previous model to
        // the new one; passing null only drops the old observation.
        updateRegistration(1, CreationInputChoiceVM);
        this.mCreationInputChoiceVM = CreationInputChoiceVM;
        synchronized(this) {
            // Bit 0x2 matches every mask in executeBindings except the listener-only 0x20 test. A
            // new model therefore refreshes all values while reusing the listeners already
            // installed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.creationInputChoiceVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class to rebind; an unknown slot or field returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCreationInputChoiceVMSelectionLiveListViewModel((com.syrorix.databindingtools.LiveListViewModel) object, fieldId);
            case 1 :
                return onChangeCreationInputChoiceVM((CreationInputChoiceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreationInputChoiceVMSelectionLiveListViewModel(LiveListViewModel CreationInputChoiceVMSelectionLiveListViewModel, int fieldId) {
        // BR._all means the whole list model changed. Bit 0x1 then reaches both the
        // layout/decoration section and the adapter section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.layoutManager) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.syrorix.databindingtools.BR.adapterConfig) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only hasExtraOption is reported as its own bit. Any other single-property notification
     * returns false and causes no rebind, while _all marks the whole model dirty.
     */
    private boolean onChangeCreationInputChoiceVM(CreationInputChoiceViewModel CreationInputChoiceVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.hasExtraOption) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creationInputChoiceVMTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxcreationInputChoiceVMMultiChoice = false;
        android.view.View.OnClickListener creationInputChoiceVMAddSelectionItemAndroidViewViewOnClickListener = null;
        com.syrorix.databindingtools.LiveListViewModel creationInputChoiceVMSelectionLiveListViewModel = null;
        boolean creationInputChoiceVMRequired = false;
        androidx.recyclerview.widget.RecyclerView.LayoutManager creationInputChoiceVMSelectionLiveListViewModelLayoutManager = null;
        boolean creationInputChoiceVMHasExtraOption = false;
        LiveDataHolder creationInputChoiceVMSelectionLiveListViewModelLiveData = null;
        RecyclerView.ItemDecoration creationInputChoiceVMSelectionLiveListViewModelDecoration = null;
        com.syrorix.questionnaire2.creation.input.CreationInputChoiceViewModel creationInputChoiceVM = mCreationInputChoiceVM;

        // 0x3f covers all six bits. With a null model the locals keep their defaults, so the title
        // is cleared, the switches are unchecked and the add-selection text view gets no click
        // listener.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a hasExtraOption notification sets only 0x10. That fails this 0x22 test and
            // the 0x2f test, so only the 0x32 block rereads the model and only the "others" switch
            // is written. The click listener object is created once and pointed at the current
            // model on each pass.
            if (((dirtyFlags & 0x22L) != 0) && (creationInputChoiceVM != null)) {
                    // read creationInputChoiceVM.title
                    creationInputChoiceVMTitle = creationInputChoiceVM.getTitle();
                    // read creationInputChoiceVM.multiChoice
                    androidxDatabindingViewDataBindingSafeUnboxcreationInputChoiceVMMultiChoice = creationInputChoiceVM.isMultiChoice();
                    // read creationInputChoiceVM.required
                    creationInputChoiceVMRequired = creationInputChoiceVM.isRequired();


                    // read CreationInputChoiceVM::addSelectionItem
                    creationInputChoiceVMAddSelectionItemAndroidViewViewOnClickListener = (((mCreationInputChoiceVMAddSelectionItemAndroidViewViewOnClickListener == null) ? (mCreationInputChoiceVMAddSelectionItemAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCreationInputChoiceVMAddSelectionItemAndroidViewViewOnClickListener).setValue(creationInputChoiceVM));
            }
            // Rereads the nested list model and re-registers slot 0, so observation follows
            // whichever list model the current choice model holds, or stops when there is none.
            if ((dirtyFlags & 0x2fL) != 0) {


                    // read creationInputChoiceVM.selectionLiveListViewModel
                    creationInputChoiceVMSelectionLiveListViewModel = (creationInputChoiceVM != null) ? creationInputChoiceVM.selectionLiveListViewModel : null;
                    updateRegistration(0, creationInputChoiceVMSelectionLiveListViewModel);


                // 0x27 (bits 0, 1, 2, 5) gates the layout manager and decoration, while 0x2b (bits
                // 0, 1, 3, 5) gates the adapter configuration. A layoutManager notification (0x4)
                // therefore leaves the adapter binding alone.
                if (((dirtyFlags & 0x27L) != 0) && (creationInputChoiceVMSelectionLiveListViewModel != null)) {
                    // read creationInputChoiceVM.selectionLiveListViewModel.layoutManager
                    creationInputChoiceVMSelectionLiveListViewModelLayoutManager = creationInputChoiceVMSelectionLiveListViewModel.getLayoutManager();
                    // read creationInputChoiceVM.selectionLiveListViewModel.decoration
                    creationInputChoiceVMSelectionLiveListViewModelDecoration = creationInputChoiceVMSelectionLiveListViewModel.getItemDecoration();
                }

                if (((dirtyFlags & 0x2bL) != 0) && (creationInputChoiceVMSelectionLiveListViewModel != null)) {
                    // read creationInputChoiceVM.selectionLiveListViewModel.liveData
                    creationInputChoiceVMSelectionLiveListViewModelLiveData = creationInputChoiceVMSelectionLiveListViewModel.getAdapterConfig();
                }
            }
            if (((dirtyFlags & 0x32L) != 0) && (creationInputChoiceVM != null)) {
                    // read creationInputChoiceVM.hasExtraOption
                    creationInputChoiceVMHasExtraOption = creationInputChoiceVM.isHasExtraOption();
            }
        }
        // Writes happen only after all reads. Each write uses the same mask as its read block, so
        // a view is written only with values just read, or with the defaults when the model or
        // list model is null.
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPaddingEdit, creationInputChoiceVMTitle);
            this.mboundView3.setOnClickListener(creationInputChoiceVMAddSelectionItemAndroidViewViewOnClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxcreationInputChoiceVMMultiChoice);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, creationInputChoiceVMRequired);
        }
        // Only a full rebind installs the inverse listeners; the other callback arguments are null
        // because nothing else is hooked onto these views here.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPaddingEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPaddingEditandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView5androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.tvFormCreationSelectionsSetOthersSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, tvFormCreationSelectionsSetOthersSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            // When there is no list model, this call and the decoration call below get null
            // values.
            com.syrorix.databindingtools.BindingConstants.bindView(this.rvCreationInputSelections, creationInputChoiceVMSelectionLiveListViewModelLiveData);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            com.syrorix.databindingtools.BindingConstants.setDecoration(this.rvCreationInputSelections, creationInputChoiceVMSelectionLiveListViewModelLayoutManager, creationInputChoiceVMSelectionLiveListViewModelDecoration);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.tvFormCreationSelectionsSetOthersSwitch, creationInputChoiceVMHasExtraOption);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public CreationInputChoiceViewModel value;
        /**
         * Returning null for a null model lets the result go straight to setOnClickListener and
         * clear the listener.
         */
        public OnClickListenerImpl setValue(CreationInputChoiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the model; executeBindings sets value before the listener
            // is attached.
            value.addSelectionItem(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): creationInputChoiceVM.selectionLiveListViewModel
        flag 1 (0x2L): creationInputChoiceVM
        flag 2 (0x4L): creationInputChoiceVM.selectionLiveListViewModel.layoutManager
        flag 3 (0x8L): creationInputChoiceVM.selectionLiveListViewModel.liveData
        flag 4 (0x10L): creationInputChoiceVM.hasExtraOption
        flag 5 (0x20L): null
    flag mapping end*/
}
