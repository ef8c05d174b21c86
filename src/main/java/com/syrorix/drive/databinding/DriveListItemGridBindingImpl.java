/*
 * Binds one grid row to a DriveItemViewModel: name, size, modify time, file icon, download
 * progress and downloaded marker. A selection checkbox shows only in multiple choice mode, where
 * the more icon turns INVISIBLE. The checkbox is two-way: the view model's selected state is
 * written into it, and user toggles call boxChanged and write the state back through setSelected.
 * Row clicks go to onItemClicked and more-icon clicks to setClicked. Property changes set bits in
 * mDirtyFlags; executeBindings snapshots and clears them, then updates only the views those bits
 * cover.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.drive.BR;
import com.syrorix.drive.R;

public class DriveListItemGridBindingImpl extends DriveListItemGridBinding implements com.syrorix.drive.generated.callback.OnCheckedChangeListener.Listener, com.syrorix.drive.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The type icon has an id but no binding expression. It is given index 9 so mapBindings
        // returns it alongside the nine tagged views at indices 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_drive_item_type, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the file icon from getFileIcon.
     */
    @NonNull
    public final android.widget.ImageView mboundView1;
    // listeners
    public OnClickListenerImpl mDriveItemVMSetClickedAndroidViewViewOnClickListener;
    /**
     * Forwards checkbox changes to _internalCallbackOnCheckedChanged with source id 2.
     */
    @Nullable
    public final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    /**
     * Forwards root clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener boxDriveMultipleChoiceandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on a checkbox change and writes isChecked back through setSelected; with no view
        // model bound the new state is dropped.
        @Override
        public void onChange() {
            // Inverse of driveItemVM.isSelected()
            //         is driveItemVM.setSelected(boxDriveMultipleChoice.isChecked())
            boolean boxDriveMultipleChoiceJavaLangObjectNull = false;

            boxDriveMultipleChoiceJavaLangObjectNull = boxDriveMultipleChoice.isChecked();

            // driveItemVM != null
            boolean driveItemVMJavaLangObjectNull = false;
            // driveItemVM
            com.syrorix.drive.DriveItemViewModel driveItemVM = mDriveItemVM;

            // mDriveItemVM is read once into a local, so the null check and the call use the same
            // object.
            driveItemVMJavaLangObjectNull = (driveItemVM) != (null);
            if (driveItemVMJavaLangObjectNull) {

                driveItemVM.setSelected(boxDriveMultipleChoiceJavaLangObjectNull);
            }
        }
    };

    public DriveListItemGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine tagged views plus the type icon placed by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DriveListItemGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base class by index: 7 checkbox, 9 type icon, 8 more icon, 4 progress
        // bar, 3 downloaded marker, 2 name, 6 size, 5 time. One observable slot holds the view
        // model.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.boxDriveMultipleChoice.setTag(null);
        this.ivDriveMore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressDriveItemDownload.setTag(null);
        this.progressDriveItemDownloaded.setTag(null);
        this.tvDriveItemName.setTag(null);
        this.tvDriveItemSize.setTag(null);
        this.tvDriveItemTime.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.syrorix.drive.generated.callback.OnCheckedChangeListener(this, 2);
        // Both callbacks exist before the first bind, which attaches them under flag 0x8.
        mCallback1 = new com.syrorix.drive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask (0x9, 0xb, 0xd, 0xf), so all views are rewritten. It
                // is also the only bit that attaches the checkbox and root listeners, which are
                // therefore set here and not on view model changes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.driveItemVM is accepted; any other id returns false and changes nothing.
        if (BR.driveItemVM == variableId) {
            setDriveItemVM((com.syrorix.drive.DriveItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriveItemVM(@Nullable com.syrorix.drive.DriveItemViewModel DriveItemVM) {
        // Moves the slot 0 observer to the new view model so its notifications arrive in
        // onFieldChange.
        updateRegistration(0, DriveItemVM);
        this.mDriveItemVM = DriveItemVM;
        synchronized(this) {
            // 0x1 lies in 0x9, 0xb and 0xd, so a new view model rewrites every data-driven view
            // but leaves the listeners attached under 0x8 alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDriveItemVM((com.syrorix.drive.DriveItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveItemVM(com.syrorix.drive.DriveItemViewModel DriveItemVM, int fieldId) {
        // A whole-object notification sets 0x1. selected sets 0x2, which touches only the checked
        // state. multipleChoiceMode sets 0x4, which touches only checkbox and more-icon
        // visibility. Any other property id returns false and causes no rebind.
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
        // Reading and clearing under the lock keeps changes made during this bind for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.drive.DriveItemViewModel driveItemVM = mDriveItemVM;
        android.graphics.drawable.Drawable driveItemVMFileIconMboundView1AndroidGraphicsDrawableDrawableNull = null;
        boolean driveItemVMIsDownloaded = false;
        java.lang.String driveItemVMFileSize = null;
        int driveItemVMIsMultipleChoiceModeIntVISIBLEIntGONE = 0;
        OnClickListenerImpl driveItemVMSetClickedAndroidViewViewOnClickListener = null;
        cn.com.syrorix.edu.repository2.drive.model.DriveResponseData driveItemVMResponseData = null;
        boolean driveItemVMIsSelected = false;
        java.lang.String driveItemVMResponseDataName = null;
        int driveItemVMIsDownloadedViewVISIBLEViewGONE = 0;
        boolean driveItemVMIsDownloading = false;
        java.lang.String driveItemVMResponseDataModifyTime = null;
        boolean driveItemVMIsMultipleChoiceMode = false;
        int driveItemVMIsDownloadingViewVISIBLEViewGONE = 0;
        boolean driveItemVMResponseDataIsFileBooleanFalse = false;
        int driveItemVMResponseDataIsFileViewVISIBLEViewGONE = 0;
        int driveItemVMIsMultipleChoiceModeViewINVISIBLEViewVISIBLE = 0;

        // 0xf covers all four change bits; with none set nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


                // Item data (icon, size, name, time, progress states, more-icon listener) is read
                // only when 0x1 or 0x8 is set.
                if ((dirtyFlags & 0x9L) != 0) {
                        if (driveItemVM != null) {
                            // read driveItemVM.fileIcon
                            driveItemVMFileIconMboundView1AndroidGraphicsDrawableDrawableNull = driveItemVM.getFileIcon();
                            // read driveItemVM.isDownloaded()
                            driveItemVMIsDownloaded = driveItemVM.isDownloaded();
                            // read driveItemVM.fileSize
                            driveItemVMFileSize = driveItemVM.getFileSize();

                            // The listener object is created once and reused; setValue repoints it
                            // at the current view model.
                            if (mDriveItemVMSetClickedAndroidViewViewOnClickListener == null) {
                                mDriveItemVMSetClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            driveItemVMSetClickedAndroidViewViewOnClickListener = mDriveItemVMSetClickedAndroidViewViewOnClickListener.setValue(driveItemVM);

                                // read driveItemVM.responseData
                                driveItemVMResponseData = driveItemVM.responseData;
                            // read driveItemVM.isDownloading()
                            driveItemVMIsDownloading = driveItemVM.isDownloading();
                        }
                        if ((dirtyFlags & 0x9L) != 0) {
                            // Downloading shows the progress bar and downloaded shows the marker.
                            // Both default to false, so with a null view model both are GONE.
                            if (driveItemVMIsDownloaded) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        if ((dirtyFlags & 0x9L) != 0) {
                            if (driveItemVMIsDownloading) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read driveItemVM.isDownloaded() ? View.VISIBLE : View.GONE
                        driveItemVMIsDownloadedViewVISIBLEViewGONE = ((driveItemVMIsDownloaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read driveItemVM.isDownloading() ? View.VISIBLE : View.GONE
                        driveItemVMIsDownloadingViewVISIBLEViewGONE = ((driveItemVMIsDownloading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                        if ((dirtyFlags & 0x9L) != 0) {
                                // responseData can be null even when a view model is bound; then
                                // name and time stay null and isFile stays false.
                                if (driveItemVMResponseData != null) {
                                    // read driveItemVM.responseData.modifyTime
                                    driveItemVMResponseDataModifyTime = driveItemVMResponseData.modifyTime;
                                    // read driveItemVM.responseData.isFile()
                                    driveItemVMResponseDataIsFileBooleanFalse = driveItemVMResponseData.isFile();
                                    // read driveItemVM.responseData.name
                                    driveItemVMResponseDataName = driveItemVMResponseData.name;
                                }


                                if ((dirtyFlags & 0x9L) != 0) {
                                        // Only a file shows its size (VISIBLE); a non-file entry
                                        // or missing responseData hides it (GONE).
                                        if (driveItemVMResponseDataIsFileBooleanFalse) {
                                                dirtyFlags |= 0x200L;
                                        }
                                        else {
                                                dirtyFlags |= 0x100L;
                                        }
                                }


                                // read driveItemVM.responseData.isFile() ? View.VISIBLE : View.GONE
                                driveItemVMResponseDataIsFileViewVISIBLEViewGONE = ((driveItemVMResponseDataIsFileBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                }

            // Selected state is read for 0x1, 0x2 or 0x8. For example dirty = 0x2 gives 0x2 & 0x9
            // = 0 and 0x2 & 0xd = 0, so only setChecked runs.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (driveItemVM != null) {
                        // read driveItemVM.isSelected()
                        driveItemVMIsSelected = driveItemVM.isSelected();
                    }
            }

            // Mode is read for 0x1, 0x4 or 0x8. In multiple choice mode the checkbox is VISIBLE
            // and the more icon INVISIBLE, which keeps its space. Outside it the checkbox is GONE
            // and the more icon VISIBLE.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (driveItemVM != null) {
                            // read driveItemVM.isMultipleChoiceMode()
                            driveItemVMIsMultipleChoiceMode = driveItemVM.isMultipleChoiceMode();
                        }

                    if ((dirtyFlags & 0xdL) != 0) {
                        if (driveItemVMIsMultipleChoiceMode) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read driveItemVM.isMultipleChoiceMode() ? View.VISIBLE : View.GONE
                    driveItemVMIsMultipleChoiceModeIntVISIBLEIntGONE = ((driveItemVMIsMultipleChoiceMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read driveItemVM.isMultipleChoiceMode() ? View.INVISIBLE : View.VISIBLE
                    driveItemVMIsMultipleChoiceModeViewINVISIBLEViewVISIBLE = ((driveItemVMIsMultipleChoiceMode) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The adapter skips the call when the checkbox already has this state, so an unchanged
            // value does not fire the change listeners again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.boxDriveMultipleChoice, driveItemVMIsSelected);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.boxDriveMultipleChoice.setVisibility(driveItemVMIsMultipleChoiceModeIntVISIBLEIntGONE);
            this.ivDriveMore.setVisibility(driveItemVMIsMultipleChoiceModeViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Wires both the boxChanged callback and the inverse listener to the checkbox; a
            // toggle calls boxChanged first, then writes the state back through setSelected.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.boxDriveMultipleChoice, mCallback2, boxDriveMultipleChoiceandroidCheckedAttrChanged);
            // Every click on the row root goes through mCallback1.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // With a null view model the listener is null, removing any earlier more-icon handler.
            this.ivDriveMore.setOnClickListener(driveItemVMSetClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, driveItemVMFileIconMboundView1AndroidGraphicsDrawableDrawableNull);
            this.progressDriveItemDownload.setVisibility(driveItemVMIsDownloadingViewVISIBLEViewGONE);
            this.progressDriveItemDownloaded.setVisibility(driveItemVMIsDownloadedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveItemName, driveItemVMResponseDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveItemSize, driveItemVMFileSize);
            // Size visibility follows responseData.isFile.
            this.tvDriveItemSize.setVisibility(driveItemVMResponseDataIsFileViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveItemTime, driveItemVMResponseDataModifyTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // driveItemVM != null
        boolean driveItemVMJavaLangObjectNull = false;
        // driveItemVM
        com.syrorix.drive.DriveItemViewModel driveItemVM = mDriveItemVM;



        // Only the new checked state is passed on; sourceId is not consulted because this path
        // serves the single checkbox.
        driveItemVMJavaLangObjectNull = (driveItemVM) != (null);
        if (driveItemVMJavaLangObjectNull) {


            driveItemVM.boxChanged(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // driveItemVM
        com.syrorix.drive.DriveItemViewModel driveItemVM = mDriveItemVM;
        // driveItemVM != null
        boolean driveItemVMJavaLangObjectNull = false;



        driveItemVMJavaLangObjectNull = (driveItemVM) != (null);
        // A row click with no view model bound is ignored.
        if (driveItemVMJavaLangObjectNull) {


            // onItemClicked receives the checkbox view, not the clicked root.
            driveItemVM.onItemClicked(boxDriveMultipleChoice);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model that more-icon clicks are forwarded to; replaced on each rebind that reads
         * it.
         */
        public com.syrorix.drive.DriveItemViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.drive.DriveItemViewModel value) {
            this.value = value;
            // Returns null for a null view model, so setOnClickListener leaves the more icon
            // without a handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked more-icon view to setClicked of the view model last set.
            this.value.setClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): driveItemVM
        flag 1 (0x2L): driveItemVM.selected
        flag 2 (0x4L): driveItemVM.multipleChoiceMode
        flag 3 (0x8L): null
        flag 4 (0x10L): driveItemVM.isMultipleChoiceMode() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): driveItemVM.isMultipleChoiceMode() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): driveItemVM.isDownloaded() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): driveItemVM.isDownloaded() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): driveItemVM.responseData.isFile() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): driveItemVM.responseData.isFile() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): driveItemVM.isDownloading() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): driveItemVM.isDownloading() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): driveItemVM.isMultipleChoiceMode() ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): driveItemVM.isMultipleChoiceMode() ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
