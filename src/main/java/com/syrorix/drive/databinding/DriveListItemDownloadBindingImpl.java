/*
 * Concrete download-row binding that turns a DownloadItemViewModel into the row's icon, name,
 * sizes, progress, time, error text and action button. setDownloadItemVM, or a whole-object change
 * notification, sets dirty bit 0x1 under a lock and asks for a rebind, while invalidateAll sets
 * 0x2. executeBindings snapshots and clears the bits and, when either bit is set, reads every
 * model property once. It derives the visibilities from isFinish and the action image and error
 * line from the Status, then applies them all. Clicks on the action view go through one reusable
 * OnClickListenerImpl that forwards to the current model's onActionClicked.
 */
package com.syrorix.drive.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.repository2.entity.DriveDownload;

import com.syrorix.commontools.Status;
import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.transfer.DownloadItemViewModel;
import com.syrorix.edu.base.BaseBindAdapter;

public class DriveListItemDownloadBindingImpl extends DriveListItemDownloadBinding  {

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
    // listeners
    public OnClickListenerImpl mDownloadItemVMOnActionClickedAndroidViewViewOnClickListener;

    public DriveListItemDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: 0 root layout, 1 type icon, 2 name, 3 progress bar, 4 time, 5
        // current size, 6 total size, 7 action image and 8 error text, matching the casts in the
        // other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DriveListItemDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[3]
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.ivTransferItemType.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressTransferItem.setTag(null);
        this.tvTransferItemAction.setTag(null);
        this.tvTransferItemCurrentSize.setTag(null);
        this.tvTransferItemError.setTag(null);
        this.tvTransferItemName.setTag(null);
        this.tvTransferItemTime.setTag(null);
        this.tvTransferItemTotalSize.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views, even with no model
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing drops every other pending bit, but 0x2 alone
                // still passes the 0x3 test in executeBindings.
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
        if (BR.downloadItemVM == variableId) {
            setDownloadItemVM((DownloadItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadItemVM(@Nullable DownloadItemViewModel DownloadItemVM) {
        // Moves the slot-0 observer from the old model to this one, so only the current model's
        // change notifications reach onFieldChange.
        updateRegistration(0, DownloadItemVM);
        this.mDownloadItemVM = DownloadItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.downloadItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadItemVM((DownloadItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadItemVM(DownloadItemViewModel DownloadItemVM, int fieldId) {
        // Only BR._all marks the row dirty. A single-property notification returns false and
        // causes no rebind.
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
            // Snapshots and resets the bits under the setters' lock, so a bit set after the lock
            // is released stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable downloadItemVMIcon = null;
        View.OnClickListener downloadItemVMOnActionClicked = null;
        Status downloadItemVMStatus = null;
        String downloadItemVMTotalSize = null;
        DriveDownload downloadItemVMDriveDownload = null;
        String downloadItemVMCurrentSize = null;
        int downloadItemVMProgress = 0;
        String downloadItemVMName = null;
        boolean downloadItemVMIsFinish = false;
        String downloadItemVMTime = null;
        boolean statusIsError = false;
        boolean statusIsLoading = false;
        int finishVisibleGone = 0;
        int finishGoneVisible = 0;
        int errorVisibleGone = 0;
        String driveDownloadErrorMessage = null;
        Drawable errorOrDownloadingDrawable = null;
        Drawable actionDrawable = null;

        DownloadItemViewModel downloadItemVM = mDownloadItemVM;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, every value keeps its default: null texts, icon and status,
                // progress 0 and not finished.
                if (downloadItemVM != null) {
                    // read DownloadItemVM.icon
                    downloadItemVMIcon = downloadItemVM.getIcon();
                    // read DownloadItemVM::onActionClicked
                    if (mDownloadItemVMOnActionClickedAndroidViewViewOnClickListener == null) {
                        mDownloadItemVMOnActionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Points the shared listener at this model, and because the model is non-null
                    // here, setValue returns the listener itself. With no model, the local stays
                    // null and the action view's click listener is removed when the bindings are
                    // applied.
                    downloadItemVMOnActionClicked = mDownloadItemVMOnActionClickedAndroidViewViewOnClickListener.setValue(downloadItemVM);
                    // read DownloadItemVM.status
                    downloadItemVMStatus = downloadItemVM.getStatus();
                    // read DownloadItemVM.totalSize
                    downloadItemVMTotalSize = downloadItemVM.getTotalSize();
                    // read DownloadItemVM.driveDownload
                    downloadItemVMDriveDownload = downloadItemVM.getDriveDownload();
                    // read DownloadItemVM.currentSize
                    downloadItemVMCurrentSize = downloadItemVM.getCurrentSize();
                    // read DownloadItemVM.progress
                    downloadItemVMProgress = downloadItemVM.getProgress();
                    // read DownloadItemVM.name
                    downloadItemVMName = downloadItemVM.getName();
                    // read DownloadItemVM.isFinish
                    downloadItemVMIsFinish = downloadItemVM.isFinish();
                    // read DownloadItemVM.time
                    downloadItemVMTime = downloadItemVM.getTime();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(downloadItemVMIsFinish) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read DownloadItemVM.status == Status.ERROR
                statusIsError = downloadItemVMStatus == Status.ERROR;
                // read DownloadItemVM.status == Status.LOADING
                statusIsLoading = downloadItemVMStatus == Status.LOADING;
                // read DownloadItemVM.isFinish ? View.VISIBLE : View.GONE
                finishVisibleGone = downloadItemVMIsFinish ? View.VISIBLE : View.GONE;
                // read DownloadItemVM.isFinish ? View.GONE : View.VISIBLE
                finishGoneVisible = downloadItemVMIsFinish ? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0x4L) != 0) {
                dirtyFlags |= statusIsError ? 0x20L : 0x10L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= statusIsError ? 0x800L : 0x400L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Example: status LOADING selects the pause image. Any other status, including
                // null, sets bit 0x4 and then chooses between the failed and downloading images.
                if(statusIsLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // The error text comes from the DriveDownload record, not from the view model.
                // With no record, the error view gets null text.
                if (downloadItemVMDriveDownload != null) {
                    // read DownloadItemVM.driveDownload error message
                    driveDownloadErrorMessage = downloadItemVMDriveDownload.getErrorMessage();
                }
                // read DownloadItemVM.status == Status.ERROR ? View.VISIBLE : View.GONE
                errorVisibleGone = statusIsError ? View.VISIBLE : View.GONE;
        }
        // flag 0x4 is set only when the status is not LOADING
        if ((dirtyFlags & 0x4L) != 0) {
                // ERROR gives drive_img_download_failed. Any other non-loading status, or null,
                // gives drive_img_downloading.
                errorOrDownloadingDrawable = AppCompatResources.getDrawable(tvTransferItemAction.getContext(), statusIsError ? R.drawable.drive_img_download_failed : R.drawable.drive_img_downloading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read DownloadItemVM.status == Status.LOADING ? pause : (error ? failed : downloading)
                actionDrawable = statusIsLoading ? AppCompatResources.getDrawable(tvTransferItemAction.getContext(), R.drawable.drive_img_download_pause) : errorOrDownloadingDrawable;
        }
        // Worked case: with isFinish false and status ERROR, the row shows the progress bar, the
        // action (failed image), the total size and the error line, and hides the time. With
        // isFinish true, it hides the progress bar, the action and the total size and shows the
        // time, while the error line still follows the status.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivTransferItemType, downloadItemVMIcon);
            // The row root receives the model itself, possibly null, through
            // BaseBindAdapter.setLongClickListener.
            BaseBindAdapter.setLongClickListener(this.mboundView0, downloadItemVM);
            this.progressTransferItem.setProgress(downloadItemVMProgress);
            this.progressTransferItem.setVisibility(finishGoneVisible);
            this.tvTransferItemAction.setOnClickListener(downloadItemVMOnActionClicked);
            ImageViewBindingAdapter.setImageDrawable(this.tvTransferItemAction, actionDrawable);
            this.tvTransferItemAction.setVisibility(finishGoneVisible);
            TextViewBindingAdapter.setText(this.tvTransferItemCurrentSize, downloadItemVMCurrentSize);
            TextViewBindingAdapter.setText(this.tvTransferItemError, driveDownloadErrorMessage);
            this.tvTransferItemError.setVisibility(errorVisibleGone);
            TextViewBindingAdapter.setText(this.tvTransferItemName, downloadItemVMName);
            TextViewBindingAdapter.setText(this.tvTransferItemTime, downloadItemVMTime);
            this.tvTransferItemTime.setVisibility(finishVisibleGone);
            TextViewBindingAdapter.setText(this.tvTransferItemTotalSize, downloadItemVMTotalSize);
            this.tvTransferItemTotalSize.setVisibility(finishGoneVisible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The target of clicks, replaced on each rebind through setValue.
         */
        public DownloadItemViewModel value;
        /**
         * Returns null for a null model, so the result can be handed straight to
         * setOnClickListener to clear the listener.
         */
        public OnClickListenerImpl setValue(DownloadItemViewModel value) {
            this.value = value;
            return value == null ? null:this;
        }
        @Override
        public void onClick(View view) {
            // Relies on value being non-null. This holds because a null model yields a null
            // listener, which this binding never attaches.
            this.value.onActionClicked(view); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
