/*
 * Binds the rating creation screen to a CreationInputRatingViewModel and to a nested rating view
 * model that the creation model supplies. The title edit field and the required switch are two-way
 * bound, a text view shows the chosen subtype and calls subTypeClicked on tap, and an included
 * layout inside the LinearLayout receives the nested model. The nested model is observed as local
 * field 0 and the creation model as local field 1; their change callbacks set bits that
 * executeBindings reads to pick which views to refresh. Invalidation, pending checks, lifecycle
 * owner and execution are all forwarded to the included binding so the two stay in step.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.input.CreationInputRatingViewModel;
import com.syrorix.questionnaire2.input.RatingInputViewModel;

public class QuesFragmentCreationInputRatingBindingImpl extends QuesFragmentCreationInputRatingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots are reserved: views 0 to 4 are the tagged views and the edit field,
        // and the layout included under view 1 has its binding stored at index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"ques_list_item_input_rating_creation_view"},
            new int[] {5},
            new int[] {R.layout.ques_list_item_input_rating_creation_view});
        sViewsWithIds = null;
    }
    // listeners
    public OnClickListenerImpl mCreationInputRatingVMSubTypeClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener etPaddingEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CreationInputViewModel.title
            //         is creationInputRatingVM.setTitle((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPaddingEdit);
            // localize variables for thread safety
            // creationInputRatingVM
            CreationInputRatingViewModel creationInputRatingVM = mCreationInputRatingVM;
            // creationInputRatingVM != null
            boolean creationInputRatingVMJavaLangObjectNull = false;

            creationInputRatingVMJavaLangObjectNull = (creationInputRatingVM) != (null);
            if (creationInputRatingVMJavaLangObjectNull) {
                creationInputRatingVM.setTitle(callbackArg_0);
            }
        }
    };
    /**
     * Mirrors the switch's checked state into setRequired on the model whenever the user toggles
     * it. It is skipped while no model is set.
     */
    public InverseBindingListener mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of CreationInputViewModel.required
            //         is creationInputRatingVM.setRequired((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            // creationInputRatingVM
            CreationInputRatingViewModel creationInputRatingVM = mCreationInputRatingVM;
            // creationInputRatingVM != null
            boolean creationInputRatingVMJavaLangObjectNull = false;

            creationInputRatingVMJavaLangObjectNull = (creationInputRatingVM) != (null);
            if (creationInputRatingVMJavaLangObjectNull) {
                creationInputRatingVM.setRequired(callbackArg_0);
            }
        }
    };
    // Field id marked as dirty if the bound field changes.
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @Nullable
    public final QuesListItemInputRatingCreationViewBinding mboundView11;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final Switch mboundView4;

    public QuesFragmentCreationInputRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of six matches the slots reserved in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCreationInputRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed local fields, and hands the edit field at index 2 to the parent so
        // it is exposed as etPaddingEdit.
        super(bindingComponent, root, 2
            ,(AppCompatEditText) bindings[2]
            );
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (QuesListItemInputRatingCreationViewBinding) bindings[5];
        // Registers the included binding as a child so it is invalidated and executed together
        // with this one.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Switch) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means a full refresh. It is inside every mask used in executeBindings
                // and is the only bit that installs the text and checked listeners.
                mDirtyFlags = 0x8L;
        }
        // The included layout is also refreshed in full.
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
        // Pending work in the included layout counts as pending here too.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the creationInputRatingVM id is handled; other ids return false.
        if (BR.creationInputRatingVM == variableId) {
            setCreationInputRatingVM((CreationInputRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreationInputRatingVM(@Nullable CreationInputRatingViewModel CreationInputRatingVM) {
        // The creation model is observed as local field 1. Bit 0x2 then rereads its nested model,
        // subtype, title, required state and click listener.
        updateRegistration(1, CreationInputRatingVM);
        this.mCreationInputRatingVM = CreationInputRatingVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.creationInputRatingVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes under the same lifecycle as this
        // one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested RatingInputViewModel registered in executeBindings; local
        // field 1 is the creation model.
        switch (localFieldId) {
            case 0 :
                return onChangeCreationInputRatingVMInputViewModel((RatingInputViewModel) object, fieldId);
            case 1 :
                return onChangeCreationInputRatingVM((CreationInputRatingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any change on the nested model sets 0x1, which only mask 0xb contains. The next run
     * therefore rereads the nested model and passes it to the included layout without touching the
     * title, subtype or switch.
     */
    private boolean onChangeCreationInputRatingVMInputViewModel(RatingInputViewModel CreationInputRatingVMInputViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to every property sets 0x2 and refreshes all model-driven views, while a
     * selectedSubTypeValue change sets only 0x4. Other ids are ignored.
     */
    private boolean onChangeCreationInputRatingVM(CreationInputRatingViewModel CreationInputRatingVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes that arrive during the run mark
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String creationInputRatingVMSelectedSubTypeValue = null;
        RatingInputViewModel creationInputRatingVMInputViewModel = null;
        CreationInputRatingViewModel creationInputRatingVM = mCreationInputRatingVM;
        String creationInputRatingVMTitle = null;
        View.OnClickListener creationInputRatingVMSubTypeClickedAndroidViewViewOnClickListener = null;
        boolean creationInputRatingVMRequired = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // For example, a selectedSubTypeValue change leaves dirtyFlags at 0x4. Since 0x4 &
                // 0xb = 0 and 0x4 & 0xa = 0, only the 0xe branch runs and just the subtype text is
                // refreshed.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (creationInputRatingVM != null) {
                        // read creationInputRatingVM.inputViewModel
                        creationInputRatingVMInputViewModel = creationInputRatingVM.getInputViewModel();
                    }
                    // Re-registers local field 0 against whatever nested model is current, null
                    // included, so its change callbacks follow a model swap.
                    updateRegistration(0, creationInputRatingVMInputViewModel);
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    if (creationInputRatingVM != null) {
                        // read creationInputRatingVM.selectedSubTypeValue
                        creationInputRatingVMSelectedSubTypeValue = creationInputRatingVM.getSelectedSubTypeValue();
                    }
                }

                // Mask 0xa matches only when the creation model itself was set or invalidated, or
                // a full refresh is running; the title, required flag and click listener are read
                // only then.
                if ((dirtyFlags & 0xaL) != 0) {
                    // With no model these stay null or false, which clears the title, removes the
                    // click listener and unchecks the switch.
                    if (creationInputRatingVM != null) {
                        // read creationInputRatingVM::subTypeClicked
                        creationInputRatingVMSubTypeClickedAndroidViewViewOnClickListener = (((mCreationInputRatingVMSubTypeClickedAndroidViewViewOnClickListener == null) ? (mCreationInputRatingVMSubTypeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCreationInputRatingVMSubTypeClickedAndroidViewViewOnClickListener).setValue(creationInputRatingVM));
                        // read creationInputRatingVM.required
                        creationInputRatingVMRequired = creationInputRatingVM.isRequired();
                        // read creationInputRatingVM.title
                        creationInputRatingVMTitle = creationInputRatingVM.getTitle();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.etPaddingEdit, creationInputRatingVMTitle);
            this.mboundView3.setOnClickListener(creationInputRatingVMSubTypeClickedAndroidViewViewOnClickListener);
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, creationInputRatingVMRequired);
        }
        // Listeners are attached only on a full refresh, so ordinary model updates do not
        // reinstall them.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPaddingEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPaddingEditandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The nested model is handed to the included layout before executeBindingsOn runs it
            // below, so its views show the new model in the same pass.
            this.mboundView11.setRatingInputVM(creationInputRatingVMInputViewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, creationInputRatingVMSelectedSubTypeValue);
        }
        // Runs the included binding's own pending work after this binding's values are in place.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public CreationInputRatingViewModel value;
        public OnClickListenerImpl setValue(CreationInputRatingViewModel value) {
            this.value = value;
            // Returns null for a null model so that no click listener is installed.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the tap and the tapped view to the model's subTypeClicked.
            this.value.subTypeClicked(arg0); 
        }
    }
}
