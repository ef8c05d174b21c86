/*
 * Keeps an upload row's views in sync with an UploadItemViewModel through a set of dirty bits.
 * Setting the model or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, reads each getter of the model
 * once, derives visibilities and the action icon from isFinish and status, and writes every view
 * in one batch. The model is the only observed object, so a whole-object change notification from
 * it marks the row dirty again. A reused OnClickListenerImpl forwards taps on the action view to
 * the model.
 */
package com.syrorix.drive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.syrorix.commontools.Status;
import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.transfer.UploadItemViewModel;

public class DriveListItemUploadBindingImpl extends DriveListItemUploadBinding {

    /**
     * Both are null: the layout has no included layouts and no views that are captured by id only,
     * so mapBindings collects just the tagged views.
     */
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
    public final ConstraintLayout mboundView0;
    /**
     * Cached listener that every rebind reuses; setValue swaps its target model instead of
     * allocating a new listener.
     */
    public OnClickListenerImpl mUploadItemVMOnActionClickedAndroidViewViewOnClickListener;

    public DriveListItemUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 9 slots, one per tagged view. Slot 0 is the
        // root ConstraintLayout, and slots 1 to 8 feed the super constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DriveListItemUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects. The model uses local field id 0, which matches
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags left by inflation for view lookup, so the mapped views carry no leftover
        // tags.
        this.ivTransferItemType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressTransferItem.setTag(null);
        this.tvTransferItemAction.setTag(null);
        this.tvTransferItemCurrentSize.setTag(null);
        this.tvTransferItemError.setTag(null);
        this.tvTransferItemName.setTag(null);
        this.tvTransferItemTime.setTag(null);
        this.tvTransferItemTotalSize.setTag(null);
        // Marks root as belonging to this binding, so binding the same view again returns this
        // instance.
        setRootTag(root);
        // Forces a first full pass, so the views get their default state even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests 0x3, so either this bit or
                // the model bit 0x1 refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit that is still set, including the all-ones start value, means executeBindings
            // has not yet used the changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the uploadItemVM variable is known; any other id returns false and changes nothing,
        // while a value of another type for this id throws ClassCastException.
        if (BR.uploadItemVM == variableId) {
            setUploadItemVM((UploadItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUploadItemVM(@Nullable UploadItemViewModel UploadItemVM) {
        // Moves the change listener under local field id 0 from the previous model to the new one.
        updateRegistration(0, UploadItemVM);
        this.mUploadItemVM = UploadItemVM;
        synchronized(this) {
            // Bit 0x1 means the model reference changed. It is ORed in so that a pending
            // invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uploadItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0, the model, is the only one; any other id returns false.
            case 0 :
                return onChangeUploadItemVM((UploadItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadItemVM(UploadItemViewModel UploadItemVM, int fieldId) {
        // Only a whole-object change (BR._all) marks the row dirty. A change reported for a single
        // property returns false and triggers no rebind, so the row refreshes only when the model
        // signals a change to all its properties.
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
        // Takes and clears the bits under the same lock that the setters use, so a change arriving
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean uploadItemVMErrorStatus = false;
        String uploadItemVMTime = null;
        boolean uploadItemVMStatusLoading = false;
        java.lang.String uploadItemVMCurrentSize = null;
        boolean uploadItemVMIsFinish = false;
        android.graphics.drawable.Drawable tvTransferItemActionAndroidDrawableDriveImgDownloadPauseTvTransferItemActionAndroidDrawableDriveImgDownloading = null;
        android.graphics.drawable.Drawable uploadItemVMIcon = null;
        java.lang.String uploadItemVMName = null;
        android.graphics.drawable.Drawable tvTransferItemActionAndroidDrawableDriveImgDownloadFailedTvTransferItemActionAndroidDrawableDriveImgDownloading = null;
        int uploadItemVMProgress = 0;
        com.syrorix.drive.transfer.UploadItemViewModel uploadItemVM = mUploadItemVM;
        java.lang.String uploadItemVMErrorMessage = null;
        com.syrorix.commontools.Status uploadItemVMStatus = null;
        cn.com.syrorix.edu.repository2.entity.DriveUpload uploadItemVMDriveUpload = null;
        java.lang.String uploadItemVMTotalSize = null;
        int uploadItemVMTimeVisibility = 0;
        OnClickListenerImpl uploadItemVMOnActionClickedAndroidViewViewOnClickListener = null;
        int uploadItemVMBusyVisibility = 0;
        int uploadItemVMErrorMessageVisibility = 0;

        // 0x3 covers the model bit and the invalidate bit, and almost all the work below depends
        // on it.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: not finished, no status, null
                // texts and icon, and no listener.
                if (uploadItemVM != null) {
                    // read uploadItemVM.icon
                    uploadItemVMIcon = uploadItemVM.getIcon();
                    // read uploadItemVM.status
                    uploadItemVMStatus = uploadItemVM.getStatus();
                    // read uploadItemVM.time
                    uploadItemVMTime = uploadItemVM.getTime();
                    // read uploadItemVM.driveUpload
                    uploadItemVMDriveUpload = uploadItemVM.getDriveUpload();
                    // read uploadItemVM.currentSize
                    uploadItemVMCurrentSize = uploadItemVM.getCurrentSize();
                    // read uploadItemVM.isFinish
                    uploadItemVMIsFinish = uploadItemVM.isFinish();
                    // read uploadItemVM::onActionClicked
                    uploadItemVMOnActionClickedAndroidViewViewOnClickListener = (((mUploadItemVMOnActionClickedAndroidViewViewOnClickListener == null) ? (mUploadItemVMOnActionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUploadItemVMOnActionClickedAndroidViewViewOnClickListener).setValue(uploadItemVM));
                    // read uploadItemVM.progress
                    uploadItemVMProgress = uploadItemVM.getProgress();
                    // read uploadItemVM.name
                    uploadItemVMName = uploadItemVM.getName();
                    // read uploadItemVM.totalSize
                    uploadItemVMTotalSize = uploadItemVM.getTotalSize();
                }
            // Bits added to the local copy here do not reach mDirtyFlags, which is already
            // cleared, so they affect this pass only.
            if((dirtyFlags & 0x3L) != 0) {
                if(uploadItemVMIsFinish) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read uploadItemVM.status == Status.LOADING
                uploadItemVMStatusLoading = (uploadItemVMStatus) == (Status.LOADING);
                // read uploadItemVM.status == Status.ERROR
                uploadItemVMErrorStatus = (uploadItemVMStatus) == (Status.ERROR);
                // read uploadItemVM.isFinish ? View.GONE : View.VISIBLE
                uploadItemVMBusyVisibility = ((uploadItemVMIsFinish) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read uploadItemVM.isFinish ? View.VISIBLE : View.GONE
                uploadItemVMTimeVisibility = ((uploadItemVMIsFinish) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Not loading sets 0x4, and this is the only derived bit read later. It gates loading
            // the failed or downloading drawable, so that resource lookup is skipped while an
            // upload is loading.
            if((dirtyFlags & 0x3L) != 0) {
                if(uploadItemVMStatusLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(uploadItemVMErrorStatus) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x4L) != 0) {
                if(uploadItemVMErrorStatus) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read uploadItemVM.driveUpload != null ? uploadItemVM.driveUpload.getErrorMessage() : null
                uploadItemVMErrorMessage = ((uploadItemVMDriveUpload) != (null)) ? (uploadItemVMDriveUpload.getErrorMessage()) : (null);
                // read uploadItemVM.status == Status.ERROR ? View.VISIBLE : View.GONE
                uploadItemVMErrorMessageVisibility = ((uploadItemVMErrorStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: status ERROR is not loading, so 0x4 is set and the failed drawable is chosen. A
        // null status, or another status that is not loading, picks the downloading drawable.
        if ((dirtyFlags & 0x4L) != 0) {



                // read uploadItemVM.status == Status.ERROR ? R.drawable.drive_img_download_failed : R.drawable.drive_img_downloading
                tvTransferItemActionAndroidDrawableDriveImgDownloadFailedTvTransferItemActionAndroidDrawableDriveImgDownloading = AppCompatResources.getDrawable(tvTransferItemAction.getContext(), uploadItemVMErrorStatus ? R.drawable.drive_img_download_failed : R.drawable.drive_img_downloading);
        }
        // Example: status LOADING yields the pause drawable; the 0x4 block never ran, so its local
        // stays null and goes unused. Any other status takes the drawable from the block above.
        if ((dirtyFlags & 0x3L) != 0) {

                // read uploadItemVM.status == Status.LOADING ? R.drawable.drive_img_download_pause : the drawable above
                tvTransferItemActionAndroidDrawableDriveImgDownloadPauseTvTransferItemActionAndroidDrawableDriveImgDownloading = uploadItemVMStatusLoading ? AppCompatResources.getDrawable(tvTransferItemAction.getContext(), R.drawable.drive_img_download_pause) : tvTransferItemActionAndroidDrawableDriveImgDownloadFailedTvTransferItemActionAndroidDrawableDriveImgDownloading;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is written together on each pass, whatever changed; with a null model
            // this resets the row to its default look.
            ImageViewBindingAdapter.setImageDrawable(this.ivTransferItemType, uploadItemVMIcon);
            // Passes the root layout and the current model, which may be null, to the long-click
            // adapter.
            com.syrorix.edu.base.BaseBindAdapter.setLongClickListener(this.mboundView0, uploadItemVM);
            this.progressTransferItem.setProgress(uploadItemVMProgress);
            // Busy visibility is the inverse of time visibility. A finished upload hides the
            // progress bar, the action icon and the total size and shows the time; an unfinished
            // one does the opposite.
            this.progressTransferItem.setVisibility(uploadItemVMBusyVisibility);
            // A null listener from setValue(null) removes any earlier click handler from the
            // action view.
            this.tvTransferItemAction.setOnClickListener(uploadItemVMOnActionClickedAndroidViewViewOnClickListener);
            ImageViewBindingAdapter.setImageDrawable(this.tvTransferItemAction, tvTransferItemActionAndroidDrawableDriveImgDownloadPauseTvTransferItemActionAndroidDrawableDriveImgDownloading);
            this.tvTransferItemAction.setVisibility(uploadItemVMBusyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransferItemCurrentSize, uploadItemVMCurrentSize);
            // The error text comes from driveUpload.getErrorMessage(), or null when there is no
            // driveUpload, and it is shown only when status is ERROR.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransferItemError, uploadItemVMErrorMessage);
            this.tvTransferItemError.setVisibility(uploadItemVMErrorMessageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransferItemName, uploadItemVMName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransferItemTime, uploadItemVMTime);
            this.tvTransferItemTime.setVisibility(uploadItemVMTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransferItemTotalSize, uploadItemVMTotalSize);
            this.tvTransferItemTotalSize.setVisibility(uploadItemVMBusyVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model that receives the click; each rebind replaces it.
         */
        public com.syrorix.drive.transfer.UploadItemViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because setValue returns null for a null model, and that
            // null, not this instance, is what gets installed on the view.
            this.value.onActionClicked(arg0); 
        }
        public OnClickListenerImpl setValue(com.syrorix.drive.transfer.UploadItemViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller install no listener, instead of one
            // that would dereference null.
            return value == null ? null : this;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
