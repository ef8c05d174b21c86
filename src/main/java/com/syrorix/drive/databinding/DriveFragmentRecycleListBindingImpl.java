/*
 * Binds a recycle-list screen's view model to a search field, a cancel button and an included list
 * layout. The included layout keeps its own binding and receives the same model. Dirty flags
 * decide the work done in each pass: 0x1 is set when the model changes and 0x2 on full
 * invalidation. The cancel button's listener and the focus-driven visibility wiring are applied
 * only on full invalidation. The search listener and the included binding's model are refreshed
 * whenever the model changes. Clicks on cancel come back through _internalCallbackOnClick, which
 * calls cancelClicked on the current model.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.drive.BR;

public class DriveFragmentRecycleListBindingImpl extends DriveFragmentRecycleListBinding implements com.syrorix.drive.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 9 binding slots; index 3 is the FrameLayout that includes
        // layout_list_live_binding_merge, and that include's own binding is stored at index 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"layout_list_live_binding_merge"},
            new int[] {4},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_merge});
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no expressions; they are mapped to slots 5 to 8 so the base
        // constructor can receive them.
        sViewsWithIds.put(com.syrorix.drive.R.id.layout_search_bar, 5);
        sViewsWithIds.put(com.syrorix.drive.R.id.tv_recycle_list_info_1, 6);
        sViewsWithIds.put(com.syrorix.drive.R.id.tv_recycle_list_info_2, 7);
        sViewsWithIds.put(com.syrorix.drive.R.id.tv_recycle_list_info_3, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView3;
    /**
     * The included list layout's binding; this class forwards invalidation, pending checks,
     * lifecycle owner and execution to it.
     */
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding mboundView31;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public DriveFragmentRecycleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DriveFragmentRecycleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the cancel button is bindings[2], while the
        // search field is bindings[1].
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.btnCancel.setTag(null);
        this.etSearchView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding) bindings[4];
        // Registering the include as a contained binding ties it to this binding's rebind
        // handling.
        setContainedBinding(this.mboundView31);
        setRootTag(root);
        // listeners
        mCallback3 = new com.syrorix.drive.generated.callback.OnClickListener(this, 1);
        // mCallback3 is assigned before this call, so the pass that applies flag 0x2 finds the
        // listener already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so its views are rewritten along with this binding's
        // own views.
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the included binding counts as pending here too.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than recycleListVM returns false and is ignored.
        if (BR.recycleListVM == variableId) {
            setRecycleListVM((com.syrorix.drive.recycle.RecycleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecycleListVM(@Nullable com.syrorix.drive.recycle.RecycleListViewModel RecycleListVM) {
        // Slot 0 observes the model, and onFieldChange case 0 receives its notifications.
        updateRegistration(0, RecycleListVM);
        this.mRecycleListVM = RecycleListVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recycleListVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the include observe lifecycle-aware data with the same
        // owner.
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecycleListVM((com.syrorix.drive.recycle.RecycleListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecycleListVM(com.syrorix.drive.recycle.RecycleListViewModel RecycleListVM, int fieldId) {
        // Only _all causes a rebind; any notification for a single property returns false.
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
            // The flags are taken and cleared under the lock, so changes that come in during the
            // pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.drive.recycle.RecycleListViewModel recycleListVM = mRecycleListVM;

        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // These two wirings do not depend on the model, so they run only on full invalidation
            // (0x2). A model swap (0x1) skips them because 0x1 & 0x2 = 0.
            this.btnCancel.setOnClickListener(mCallback3);
            com.syrorix.edu.base.BaseBindAdapter.bindViewVisibilityByFocusChanged(this.etSearchView, this.btnCancel);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setRecycleListVM leaves flags at 0x1, and 0x1 & 0x3 is nonzero, so the
            // search listener and the include's model are both rebound. A null model is passed
            // through as null.
            com.syrorix.edu.base.BaseBindAdapter.setOnSearchInSoftKeyboardListener(this.etSearchView, recycleListVM);
            this.mboundView31.setViewModel(recycleListVM);
        }
        // This runs after setViewModel, so the include's pass sees the model just assigned.
        executeBindingsOn(mboundView31);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // recycleListVM
        com.syrorix.drive.recycle.RecycleListViewModel recycleListVM = mRecycleListVM;
        // recycleListVM != null
        boolean recycleListVMJavaLangObjectNull = false;



        // The model is copied into a local first, so the null check and the call below use the
        // same reference. With no model, a click does nothing. sourceId is not checked, because
        // mCallback3 is the only callback.
        recycleListVMJavaLangObjectNull = (recycleListVM) != (null);
        if (recycleListVMJavaLangObjectNull) {



            recycleListVM.cancelClicked(etSearchView);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recycleListVM
        flag 1 (0x2L): null
    flag mapping end*/
}
