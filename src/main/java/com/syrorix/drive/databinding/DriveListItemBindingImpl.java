/*
 * Fills one drive list row from a DriveItemViewModel and sends the row's clicks and checkbox
 * changes back to it. Setting the view model, or the view model reporting a whole change, a
 * selected change or a multipleChoiceMode change, each sets its own bit in mDirtyFlags.
 * executeBindings snapshots those bits and refreshes only the views they cover. Root clicks and
 * checkbox changes go through fixed callback objects that read the current mDriveItemVM when they
 * fire, while the more icon gets an OnClickListenerImpl repointed at each new view model. The
 * checkbox state is also written back to the view model's selected property through an inverse
 * listener.
 */
package com.syrorix.drive.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.syrorix.drive.BR;
import com.syrorix.drive.DriveItemViewModel;
import com.syrorix.drive.generated.callback.OnCheckedChangeListener;
import com.syrorix.drive.generated.callback.OnClickListener;

/**
 * Implements both callback listener interfaces so mCallback7 and mCallback8 can route events into
 * the _internalCallback methods below.
 */
public class DriveListItemBindingImpl extends DriveListItemBinding implements OnCheckedChangeListener.Listener, OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views; all nine views are reached through binding
        // slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // variables
    public OnClickListenerImpl mDriveItemVMSetClickedAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    public final CompoundButton.OnCheckedChangeListener mCallback8;
    /**
     * mCallback7 handles clicks on the root (source id 1) and mCallback8 handles checkbox changes
     * (source id 2). Both are built once in the constructor and installed only when bit 0x8 is
     * set.
     */
    @Nullable
    public final View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    public InverseBindingListener boxDriveMultipleChoiceandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies the checkbox state into the view model's selected property; with no view model
        // the change is dropped.
        @Override
        public void onChange() {
            // Inverse of driveItemVM.selected
            //         is driveItemVM.setSelected((boolean) callbackArg_0)
            boolean callbackArg_0 = boxDriveMultipleChoice.isChecked();
            // Read once into a local so the null check and the call see the same view model.
            DriveItemViewModel driveItemVM = mDriveItemVM;
            boolean driveItemVMJavaLangObjectNull = false;

            driveItemVMJavaLangObjectNull = (driveItemVM) != (null);
            if (driveItemVMJavaLangObjectNull) {

                driveItemVM.setSelected(callbackArg_0);
            }
        }
    };

    public DriveListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 checkbox, 2 type icon, 3 name, 4 downloaded icon, 5 progress bar,
        // 6 time, 7 size, 8 more icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DriveListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model, as field 0, is observed.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ProgressBar) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.boxDriveMultipleChoice.setTag(null);
        this.ivDriveItemType.setTag(null);
        this.ivDriveMore.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressDriveItemDownload.setTag(null);
        this.progressDriveItemDownloaded.setTag(null);
        this.tvDriveItemName.setTag(null);
        this.tvDriveItemSize.setTag(null);
        this.tvDriveItemTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnCheckedChangeListener(this, 2);
        // Each callback calls back into this binding with its source id; the handlers below do not
        // compare the id, since each handler type has a single source.
        mCallback7 = new OnClickListener(this, 1);
        // Must run after both callbacks exist, because the first executeBindings installs them
        // under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-views bit. Every mask in executeBindings (0x9, 0xb, 0xd and the
                // 0x8 listener branch) includes it, so every view is refreshed.
                mDirtyFlags = 0x8L;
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
        if (BR.driveItemVM == variableId) {
            setDriveItemVM((DriveItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriveItemVM(@Nullable DriveItemViewModel DriveItemVM) {
        // Registers the view model as observed field 0 and replaces any earlier one, so the old
        // one's notifications no longer mark this row dirty.
        updateRegistration(0, DriveItemVM);
        this.mDriveItemVM = DriveItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveItemVM);
        // A null view model is allowed; the next pass then hides the checkbox, progress views and
        // size, and clears the texts.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDriveItemVM((DriveItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveItemVM(DriveItemViewModel DriveItemVM, int fieldId) {
        // The whole-object bit 0x1 drives every data view, while selected (0x2) and
        // multipleChoiceMode (0x4) refresh only the check state or the checkbox and more-icon
        // visibility. Other property ids return false, so changes such as a new download state
        // appear only after a whole-object notification or a new view model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.multipleChoiceMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets notifications that arrive during this pass set
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String driveItemVMFileSize = null;
        boolean driveItemVMIsSelected = false;
        DriveResponseData driveItemVMResponseData = null;
        DriveItemViewModel driveItemVM = mDriveItemVM;
        boolean driveItemVMMultipleChoiceMode = false;
        Drawable driveItemVMFileIcon = null;
        OnClickListenerImpl driveItemVMSetClickedAndroidViewViewOnClickListener = null;
        String driveItemVMResponseDataModifyTime = null;
        String driveItemVMResponseDataName = null;
        boolean driveItemVMResponseDataIsFile = false;
        boolean driveItemVMIsDownloading = false;
        int driveItemVMMultipleChoiceModeGoneViewVISIBLE = 0;
        int driveItemVMMultipleChoiceModeViewVISIBLEGone = 0;
        int driveItemVMIsDownloadingViewVISIBLEGone = 0;
        int driveItemVMIsDownloadedViewVISIBLEGone = 0;
        int driveItemVMResponseDataIsFileViewVISIBLEGone = 0;
        boolean driveItemVMIsDownloaded = false;

        // 0xf covers all four tracked bits; none of the reads below run when none is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0x9 means a new view model or invalidateAll. Only then are the icon, size, download
            // states, response data and more-icon listener read.
            if ((dirtyFlags & 0x9L) != 0) {

                if (driveItemVM != null) {
                    // read driveItemVM.fileIcon
                    driveItemVMFileIcon = driveItemVM.getFileIcon();
                    // read driveItemVM.isDownloaded()
                    driveItemVMIsDownloaded = driveItemVM.isDownloaded();
                    // read driveItemVM.fileSize
                    driveItemVMFileSize = driveItemVM.getFileSize();
                    // read driveItemVM::setClicked
                    driveItemVMSetClickedAndroidViewViewOnClickListener = mDriveItemVMSetClickedAndroidViewViewOnClickListener;
                    // The more-icon listener object is created once and kept across rebinds;
                    // setValue points it at the current view model.
                    if (driveItemVMSetClickedAndroidViewViewOnClickListener == null) {
                        driveItemVMSetClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mDriveItemVMSetClickedAndroidViewViewOnClickListener = driveItemVMSetClickedAndroidViewViewOnClickListener;
                    }
                    driveItemVMSetClickedAndroidViewViewOnClickListener = driveItemVMSetClickedAndroidViewViewOnClickListener.setValue(driveItemVM);
                    // read driveItemVM.responseData
                    driveItemVMResponseData = driveItemVM.responseData;
                    // read driveItemVM.isDownloading()
                    driveItemVMIsDownloading = driveItemVM.isDownloading();
                }
                // Bits from 0x40 upward are set only on this local copy and record which side of
                // each visibility choice was taken. They lie outside every mask tested below.
                if((dirtyFlags & 0x9L) != 0) {
                    if(driveItemVMIsDownloaded) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(driveItemVMIsDownloading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read driveItemVM.isDownloaded() ? View.VISIBLE : View.GONE
                driveItemVMIsDownloadedViewVISIBLEGone = ((driveItemVMIsDownloaded) ? (View.VISIBLE) : (View.GONE));
                // read driveItemVM.isDownloading() ? View.VISIBLE : View.GONE
                driveItemVMIsDownloadingViewVISIBLEGone = ((driveItemVMIsDownloading) ? (View.VISIBLE) : (View.GONE));

                // With a null view model or null responseData, isFile stays false and name and
                // time stay null, so the size view is GONE and both texts are cleared.
                if (driveItemVMResponseData != null) {
                    // read driveItemVM.responseData.isFile()
                    driveItemVMResponseDataIsFile = driveItemVMResponseData.isFile();
                    // read driveItemVM.responseData.name
                    driveItemVMResponseDataName = driveItemVMResponseData.name;
                    // read driveItemVM.responseData.modifyTime
                    driveItemVMResponseDataModifyTime = driveItemVMResponseData.modifyTime;
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(driveItemVMResponseDataIsFile) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read driveItemVM.responseData.isFile() ? View.VISIBLE : View.GONE
                driveItemVMResponseDataIsFileViewVISIBLEGone = ((driveItemVMResponseDataIsFile) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xb is a new view model, a selected change or invalidateAll; with a null view model
            // the checkbox ends up unchecked.
            if ((dirtyFlags & 0xbL) != 0) {

                if (driveItemVM != null) {
                    // read driveItemVM.isSelected()
                    driveItemVMIsSelected = driveItemVM.isSelected();
                }
            }
            // 0xd adds the multipleChoiceMode bit. In multiple-choice mode the checkbox is VISIBLE
            // and the more icon GONE, otherwise the reverse; a null view model therefore shows the
            // more icon and hides the checkbox.
            if ((dirtyFlags & 0xdL) != 0) {

                if (driveItemVM != null) {
                    // read driveItemVM.multipleChoiceMode
                    driveItemVMMultipleChoiceMode = driveItemVM.isMultipleChoiceMode();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(driveItemVMMultipleChoiceMode) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read driveItemVM.multipleChoiceMode ? View.GONE : View.VISIBLE
                driveItemVMMultipleChoiceModeGoneViewVISIBLE = ((driveItemVMMultipleChoiceMode) ? (View.GONE) : (View.VISIBLE));
                // read driveItemVM.multipleChoiceMode ? View.VISIBLE : View.GONE
                driveItemVMMultipleChoiceModeViewVISIBLEGone = ((driveItemVMMultipleChoiceMode) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // A lone selected notification (flags 0x2) passes only this test among the view updates,
        // so only the check mark changes.
        if ((dirtyFlags & 0xbL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.boxDriveMultipleChoice, driveItemVMIsSelected);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.boxDriveMultipleChoice.setVisibility(driveItemVMMultipleChoiceModeViewVISIBLEGone);
            this.ivDriveMore.setVisibility(driveItemVMMultipleChoiceModeGoneViewVISIBLE);
        }
        // Bit 0x8 comes from invalidateAll, which the constructor calls, so the listeners are
        // installed then and not on each view model change. The callbacks read mDriveItemVM when
        // they fire.
        if ((dirtyFlags & 0x8L) != 0) {
            // setListeners installs a single checked-change listener that runs mCallback8 and then
            // the inverse listener, so each toggle reaches both boxChanged and setSelected.
            CompoundButtonBindingAdapter.setListeners(this.boxDriveMultipleChoice, this.mCallback8, this.boxDriveMultipleChoiceandroidCheckedAttrChanged);
            this.mboundView0.setOnClickListener(this.mCallback7);
        }
        // With flags 0x9, if isDownloading is true and isDownloaded false, the progress bar is
        // VISIBLE and the downloaded icon GONE; both show if the view model reports both.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivDriveItemType, driveItemVMFileIcon);
            // A null view model makes setValue return null, which removes the more-icon listener.
            this.ivDriveMore.setOnClickListener(driveItemVMSetClickedAndroidViewViewOnClickListener);
            this.progressDriveItemDownload.setVisibility(driveItemVMIsDownloadingViewVISIBLEGone);
            this.progressDriveItemDownloaded.setVisibility(driveItemVMIsDownloadedViewVISIBLEGone);
            TextViewBindingAdapter.setText(this.tvDriveItemName, driveItemVMResponseDataName);
            TextViewBindingAdapter.setText(this.tvDriveItemSize, driveItemVMFileSize);
            this.tvDriveItemSize.setVisibility(driveItemVMResponseDataIsFileViewVISIBLEGone);
            TextViewBindingAdapter.setText(this.tvDriveItemTime, driveItemVMResponseDataModifyTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Root clicks go to onItemClicked with the checkbox view as argument, not the clicked
        // root; nothing happens without a view model.
        DriveItemViewModel driveItemVM = mDriveItemVM;
        boolean driveItemVMJavaLangObjectNull = false;

        driveItemVMJavaLangObjectNull = (driveItemVM) != (null);
        if (driveItemVMJavaLangObjectNull) {

            driveItemVM.onItemClicked(boxDriveMultipleChoice);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        boolean driveItemVMJavaLangObjectNull = false;
        // Passes the new checked state to boxChanged; the inverse listener updates selected
        // separately.
        DriveItemViewModel driveItemVM = mDriveItemVM;

        driveItemVMJavaLangObjectNull = (driveItemVM) != (null);
        if (driveItemVMJavaLangObjectNull) {

            driveItemVM.boxChanged(callbackArg_1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driveItemVM
        flag 1 (0x2L): driveItemVM.selected
        flag 2 (0x4L): driveItemVM.multipleChoiceMode
        flag 3 (0x8L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; setValue swaps it on each rebind that reads
         * the view model.
         */
        public DriveItemViewModel value;
        public OnClickListenerImpl setValue(DriveItemViewModel value) {
            this.value = value;
            // Null in gives null out, so no listener is installed that would dereference a missing
            // view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked more-icon view is handed to setClicked.
            this.value.setClicked(arg0); 
        }
    }
}
