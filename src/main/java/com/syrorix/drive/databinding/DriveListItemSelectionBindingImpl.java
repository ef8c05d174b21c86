/*
 * Fills the selection list item from a DriveSelectionItemViewModel. The item shows the model's
 * icon and its responseData name, and clicks on the row's root are routed to the model's
 * onItemClicked. Setting the model or a whole-object change from it marks bit 0x1; a full
 * invalidation marks 0x2. executeBindings clears the flags and, when either bit is set, rewrites
 * all three view properties together.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.drive.BR;

public class DriveListItemSelectionBindingImpl extends DriveListItemSelectionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The ConstraintLayout root, which is the view that receives the item click listener.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One listener object reused across rebinds; each pass only swaps the model it forwards to.
     */
    public OnClickListenerImpl mDriveSelectionItemVMOnItemClickedAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public DriveListItemSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: slot 0 the root, slot 1 the icon, slot 2 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DriveListItemSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observed field, used for the item view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivDriveItemType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDriveItemName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment folds any pending 0x1 into the full-refresh bit, which covers
                // every view here.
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
        // Any other variable id is rejected with false, leaving the binding unchanged.
        if (BR.driveSelectionItemVM == variableId) {
            setDriveSelectionItemVM((com.syrorix.drive.selection.DriveSelectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriveSelectionItemVM(@Nullable com.syrorix.drive.selection.DriveSelectionItemViewModel DriveSelectionItemVM) {
        // Observing the model as field 0 lets its change notifications reach
        // onChangeDriveSelectionItemVM.
        updateRegistration(0, DriveSelectionItemVM);
        this.mDriveSelectionItemVM = DriveSelectionItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveSelectionItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDriveSelectionItemVM((com.syrorix.drive.selection.DriveSelectionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveSelectionItemVM(com.syrorix.drive.selection.DriveSelectionItemViewModel DriveSelectionItemVM, int fieldId) {
        // Only whole-object notifications cause a rebind; a change to any single property of the
        // model is ignored and the views keep their values.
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
            mDirtyFlags = 0;
        }
        com.syrorix.drive.selection.DriveSelectionItemViewModel driveSelectionItemVM = mDriveSelectionItemVM;
        java.lang.String driveSelectionItemVMResponseDataName = null;
        OnClickListenerImpl driveSelectionItemVMOnItemClickedAndroidViewViewOnClickListener1 = null;
        android.graphics.drawable.Drawable driveSelectionItemVMIcon = null;
        cn.com.syrorix.edu.repository2.drive.model.DriveResponseData driveSelectionItemVMResponseData = null;

        // 0x3 covers both bits, so setting the model and a full refresh take the same path.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model the icon, name and listener all stay null. The apply step below
                // therefore clears the image, the text and the click handler.
                if (driveSelectionItemVM != null) {
                    // read driveSelectionItemVM.getIcon()
                    driveSelectionItemVMIcon = driveSelectionItemVM.getIcon();
                    // read driveSelectionItemVM.responseData
                    driveSelectionItemVMResponseData = driveSelectionItemVM.responseData;

                    // read (driveSelectionItemVM::onItemClicked)
                    driveSelectionItemVMOnItemClickedAndroidViewViewOnClickListener1 = (((mDriveSelectionItemVMOnItemClickedAndroidViewViewOnClickListener == null) ? (mDriveSelectionItemVMOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDriveSelectionItemVMOnItemClickedAndroidViewViewOnClickListener).setValue(driveSelectionItemVM));
                }

                // A model without responseData yields a null name, which clears the text rather
                // than failing.
                if (driveSelectionItemVMResponseData != null) {
                    // read driveSelectionItemVM.responseData.name
                    driveSelectionItemVMResponseDataName = driveSelectionItemVMResponseData.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivDriveItemType, driveSelectionItemVMIcon);
            // The listener is set on the root view, so a tap anywhere on the row counts as a
            // click.
            this.mboundView0.setOnClickListener(driveSelectionItemVMOnItemClickedAndroidViewViewOnClickListener1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveItemName, driveSelectionItemVMResponseDataName);
        }
    }
    /**
     * Forwards clicks to the model held in value; keeping the model in a field lets one instance
     * serve every rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.drive.selection.DriveSelectionItemViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.drive.selection.DriveSelectionItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, which then removes the listener.
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
    }
}
