/*
 * Binds the form-creation type list screen by handing its CreationTypeListViewModel to an included
 * live-list layout; this binding sets no view properties of its own. Setting the model or a
 * whole-model change marks a bit and requests a rebind, and executeBindings then passes the model
 * down and runs the nested binding. Invalidation, pending-work checks and the lifecycle owner are
 * all forwarded to the nested binding.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.databindingtools.R;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.questionnaire.creation.CreationTypeListViewModel;

import unnamed.BindingVariables;

public class FragmentFormCreationTypesBindingImpl extends FragmentFormCreationTypesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the inner LinearLayout in slot 1, and its binding is slot 2.
        sIncludes.setIncludes(1,
                new String[] {"layout_list_live_binding"},
                new int[] {2},
                new int[] {R.layout.layout_list_live_binding});
        sViewsWithIds = null;
    }
    // Stale state flags for reuse
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @Nullable
    public final LayoutListLiveBindingBinding mboundView2;

    public FragmentFormCreationTypesBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentFormCreationTypesBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LayoutListLiveBindingBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so the next pass passes the model down even if it has
            // not changed.
            mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the nested list binding still has some, even if this one is
        // clean.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.creationTypeListViewModel == variableId) {
            setViewModel((CreationTypeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(
            @Nullable CreationTypeListViewModel ViewModel) {
        // Observation in slot 0 sends the model's notifications to onTypeListChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.creationTypeListViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTypeListChange((CreationTypeListViewModel) object,
                        fieldId);
        }
        return false;
    }

    /**
     * Only whole-object changes (_all) matter here because the model is only passed through; other
     * property ids return false.
     */
    public final boolean onTypeListChange(
            CreationTypeListViewModel TypeList, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreationTypeListViewModel typeListViewModel = mViewModel;

        // Either bit forwards the model; a null model is passed down as null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setViewModel(typeListViewModel);
        }
        // Runs on every pass, so the nested binding's own pending work is applied even when this
        // one had no bits set.
        executeBindingsOn(mboundView2);
    }
}
