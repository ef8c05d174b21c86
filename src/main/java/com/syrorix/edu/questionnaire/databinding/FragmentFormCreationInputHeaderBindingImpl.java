/*
 * Keeps two text fields in a scrolling header form in step with a CreationInputHeaderViewModel, in
 * both directions. Setting the model, or a whole-model change notification, marks dirty flags and
 * schedules a rebind; executeBindings then copies title and greeting into the two edit fields.
 * User edits flow back through the two inverse listeners, which write straight into the model's
 * public fields. The dirty-flag word, guarded by the instance lock, is the state these paths
 * share, and the text watchers are attached only on the full-rebind pass that the constructor's
 * invalidateAll requests.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.InverseBindingListener;

import unnamed.BindingVariables;

public class FragmentFormCreationInputHeaderBindingImpl extends FragmentFormCreationInputHeaderBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mboundView2;
    // Inverse Binding Event Handlers
    public InverseBindingListener titleEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the title field's text changes once its watcher is attached; edits made while
        // no model is set are dropped by the null check below.
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.title
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleEditOf(FragmentFormCreationInputHeaderBindingImpl.this));
            // viewModel
            com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.title = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for the second field; its text lands in greeting, which executeBindings reads
     * back into that field.
     */
    public InverseBindingListener descriptionEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.greeting
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionEditOf(FragmentFormCreationInputHeaderBindingImpl.this));
            // viewModel
            com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.greeting = callbackArg_0;
            }
        }
    };
    // End of Inverse Binding Event Handlers

    public FragmentFormCreationInputHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated layout and returns the three tagged views as indices 0 to
        // 2, which the other constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public static AppCompatEditText titleEditOf(FragmentFormCreationInputHeaderBindingImpl impl) {
        return impl.mboundView1;
    }

    public static AppCompatEditText descriptionEditOf(FragmentFormCreationInputHeaderBindingImpl impl) {
        return impl.mboundView2;
    }

    public FragmentFormCreationInputHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0, which setViewModel uses to
        // observe the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Requests the first full bind, so the text watchers are attached even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing is enough because 0x2 alone falls under every mask
                // in executeBindings, so one full pass also covers any pending model change.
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
        if (BindingVariables.headerViewModel == variableId) {
            setViewModel((com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel ViewModel) {
        // Moves the change listener in slot 0 from the previous model to the new one, so later
        // notifications from it reach onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 re-reads title and greeting under the 0x3 mask but leaves the text watchers
            // alone, since the inverse listeners read mViewModel at change time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.headerViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel ViewModel, int fieldId) {
        // Only a whole-object notification marks the model dirty; a notification for any single
        // property returns false and schedules no rebind, because title and greeting are read as
        // plain fields.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while bindings run sets
            // fresh flags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelGreeting = null;
        com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel viewModel = mViewModel;

        // With no model both values stay null and are still pushed to the two fields below.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.greeting
                    viewModelGreeting = viewModel.greeting;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGreeting);
        }
        // Example: after the constructor the flags are 0x2, so this pass sets both texts under 0x3
        // and attaches the watchers; a later setViewModel sets only 0x1, which updates the texts
        // but skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionEditandroidTextAttrChanged);
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
