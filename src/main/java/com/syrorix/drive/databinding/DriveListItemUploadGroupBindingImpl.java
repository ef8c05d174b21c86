/*
 * Binds a group row's name label and action label to an UploadGroupViewModel using dirty bits.
 * Three bits drive it: 0x1 when the model reference changes, 0x2 when the model reports a change
 * to its action property, and 0x4 for invalidate-all. executeBindings takes and clears them. It
 * re-reads the name, the loading and uploading flags and the listener only when 0x1 or 0x4 is set,
 * but it reads the action text for any bit, so a change to the action alone updates just that
 * label.
 */
package com.syrorix.drive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.transfer.UploadGroupViewModel;

public class DriveListItemUploadGroupBindingImpl extends DriveListItemUploadGroupBinding {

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
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    /**
     * Reused listener whose target model each rebind swaps.
     */
    public OnClickListenerImpl mUploadGroupVMOnActionClickedAndroidViewViewOnClickListener;

    public DriveListItemUploadGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views: slot 0 is the root layout, slot 1 the name text and slot 2 the
        // action text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DriveListItemUploadGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the model, under local field id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and lies inside both masks, 0x5 and 0x7, that
                // executeBindings uses.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false; a value of the wrong type for this id throws
        // ClassCastException.
        if (BR.uploadGroupVM == variableId) {
            setUploadGroupVM((UploadGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUploadGroupVM(@Nullable UploadGroupViewModel UploadGroupVM) {
        updateRegistration(0, UploadGroupVM);
        this.mUploadGroupVM = UploadGroupVM;
        synchronized(this) {
            // 0x1 marks a new model; ORing it in keeps any pending action or invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uploadGroupVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUploadGroupVM((UploadGroupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadGroupVM(UploadGroupViewModel UploadGroupVM, int fieldId) {
        // BR._all counts as a new model and refreshes everything. BR.action sets only 0x2, which
        // refreshes just the action text. Any other property returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.action) {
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
        // Takes and clears the bits under the lock, so a change made during this pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uploadGroupVMName = null;
        android.graphics.drawable.Drawable androidUploadGroupVMIsSomeTaskUploadingIcDriveIcAllStopIcDriveIcAllDownload = null;
        boolean uploadGroupVMIsLoading = false;
        int uploadGroupVMIsLoadingViewVISIBLEView = 0;
        java.lang.String uploadGroupVMAction = null;
        com.syrorix.drive.transfer.UploadGroupViewModel uploadGroupVM = mUploadGroupVM;
        boolean uploadGroupVMIsSomeTaskUploading = false;
        OnClickListenerImpl uploadGroupVMOnActionClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: after a change to the action alone, dirtyFlags is 0x2, so this block is
            // skipped and the name, visibility, icon and listener keep their values.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the loading and uploading flags stay false: the action label
                // is hidden, gets the download icon and has no listener.
                if (uploadGroupVM != null) {
                    // read uploadGroupVM.name
                    uploadGroupVMName = uploadGroupVM.getName();
                    // read uploadGroupVM.isLoading
                    uploadGroupVMIsLoading = uploadGroupVM.isLoading();
                    // read uploadGroupVM::onActionClicked
                    uploadGroupVMOnActionClickedAndroidViewViewOnClickListener = (((mUploadGroupVMOnActionClickedAndroidViewViewOnClickListener == null) ? (mUploadGroupVMOnActionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUploadGroupVMOnActionClickedAndroidViewViewOnClickListener).setValue(uploadGroupVM));
                    // read uploadGroupVM.isSomeTaskUploading
                    uploadGroupVMIsSomeTaskUploading = uploadGroupVM.isSomeTaskUploading();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(uploadGroupVMIsLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uploadGroupVMIsSomeTaskUploading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read uploadGroupVM.isLoading ? View.VISIBLE : View.GONE
                uploadGroupVMIsLoadingViewVISIBLEView = ((uploadGroupVMIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read uploadGroupVM.isSomeTaskUploading ? R.drawable.drive_ic_all_stop : R.drawable.drive_ic_all_download
                androidUploadGroupVMIsSomeTaskUploadingIcDriveIcAllStopIcDriveIcAllDownload = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), uploadGroupVMIsSomeTaskUploading ? R.drawable.drive_ic_all_stop : R.drawable.drive_ic_all_download);
            }
            // Read for any bit in 0x7, which covers a change to the action alone; it stays null
            // for a null model.
            if (uploadGroupVM != null) {
                // read uploadGroupVM.action
                uploadGroupVMAction = uploadGroupVM.getAction();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, uploadGroupVMName);
            this.mboundView2.setOnClickListener(uploadGroupVMOnActionClickedAndroidViewViewOnClickListener);
            // The action label is visible only while isLoading is true.
            this.mboundView2.setVisibility(uploadGroupVMIsLoadingViewVISIBLEView);
            // Example: isSomeTaskUploading true puts the stop icon at the end of the action label,
            // and false puts the download icon there.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView2, androidUploadGroupVMIsSomeTaskUploadingIcDriveIcAllStopIcDriveIcAllDownload);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Written on every pass that has any bit set, apart from the 0x5 batch.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, uploadGroupVMAction);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.drive.transfer.UploadGroupViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the model's onActionClicked.
            this.value.onActionClicked(arg0); 
        }
        public OnClickListenerImpl setValue(com.syrorix.drive.transfer.UploadGroupViewModel value) {
            this.value = value;
            // Returns null for a null model, so the action label loses its click handler.
            return value == null ? null : this;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
