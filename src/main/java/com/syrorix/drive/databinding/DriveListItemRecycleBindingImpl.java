/*
 * Concrete binding for a recycle-bin row: it observes one RecycleItemViewModel and writes its file
 * icon, name, modify time and remaining-time text into the views. It also wires the restart icon's
 * clicks to the model's recoverClicked. Changes are tracked in a two-bit mask: setRecycleItemVM
 * and whole-object notifications set 0x1, and invalidateAll sets 0x2. executeBindings reads and
 * clears the mask under the binding's lock, and any set bit under the 0x3 test rebinds all five
 * views together. The size text shows the model's timeLeft, and the time text shows
 * responseData.modifyTime.
 */
package com.syrorix.drive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.syrorix.drive.BR;
import com.syrorix.drive.recycle.RecycleItemViewModel;

public class DriveListItemRecycleBindingImpl extends DriveListItemRecycleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first binding with a non-null model, then reused by swapping its target
     * model.
     */
    @Nullable
    public OnClickListenerImpl mRecycleItemVMRecoverClickedAndroidViewViewOnClickListener;

    public DriveListItemRecycleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are mapped, with the root at index 0; no included layouts or id-only
        // views exist, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DriveListItemRecycleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot observes the model. bindings[5] is the restart icon, [1] the type
        // icon, [2] the name, [4] the size text and [3] the time text.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the binding tags that mapBindings used to locate these views.
        this.ivDriveItemRestart.setTag(null);
        this.ivDriveItemType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDriveItemName.setTag(null);
        this.tvDriveItemSize.setTag(null);
        this.tvDriveItemTime.setTag(null);
        // Stores this binding on the root, so binding the same view again returns this object.
        setRootTag(root);
        // Forces an initial full binding, so the row shows the model's values or empty defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask, because a full rebind covers any pending model change; 0x2
                // passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones, so bindings count as pending even before invalidateAll
            // runs; only executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only recycleItemVM is handled; other ids return false. A value of another type throws
        // ClassCastException.
        if (BR.recycleItemVM == variableId) {
            setRecycleItemVM((RecycleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecycleItemVM(@Nullable RecycleItemViewModel RecycleItemVM) {
        // Slot 0 starts observing the new model and drops the previous one, so only the current
        // model's notifications reach onFieldChange.
        updateRegistration(0, RecycleItemVM);
        this.mRecycleItemVM = RecycleItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the binding's own property change, then defers the view update to a scheduled
        // rebind.
        notifyPropertyChanged(BR.recycleItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecycleItemVM((RecycleItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecycleItemVM(RecycleItemViewModel RecycleItemVM, int fieldId) {
        // Only whole-object notifications mark the row dirty; a change to a single property id is
        // ignored and does not refresh the views.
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
            // Copying and clearing under the lock means a change during the update sets a new bit
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recycleItemResponseDataModifyTime = null;
        java.lang.String recycleItemResponseDataName = null;
        android.graphics.drawable.Drawable recycleItemFileIcon = null;
        cn.com.syrorix.edu.repository2.drive.model.DriveResponseData recycleItemResponseData = null;
        java.lang.String recycleItemTimeLeft = null;
        OnClickListenerImpl recycleItemVMRecoverClickedAndroidViewViewOnClickListener = null;
        com.syrorix.drive.recycle.RecycleItemViewModel recycleItemVM = mRecycleItemVM;

        // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 is 2, so the values are read
        // and all views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a model the icon, texts and restart listener all stay null, which clears
                // them on the views.
                if (recycleItemVM != null) {
                    // read recycleItemVM::recoverClicked
                    if (mRecycleItemVMRecoverClickedAndroidViewViewOnClickListener == null) {
                        mRecycleItemVMRecoverClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    recycleItemVMRecoverClickedAndroidViewViewOnClickListener = mRecycleItemVMRecoverClickedAndroidViewViewOnClickListener.setValue(recycleItemVM);
                    // read recycleItemVM.responseData
                    recycleItemResponseData = recycleItemVM.responseData;
                    // read recycleItemVM.fileIcon
                    recycleItemFileIcon = recycleItemVM.getFileIcon();
                    // read recycleItemVM.timeLeft
                    recycleItemTimeLeft = recycleItemVM.getTimeLeft();
                }


                // read recycleItemVM.responseData != null
                boolean recycleItemResponseDataJavaLangObjectNull = (recycleItemResponseData) != (null);
                // Both the name and the modify time come from responseData, so both texts are
                // cleared when it is null.
                if (recycleItemResponseDataJavaLangObjectNull) {


                    // read recycleItemVM.responseData.modifyTime
                    recycleItemResponseDataModifyTime = recycleItemResponseData.modifyTime;
                    // read recycleItemVM.responseData.name
                    recycleItemResponseDataName = recycleItemResponseData.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The restart icon, not the row root, receives the recover click. A null listener
            // removes any earlier one.
            this.ivDriveItemRestart.setOnClickListener(recycleItemVMRecoverClickedAndroidViewViewOnClickListener);
            ImageViewBindingAdapter.setImageDrawable(this.ivDriveItemType, recycleItemFileIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveItemName, recycleItemResponseDataName);
            // The size view is filled with the model's remaining-time text, not with a file size.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveItemSize, recycleItemTimeLeft);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveItemTime, recycleItemResponseDataModifyTime);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public RecycleItemViewModel value;
        public OnClickListenerImpl setValue(RecycleItemViewModel value) {
            this.value = value;
            // Returns null for a null model, so the restart icon is left without a listener
            // instead of one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to recoverClicked on the model bound last.
            this.value.recoverClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
