/*
 * Binds a CreationTypeListViewModel to a layout made of two LinearLayouts; the inner one hosts an
 * included list binding, mboundView11. The view model is the only bound value, and its whole job
 * here is to be handed to the included binding's setViewModel. Bit 0x1 in mDirtyFlags marks a new
 * or wholly changed view model and 0x2 a full invalidation. executeBindings takes and clears the
 * bits, forwards the view model when either bit is set, and then runs the included binding.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesFragmentCreationTypesBindingImpl extends QuesFragmentCreationTypesBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots are mapped; the view in slot 1 hosts one included layout, whose binding
        // lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"layout_list_live_binding"},
            new int[] {2},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding mboundView11;

    public QuesFragmentCreationTypesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-element array in slot order, which the other constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCreationTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model, at local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Runs last so the first binding pass forwards the current view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidation always
                // forwards the view model.
                mDirtyFlags = 0x2L;
        }
        // The included binding has its own flags and is invalidated separately.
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the creationTypeListVM id is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.creationTypeListVM == variableId) {
            setCreationTypeListVM((com.syrorix.questionnaire2.creation.CreationTypeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreationTypeListVM(@Nullable com.syrorix.questionnaire2.creation.CreationTypeListViewModel CreationTypeListVM) {
        // Moves observation at local id 0 to the new view model; passing null stops observation.
        updateRegistration(0, CreationTypeListVM);
        this.mCreationTypeListVM = CreationTypeListVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creationTypeListVM);
        // Schedules the rebind; the view model reaches the included binding only in
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCreationTypeListVM((com.syrorix.questionnaire2.creation.CreationTypeListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreationTypeListVM(com.syrorix.questionnaire2.creation.CreationTypeListViewModel CreationTypeListVM, int fieldId) {
        // Only whole-object changes trigger a rebind. Single-property notifications return false,
        // since nothing here reads individual properties.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes made during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.questionnaire2.creation.CreationTypeListViewModel creationTypeListVM = mCreationTypeListVM;
        // Example: after setCreationTypeListVM the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // new view model, even null, is forwarded.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView11.setViewModel(creationTypeListVM);
        }
        // The included binding runs its own pending work on every pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
