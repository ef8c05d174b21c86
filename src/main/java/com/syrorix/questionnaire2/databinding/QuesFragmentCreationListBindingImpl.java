/*
 * Binds a CreationListViewModel to a creation-list screen: a ConstraintLayout, save and next
 * TextViews, and a FrameLayout that hosts an included list binding, mboundView11. Setting the view
 * model, or a change notification from it, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, reads the empty visibility and the two click
 * handlers from the view model, pushes them into the views, and runs the included binding. Bit 0x1
 * marks the view-model reference, 0x2 its emptyVisibility property, and 0x4 a full invalidation.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesFragmentCreationListBindingImpl extends QuesFragmentCreationListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots are mapped; the view in slot 1 hosts one included layout, whose
        // binding lands in slot 4 and is read back by the constructor as mboundView11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_list_live_binding_merge"},
            new int[] {4},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_merge});
        // Null because no extra views with ids need mapping beyond the tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView1;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding mboundView11;
    // variables
    public OnClickListenerImpl mCreationListVMSaveClickedAndroidViewViewOnClickListener;
    /**
     * Listener holders are created lazily in executeBindings and then reused, being re-pointed at
     * whatever view model is current.
     */
    public OnClickListenerImpl1 mCreationListVMNextClickedAndroidViewViewOnClickListener;

    public QuesFragmentCreationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 5-element array in slot order, which the
        // other constructor casts element by element.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCreationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, registered under
        // local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag drops the marker that was used to find the view during mapping.
        this.layoutListBinding.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.tvFormCreationNext.setTag(null);
        this.tvFormCreationSave.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings sets every view from the current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit set here, and both masks in executeBindings (0x7 and 0x5)
                // include it, so a full invalidation runs every block; overwriting the earlier
                // bits loses nothing.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty flags, so it must be invalidated separately.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the included binding reports pending work.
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
        // Only the creationListVM id is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.creationListVM == variableId) {
            setCreationListVM((com.syrorix.questionnaire2.creation.CreationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreationListVM(@Nullable com.syrorix.questionnaire2.creation.CreationListViewModel CreationListVM) {
        // Moves observation at local id 0 to the new view model, so its property changes reach
        // onFieldChange; passing null drops the observation.
        updateRegistration(0, CreationListVM);
        this.mCreationListVM = CreationListVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creationListVM);
        // Only schedules the rebind; views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the included binding uses it too.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field, so any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCreationListVM((com.syrorix.questionnaire2.creation.CreationListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreationListVM(com.syrorix.questionnaire2.creation.CreationListViewModel CreationListVM, int fieldId) {
        // A whole-object change is treated like a new view model (0x1); an emptyVisibility change
        // sets only 0x2, so just the visibility gets refreshed. Returning true asks the base class
        // to rebind; other properties are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.syrorix.databindingtools.BR.emptyVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.questionnaire2.creation.CreationListViewModel creationListVM = mCreationListVM;
        // Defaults are used when the view model is null: visibility 0, which is View.VISIBLE, and
        // null listeners, which clear the click handlers.
        int creationListVMViewVisible = 0;
        android.view.View.OnClickListener creationListVMNextClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener creationListVMSaveClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 creationListVMNextClickedAndroidViewViewOnClickListenerSetValue = null;

        // Mask 0x7 matches any bit. Example: a lone emptyVisibility change gives 0x2, so 0x2 & 0x7
        // is nonzero but 0x2 & 0x5 is zero; only the visibility updates and the listeners stay as
        // they are.
        if ((dirtyFlags & 0x7L) != 0) {



                if (creationListVM != null) {
                    // read creationListVM.viewVisible
                    creationListVMViewVisible = creationListVM.getEmptyVisibility();
                }
        }
        // Mask 0x5 matches a new view-model reference or a full invalidation, the only cases in
        // which the listeners and child view model can change.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each holder is created once; setValue stores the view model and returns the same
                // holder, so the views get the same listener object on every pass.
                if (creationListVM != null) {
                    // read creationListVM::saveClicked
                    creationListVMSaveClickedAndroidViewViewOnClickListener = ((mCreationListVMSaveClickedAndroidViewViewOnClickListener == null) ? (mCreationListVMSaveClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCreationListVMSaveClickedAndroidViewViewOnClickListener).setValue(creationListVM);
                    // read creationListVM::nextClicked
                    creationListVMNextClickedAndroidViewViewOnClickListenerSetValue = mCreationListVMNextClickedAndroidViewViewOnClickListener;
                    if (creationListVMNextClickedAndroidViewViewOnClickListenerSetValue == null) {
                        creationListVMNextClickedAndroidViewViewOnClickListenerSetValue = (mCreationListVMNextClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1());
                    }
                    creationListVMNextClickedAndroidViewViewOnClickListener = creationListVMNextClickedAndroidViewViewOnClickListenerSetValue.setValue(creationListVM);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The visibility int goes to layoutListBinding, the view the superclass keeps under
            // that name.
            this.layoutListBinding.setVisibility(creationListVMViewVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The included binding receives the same view model, which may be null.
            this.mboundView11.setViewModel(creationListVM);
            this.tvFormCreationNext.setOnClickListener(creationListVMNextClickedAndroidViewViewOnClickListener);
            this.tvFormCreationSave.setOnClickListener(creationListVMSaveClickedAndroidViewViewOnClickListener);
        }
        // Runs the included binding's pending work on every pass, whatever this binding's own
        // flags say.
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.creation.CreationListViewModel value;
        /**
         * Returning null for a null view model leaves the view with no listener instead of one
         * that would dereference null on click.
         */
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.creation.CreationListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view model's saveClicked.
            this.value.saveClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.creation.CreationListViewModel value;
        /**
         * Same contract as the save holder, but clicks go to nextClicked.
         */
        public OnClickListenerImpl1 setValue(com.syrorix.questionnaire2.creation.CreationListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.nextClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
