/*
 * Wires the classify-types dialog to its view model through a nested list binding. The constructor
 * maps the layout into four slots: 0 is the root ConstraintLayout, 1 the included list binding, 2
 * the title and 3 the close icon. It then marks everything dirty. Setting the view model registers
 * it for change callbacks, sets a dirty bit and requests a rebind. executeBindings clears the bits
 * under the same lock, passes the view model to the included binding and runs that binding's
 * updates.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.BR;
import com.syrorix.drive.R;

public class DriveDialogClassifyTypesBindingImpl extends DriveDialogClassifyTypesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in total; the include sitting under root index 0 is given slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding"},
            new int[] {1},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        // These indices must match the casts of bindings[2] and bindings[3] in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sort_types_title, 2);
        sViewsWithIds.put(R.id.iv_sort_types_close, 3);
    }
    // views
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

    public DriveDialogClassifyTypesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DriveDialogClassifyTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 gives a single observable slot, and setClassifyVM registers the view model in
        // it as slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[1];
        // Links the included binding to this one so it is treated as part of this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag in the mapping below; executeBindings tests 0x3, so this
                // alone forces the view model to be pushed on the first pass, even when it is
                // still null.
                mDirtyFlags = 0x2L;
        }
        // The included binding is reset as well, so both rebind together.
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
        // Work still pending in the included binding also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the classifyVM id is accepted; any other id returns false and changes nothing.
        if (BR.classifyVM == variableId) {
            setClassifyVM((com.syrorix.drive.classify.DriveClassifyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClassifyVM(@Nullable com.syrorix.drive.classify.DriveClassifyListViewModel ClassifyVM) {
        // Moves observable slot 0 to the new view model, so changes on the old one no longer mark
        // this binding dirty.
        updateRegistration(0, ClassifyVM);
        this.mClassifyVM = ClassifyVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classifyVM);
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
                return onChangeClassifyVM((com.syrorix.drive.classify.DriveClassifyListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClassifyVM(com.syrorix.drive.classify.DriveClassifyListViewModel ClassifyVM, int fieldId) {
        // Only a whole-object change sets the dirty bit; a change to a single property returns
        // false and triggers no rebind here.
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
            // Taking and clearing the flags in one locked step means any change made after this
            // point sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.drive.classify.DriveClassifyListViewModel classifyVM = mClassifyVM;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, which is not
        // zero, so the included binding gets the view model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setViewModel(classifyVM);
        }
        // Runs on every pass, so the included binding can flush its own pending changes even when
        // this binding's flags are clear.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): classifyVM
        flag 1 (0x2L): null
    flag mapping end*/
}
