/*
 * Binds a CountListViewModel into the count-list layout, whose root FrameLayout contains one
 * included list layout with its own binding. Setting the model, or a whole-object change
 * notification from it, sets a dirty bit and requests a rebind. executeBindings then hands the
 * model to the included binding and runs that binding's pending work. Dirty bits are read and
 * cleared under the instance lock. The lifecycle owner and invalidation are forwarded to the
 * included binding so both refresh together.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.databindingtools.R;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.count.CountListViewModel;

public class QuesFragmentCountListBindingImpl extends QuesFragmentCountListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: the included layout sits inside the view at index 0 and its binding
        // is stored at slot 1, which the constructor reads back.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding_max_height"},
            new int[] {1},
            new int[] {R.layout.layout_list_live_binding_max_height});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView01;

    public QuesFragmentCountListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public QuesFragmentCountListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, reserved for the view model and used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate bit 0x2, so the first
        // executeBindings pushes the model to the included layout even when it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the countListVM id is accepted; any other id returns false and changes nothing.
        if (BR.countListVM == variableId) {
            setCountListVM((CountListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCountListVM(@Nullable CountListViewModel CountListVM) {
        // Moves the change listener from the previous model to this one, or drops it when the new
        // model is null.
        updateRegistration(0, CountListVM);
        this.mCountListVM = CountListVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countListVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountListVM((CountListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountListVM(CountListViewModel CountListVM, int fieldId) {
        // Only whole-object notifications mark the model dirty; a change to a single property
        // returns false and causes no rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags while holding the lock lets changes that arrive during this pass
            // set bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        CountListViewModel countListVM = mCountListVM;

        // 0x3 covers the model bit and the invalidate bit; e.g. after setCountListVM the flags are
        // 0x1, 0x1 & 0x3 is nonzero, so the included binding receives the model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setViewModel(countListVM);
        }
        // Runs the included binding's own pending bindings on every pass, even when this binding
        // changed nothing.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countListVM
        flag 1 (0x2L): null
    flag mapping end*/
}
