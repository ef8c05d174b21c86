/*
 * Binds a DriveSelectionListViewModel to a selection-list screen made of a root ConstraintLayout,
 * two buttons and an included layout_list_live_binding layout that receives the same view model.
 * Setting the view model or calling invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits, builds click listeners that forward to
 * the view model, and pushes the action text and listeners onto the buttons. The included layout
 * keeps its own dirty state, so invalidation, pending-binding checks, the lifecycle owner and
 * execution are each passed on to it.
 */
package com.syrorix.drive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.databindingtools.R;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.drive.BR;
import com.syrorix.drive.selection.DriveSelectionListViewModel;

public class DriveFragmentSelectionListBindingImpl extends DriveFragmentSelectionListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots are mapped from the layout. The root (slot 0) includes
        // layout_list_live_binding, whose binding lands in slot 3, which is why the constructor
        // can cast bindings[3] to LayoutListLiveBindingBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_list_live_binding"},
            new int[] {3},
            new int[] {R.layout.layout_list_live_binding});
        // Null means no view is looked up by id alone; every view used here is reached through its
        // binding slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // variables
    public OnClickListenerImpl mDriveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mDriveSelectionListVMOnOkClickedAndroidViewViewOnClickListener;

    public DriveFragmentSelectionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a four-element array indexed as in
        // sIncludes, which the second constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DriveFragmentSelectionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the view model and slot 1 for the
        // included binding; onFieldChange dispatches on these same indices.
        super(bindingComponent, root, 2
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (LayoutListLiveBindingBinding) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views; setRootTag then marks the
        // root so the binding can be found from it.
        this.btnDriveSelectionListAction.setTag(null);
        this.btnDriveSelectionListCreateFolder.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any earlier bits; 0x4 alone is enough for executeBindings to
                // redo all the view-model work, because mask 0x5 includes it.
                mDirtyFlags = 0x4L;
        }
        // The included layout is invalidated separately because its dirty flags are not part of
        // mDirtyFlags.
        layoutSelectionList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, so a caller waiting for settled views
        // also waits for the list.
        if (layoutSelectionList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.driveSelectionListVM == variableId) {
            setDriveSelectionListVM((DriveSelectionListViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriveSelectionListVM(@Nullable DriveSelectionListViewModel DriveSelectionListVM) {
        // Registers the view model as observed field 0, replacing any earlier one, so its change
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, DriveSelectionListVM);
        this.mDriveSelectionListVM = DriveSelectionListVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveSelectionListVM);
        // A null view model is accepted; executeBindings then clears the text and both listeners.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner as this binding.
        layoutSelectionList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots return false, which means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeDriveSelectionListVM((DriveSelectionListViewModel) object, fieldId);
            case 1 :
                return onChangeLayoutSelectionList((LayoutListLiveBindingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveSelectionListVM(DriveSelectionListViewModel DriveSelectionListVM, int fieldId) {
        // Only whole-object notifications (BR._all) mark the view model dirty. A change reported
        // for any single property id returns false, and the buttons stay as they are until the
        // next whole change or set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSelectionList(LayoutListLiveBindingBinding LayoutSelectionList, int fieldId) {
        // Bit 0x2 records a whole change of the included binding; executeBindings never tests it,
        // because executeBindingsOn rebinds that layout on every pass anyway.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter running during this pass set fresh
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String driveSelectionListActionText = null;
        DriveSelectionListViewModel driveSelectionListVM = mDriveSelectionListVM;
        OnClickListenerImpl driveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 driveSelectionListVMOnOkClickedAndroidViewViewOnClickListener = null;

        // 0x5 is 0x1 (new view model) or 0x4 (invalidateAll). For example, after
        // setDriveSelectionListVM alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so the
        // listeners and text are recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

                if (driveSelectionListVM != null) {
                    // read driveSelectionListVM::onCreateClicked
                    driveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener = mDriveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener;
                    // Each listener object is created once and reused; setValue only swaps the
                    // view model it forwards to.
                    if (driveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener == null) {
                        driveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mDriveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener = driveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener;
                    }
                    driveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener = driveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener.setValue(driveSelectionListVM);
                    // read driveSelectionListVM::onOkClicked
                    driveSelectionListVMOnOkClickedAndroidViewViewOnClickListener = mDriveSelectionListVMOnOkClickedAndroidViewViewOnClickListener;
                    if (driveSelectionListVMOnOkClickedAndroidViewViewOnClickListener == null) {
                        driveSelectionListVMOnOkClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        mDriveSelectionListVMOnOkClickedAndroidViewViewOnClickListener = driveSelectionListVMOnOkClickedAndroidViewViewOnClickListener;
                    }
                    driveSelectionListVMOnOkClickedAndroidViewViewOnClickListener = driveSelectionListVMOnOkClickedAndroidViewViewOnClickListener.setValue(driveSelectionListVM);
                    // read driveSelectionListVM.actionText
                    driveSelectionListActionText = driveSelectionListVM.getActionText();
                }
        }
        // With a null view model the locals keep their null defaults, so both buttons lose their
        // click listeners, the action text becomes null and the included list gets a null view
        // model.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnDriveSelectionListAction.setOnClickListener(driveSelectionListVMOnOkClickedAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.btnDriveSelectionListAction, driveSelectionListActionText);
            this.btnDriveSelectionListCreateFolder.setOnClickListener(driveSelectionListVMOnCreateClickedAndroidViewViewOnClickListener);
            this.layoutSelectionList.setViewModel(driveSelectionListVM);
        }
        // Runs after the included layout has been handed the view model, so its own pass sees the
        // current one.
        executeBindingsOn(layoutSelectionList);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driveSelectionListVM
        flag 1 (0x2L): layoutSelectionList
        flag 2 (0x4L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; setValue replaces it on each rebind.
         */
        public DriveSelectionListViewModel value;
        public OnClickListenerImpl setValue(DriveSelectionListViewModel value) {
            this.value = value;
            // Returning null for a null view model means the button gets no listener at all,
            // rather than one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Hands the clicked view to the view model's create-folder handler.
            this.value.onCreateClicked(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but its clicks go to onOkClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public DriveSelectionListViewModel value;
        public OnClickListenerImpl1 setValue(DriveSelectionListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onOkClicked(arg0); 
        }
    }
}
