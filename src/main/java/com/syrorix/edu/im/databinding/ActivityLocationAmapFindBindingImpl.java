/*
 * Concrete binding for the location-find layout. mapBindings collects four views by id, with slot
 * 0 the root ConstraintLayout and slots 1 to 3 the map and the two image views, and hands them to
 * the base constructor. A dirty-flag word records pending work: invalidateAll and a whole-object
 * change of the view model set bits, and executeBindings just clears them without updating any
 * view.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;

public class ActivityLocationAmapFindBindingImpl extends ActivityLocationAmapFindBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers match the indices the constructor reads from bindings.
        sViewsWithIds.put(com.syrorix.edu.im.R.id.map_location_find, 1);
        sViewsWithIds.put(com.syrorix.edu.im.R.id.iv_location_find_center, 2);
        sViewsWithIds.put(com.syrorix.edu.im.R.id.iv_location_find_request, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLocationAmapFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityLocationAmapFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the view model, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.baidu.mapapi.map.MapView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so that bind can find this binding later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 from the mapping below; requestRebind schedules executeBindings.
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
        // Any other variable id returns false, and nothing is set.
        if (BR.locationFindVM == variableId) {
            setLocationFindVM((LocationFindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocationFindVM(@Nullable LocationFindViewModel LocationFindVM) {
        // Only stores the reference; no flag is set and no rebind is requested here.
        this.mLocationFindVM = LocationFindVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocationFindVM((LocationFindViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationFindVM(LocationFindViewModel LocationFindVM, int fieldId) {
        // Only a BR._all notification marks the model dirty; any other field id returns false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer sets all bits, but it runs before the constructor body, where invalidateAll
     * replaces the value with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationFindVM
        flag 1 (0x2L): null
    flag mapping end*/
}
