/*
 * Binds a LocationFindViewModel to the location find screen. Its only data-driven work is handing
 * that view model to the included list layout's binding and then running that binding's pending
 * work. Bit 0x1 marks a new view model or whole-object change, 0x2 a change reported by the
 * included binding, and 0x4 a full rebind. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each also reach listBinding, so parent and child stay in step.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;

import com.syrorix.databindingtools.BR;

public class ActivityLocationFindBindingImpl extends ActivityLocationFindBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Seven slots in all. setIncludes places layout_list_live_binding inside the root at index
        // 0, with its binding in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0,
                new String[] {"layout_list_live_binding"},
                new int[] {1},
                new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding});
        viewIdMap = new SparseIntArray();
        // Slots 2 to 6 are found by view id.
        viewIdMap.put(R.id.map_location_find, 2);
        viewIdMap.put(R.id.iv_location_find_center, 3);
        viewIdMap.put(R.id.space_location_find_center, 4);
        viewIdMap.put(R.id.iv_location_find_request, 5);
        viewIdMap.put(R.id.group_location_find, 6);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public ActivityLocationFindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public ActivityLocationFindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the view model and 1 for listBinding, matching the two cases
        // in onFieldChange.
        super(bindingComponent, root, 2
                , (Group) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (com.baidu.mapapi.map.MapView) bindings[2]
                , (com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) bindings[1]
                , (android.widget.Space) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so the next executeBindingsOn rewrites it
        // fully.
        listBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the whole screen.
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.locationFindViewModel == variableId) {
            setViewModel((LocationFindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LocationFindViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.locationFindViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((LocationFindViewModel) object, fieldId);
            case 1 :
                return onListBindingChanged((com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelFieldChanged(LocationFindViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    public final boolean onListBindingChanged(LayoutListLiveBindingBinding ListBinding, int fieldId) {
        // Bit 0x2 is outside the 0x5 mask. A change from the list binding therefore does not hand
        // the view model down again; it only leads to executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable
        LocationFindViewModel vm = viewModel;

            // 0x5 is 0x4|0x1. For example, flags 0x1 after setViewModel hand the new model to
            // listBinding, while flags 0x2 alone skip this step.
            if ((dirtyFlags & 0x5L) != 0) {

                this.listBinding.setViewModel(vm);
            }

        // Runs on every pass whatever the flags, so the child's own dirty work is done here.
        executeBindingsOn(listBinding);
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        listBinding.setLifecycleOwner(lifecycleOwner);
    }
}
