/*
 * Binds a scrolling rating-question editor to a CreationInputRatingViewModel: a content text
 * field, a required switch, a label that shows selectedLabel and forwards clicks to
 * onSubTypeClick, and an included rating-item layout fed by the model's nested rating input. Model
 * changes set dirty bits and request a rebind; executeBindings reads only the values whose masks
 * match, pushes them into the views, then runs the included binding. Two inverse listeners write
 * typed text and switch state back to the model. Invalidation, pending-state checks and the
 * lifecycle owner are all forwarded to the included binding, so both layouts update together.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.questionnaire.creation.input.CreationInputViewModel;

import unnamed.BindingVariables;

public class FragmentFormCreationInputRatingBindingImpl extends FragmentFormCreationInputRatingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included rating layout is registered inside the view at index 1, and its binding
        // lands in slot 5 of the six-entry bindings array the constructor receives.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"list_item_form_input_rating"},
            new int[] {5},
            new int[] {com.syrorix.edu.questionnaire.R.layout.list_item_form_input_rating});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the included rating layout; the parent sets its model and executes it at the end
     * of each pass.
     */
    @Nullable
    public final com.syrorix.edu.questionnaire.databinding.ListItemFormInputRatingBinding mboundView5;
    @NonNull
    public final android.widget.Switch mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    public RatingClickListener mViewModelSubtypeClickAndroi;
    // Inverse Binding Event Handlers
    public InverseBindingListener textListener = new InverseBindingListener() {
        // Attached to contentEdit on the full-rebind pass only; it reads the current model at each
        // change, so replacing the model needs no re-attachment, and with no model the text is
        // dropped.
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.content
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
            CreationInputViewModel viewModel = FragmentFormCreationInputRatingBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setContent(callbackArg_0);
            }
        }
    };
    /**
     * Fires from the required switch's checked-state listener; with no model set, the new state is
     * dropped.
     */
    public InverseBindingListener mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back to viewModel.required
            boolean callbackArg_0 = requiredSwitchOf(FragmentFormCreationInputRatingBindingImpl.this).isChecked();
            CreationInputViewModel viewModel = FragmentFormCreationInputRatingBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setRequired(callbackArg_0);
            }
        }
    };

    public FragmentFormCreationInputRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six tagged views come back as indices 0 to 5; index 2 goes to the parent as
        // contentEdit and index 5 is the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public static Switch requiredSwitchOf(FragmentFormCreationInputRatingBindingImpl impl) {
        return impl.mboundView3;
    }

    public FragmentFormCreationInputRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the nested rating input and slot 1 to the
        // model, matching the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        this.contentEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Switch) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.syrorix.edu.questionnaire.databinding.ListItemFormInputRatingBinding) bindings[5];
        // Links the included binding to this one, so its rebind requests go through the parent.
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every mask in executeBindings, so one pass re-reads all model
                // values and also attaches the watchers.
                mDirtyFlags = 0x8L;
        }
        // The included layout is invalidated too, so its own views are refreshed in the same
        // round.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for the whole layout.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.ratingViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputRatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.creation.input.CreationInputRatingViewModel ViewModel) {
        // Slot 1 watches the model. 0x2 then re-reads the label, content, required state, click
        // target and rating input, since it lies under the 0xe, 0xa and 0xb masks, but it skips
        // the watcher setup that sits under 0x8.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.ratingViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the model's nested rating input, registered during executeBindings
                // rather than in setViewModel.
                return onChangeInputRating((com.syrorix.edu.questionnaire.input.RatingInputViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.syrorix.edu.questionnaire.creation.input.CreationInputRatingViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInputRating(com.syrorix.edu.questionnaire.input.RatingInputViewModel InputRating, int fieldId) {
        // A whole-object change of the rating input sets 0x1, which only the 0xb mask includes, so
        // the pass fetches the rating input again and hands it to the included binding.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.edu.questionnaire.creation.input.CreationInputRatingViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.selectedLabel) {
            synchronized(this) {
                    // 0x4 falls only under the 0xe mask, so a selectedLabel notification re-reads
                    // selectedLabel alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id returns false, so no rebind is requested.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes lifecycle-aware data with the same owner.
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedLabel = null;
        com.syrorix.edu.questionnaire.creation.input.CreationInputRatingViewModel viewModel = this.viewModel;
        java.lang.String viewModelContent = null;
        com.syrorix.edu.questionnaire.input.RatingInputViewModel ratingInputViewModel = null;
        android.view.View.OnClickListener viewModelSubtypeClickAndroi = null;
        boolean viewModelRequired = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xe covers a new model, the selectedLabel property and a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedLabel
                        viewModelSelectedLabel = viewModel.getSelectedLabel();
                    }
            }
            if ((dirtyFlags & 0xaL) != 0) {

                    // The listener object is created once and reused, so a new model only swaps
                    // its target; with no model this variable stays null, which removes the
                    // label's click listener below.
                    if (viewModel != null) {
                        // read (viewModel)::subtypeClick
                        viewModelSubtypeClickAndroi = (((mViewModelSubtypeClickAndroi == null) ? (mViewModelSubtypeClickAndroi = new RatingClickListener()) : mViewModelSubtypeClickAndroi).setValue(viewModel));
                        // read viewModel.required
                        viewModelRequired = viewModel.isRequired();
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ratingInput
                        ratingInputViewModel = viewModel.getRatingInput();
                    }
                    // Runs even when the value is null, which drops the watch on the previous
                    // rating input; a new rating input is observed through slot 0.
                    updateRegistration(0, ratingInputViewModel);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelContent);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelRequired);
            this.mboundView4.setOnClickListener(viewModelSubtypeClickAndroi);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: a selectedLabel notification gives flags 0x4, which misses 0xb, so the
            // included binding keeps its current model.
            this.mboundView5.setViewModel(ratingInputViewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSelectedLabel);
        }
        // Runs the included binding's pending work now, after its model was set above, so both
        // layouts show the same state when this pass ends.
        executeBindingsOn(mboundView5);
    }
    // callback impls
    public static class RatingClickListener implements android.view.View.OnClickListener{
        public com.syrorix.edu.questionnaire.creation.input.CreationInputRatingViewModel value;
        /**
         * Returning null for a null model lets the caller clear the click listener in one
         * expression; otherwise clicks reach the latest model's onSubTypeClick.
         */
        public RatingClickListener setValue(com.syrorix.edu.questionnaire.creation.input.CreationInputRatingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.onSubTypeClick(arg0); 
        }
    }
    // dirty flags: 0x1 rating input, 0x2 view model, 0x4 selectedLabel property, 0x8 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
