/*
 * Binds a DriveListViewModel to the drive list screen. It wires the click listeners, shows and
 * enables the multiple-choice actions, sets the sort-type and file-type labels, rotates the sort
 * arrow and picks the display-type icon. Setting the view model, or any property change it
 * reports, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes a copy of
 * those bits, reads only the properties whose masks match and updates only the matching views. The
 * included list layout in mboundView6 gets the same view model and lifecycle owner, and it is
 * invalidated, checked and executed together with this binding.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.drive.BR;

/**
 * Implements the callback Listener interface so that the two id-numbered click callbacks reach
 * _internalCallbackOnClick with their source id.
 */
public class DriveFragmentListBindingImpl extends DriveFragmentListBinding implements com.syrorix.drive.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: slot 6, the FrameLayout passed on as layoutDriveList,
     * hosts the merge layout whose binding goes into slot 14. The 19 is the total slot count,
     * matching the bindings array indices 0 to 18.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are located only by resource id and have no bound expression; they fill slots 15
     * to 18 so the array constructor can hand them to the superclass.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(6, 
            new String[] {"layout_list_live_binding_merge"},
            new int[] {14},
            new int[] {com.syrorix.databindingtools.R.layout.layout_list_live_binding_merge});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syrorix.drive.R.id.layout_search_bar, 15);
        sViewsWithIds.put(com.syrorix.drive.R.id.iv_file_type_arrow, 16);
        sViewsWithIds.put(com.syrorix.drive.R.id.iv_file_sort_type_arrow, 17);
        sViewsWithIds.put(com.syrorix.drive.R.id.layout_multiple_choice, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Sort arrow image at slot 3; executeBindings sets its rotation from sortByDesc.
     */
    @NonNull
    public final android.widget.ImageView mboundView3;
    /**
     * Binding of the included list layout at slot 14. invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all pass on to it.
     */
    @Nullable
    public final com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding mboundView6;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    /**
     * Callbacks with source id 1 (file-type label) and 2 (sort-type label). They are created once
     * in the constructor and attached only when the full-refresh bit 0x80 is set.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    /**
     * Listener instances are created the first time executeBindings needs them and are reused on
     * later passes; setValue only changes the view model they forward to.
     */
    public OnClickListenerImpl1 mDriveListVMOnMultipleChoiceDeleteClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl mDriveListVMOnMultipleChoiceDownloadClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mDriveListVMOnMultipleChoiceMoveClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mDriveListVMOnMultipleChoiceSendClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl5 mDriveListVMGlobalSearchClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mDriveListVMOnCreateClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl6 mDriveListVMOnMultipleChoiceShareClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl7 mDriveListVMDisplayTypeClickedAndroidViewViewOnClickListener;

    /**
     * Finds the 19 binding slots in the inflated root using sIncludes and sViewsWithIds, then
     * passes the resulting array to the other constructor.
     */
    public DriveFragmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public DriveFragmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass there is one observable local field, the view model
        // registered as field 0. Each cast depends on the slot numbering fixed by sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views; the root then gets this
        // binding's tag through setRootTag.
        this.etSearchView.setTag(null);
        this.fab.setTag(null);
        this.ivFileDisplayType.setTag(null);
        this.layoutDriveList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding) bindings[14];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.mboundView6);
        this.tvFileSortType.setTag(null);
        this.tvFileType.setTag(null);
        this.tvMultipleChoiceCollect.setTag(null);
        this.tvMultipleChoiceDelete.setTag(null);
        this.tvMultipleChoiceDownload.setTag(null);
        this.tvMultipleChoiceMove.setTag(null);
        this.tvMultipleChoiceSend.setTag(null);
        this.tvMultipleChoiceShare.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.syrorix.drive.generated.callback.OnClickListener(this, 2);
        // Source ids 2 and 1 choose the branch taken in _internalCallbackOnClick.
        mCallback4 = new com.syrorix.drive.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind with only the 0x80 bit set, so the one-time setup block in
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every mask tested in executeBindings contains
                // it, so the next pass rewrites every view. The included binding is invalidated
                // too before the rebind is requested.
                mDirtyFlags = 0x80L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists when any bit is set here or when the included binding has
            // pending changes of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the driveListVM id is accepted; any other id returns false with no side effects.
        boolean variableSet = true;
        if (BR.driveListVM == variableId) {
            setDriveListVM((com.syrorix.drive.DriveListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriveListVM(@Nullable com.syrorix.drive.DriveListViewModel DriveListVM) {
        // Observes the new view model as local field 0 in place of any earlier one, so its
        // property notifications arrive in onFieldChange.
        updateRegistration(0, DriveListVM);
        this.mDriveListVM = DriveListVM;
        synchronized(this) {
            // 0x1 means the whole view model changed. Every view-model mask below contains it, so
            // all views that depend on the model refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveListVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout's bindings observe the same lifecycle.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered observable; any other field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDriveListVM((com.syrorix.drive.DriveListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveListVM(com.syrorix.drive.DriveListViewModel DriveListVM, int fieldId) {
        // Each observed property sets its own bit: _all 0x1, selectedFileType 0x2, sortByDesc 0x4,
        // selectedSortType 0x8, displayTypeGrid 0x10, multipleChoiceDownloadEnable 0x20,
        // multipleChoiceSelectedSomeone 0x40. Returning true reports that a rebind is needed. An
        // unknown property id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectedFileType) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.sortByDesc) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selectedSortType) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.displayTypeGrid) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.multipleChoiceDownloadEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.multipleChoiceSelectedSomeone) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being updated sets new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl driveListVMOnMultipleChoiceDownloadClickedAndroidViewViewOnClickListenerValue = null;
        boolean driveListVMIsShareToText = false;
        android.graphics.drawable.Drawable driveListVMDisplayTypeGridViewIvFileDisplayTypeAndroidDrawableIvFileDisplayDrawableDrawableDrawable = null;
        java.lang.String driveListVMSelectedSortType = null;
        OnClickListenerImpl7 driveListVMDisplayTypeClickedAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl4 driveListVMOnMultipleChoiceMoveClickedAndroidViewViewOnClickListenerValue = null;
        int driveListVMSortByDescSortArrowViewAndroidRotationFloat180F0F = 0;
        boolean driveListVMIsMultipleChoiceDownloadEnable = false;
        OnClickListenerImpl1 driveListVMOnMultipleChoiceDeleteClickedAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl3 driveListVMOnCreateClickedAndroidViewViewOnClickListenerValue = null;
        OnClickListenerImpl2 driveListVMOnMultipleChoiceSendClickedAndroidViewViewOnClickListenerValue = null;
        boolean driveListVMIsDisplayTypeGrid = false;
        OnClickListenerImpl5 driveListVMGlobalSearchClickedAndroidViewViewOnClickListenerValue = null;
        // The view model is read once into a local variable. Every getter below checks it for
        // null; with no model the defaults false, null and 0 remain.
        com.syrorix.drive.DriveListViewModel driveListVM = mDriveListVM;
        OnClickListenerImpl6 driveListVMOnMultipleChoiceShareClickedAndroidViewViewOnClickListenerValue = null;
        boolean driveListVMIsSortByDesc = false;

        int driveListVMIsShareToTextViewVISIBLEViewGONE = 0;
        int driveListVMIsShareToTextViewGONEViewVISIBLE2 = 0;
        boolean driveListFileTypeNull = false;
        java.lang.String driveListVMSelectedFileTypeNullAllTvFileTypeResourcesGetStringStringAllDriveListVMSelectedFileType2 = null;
        java.lang.String driveListVMSelectedFileType2 = null;
        boolean driveListVMIsMultipleChoiceSelectedSomeone = false;

        // 0xff is the union of the seven property bits and the full-refresh bit 0x80.
        if ((dirtyFlags & 0xffL) != 0) {

                // The mask 0x89 is 0x80 plus 0x8 plus 0x1, so the sort type is read on a full
                // refresh, on a new view model or on a selectedSortType change. For example, a
                // selectedSortType notification alone gives dirtyFlags 0x8. That value passes this
                // test but fails 0x85, 0x81, 0x91, 0x83, 0xc1 and 0xa1, so only the text of
                // tvFileSortType is rewritten.
                if (((dirtyFlags & 0x89L) != 0) && driveListVM != null) {
                    // read driveListVM.selectedSortType
                    driveListVMSelectedSortType = driveListVM.getSelectedSortType();
                }
                // 0x85 adds sortByDesc (0x4) to the full-refresh and view-model bits.
                if ((dirtyFlags & 0x85L) != 0) {

                    if (driveListVM != null) {
                        // read driveListVM.sortByDesc
                        driveListVMIsSortByDesc = driveListVM.isSortByDesc();
                    }
                    // The 0x1000 and 0x2000 bits record in the local copy which branch of the
                    // rotation expression applies; they are not written back to mDirtyFlags.
                    if((dirtyFlags & 0x85L) != 0) {
                        if(driveListVMIsSortByDesc) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read driveListVM.sortByDesc ? 180 : 0
                        driveListVMSortByDescSortArrowViewAndroidRotationFloat180F0F = ((driveListVMIsSortByDesc) ? (180) : (0));
                }
                // 0x81 matches only a full refresh or a new view model. No single property
                // notification refreshes isShareToText or the listener bindings.
                if ((dirtyFlags & 0x81L) != 0) {

                        // Each cached listener is created on first use and pointed at the current
                        // model. With a null model every listener value stays null, and the views
                        // below are given null click listeners.
                        if (driveListVM != null) {
                            // read driveListVM.isShareToText()
                            driveListVMIsShareToText = driveListVM.isShareToText();
                            // read driveListVM::onMultipleChoiceDownloadClicked
                            driveListVMOnMultipleChoiceDownloadClickedAndroidViewViewOnClickListenerValue = (((mDriveListVMOnMultipleChoiceDownloadClickedAndroidViewViewOnClickListener == null) ? (mDriveListVMOnMultipleChoiceDownloadClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDriveListVMOnMultipleChoiceDownloadClickedAndroidViewViewOnClickListener).setValue(driveListVM));
                            // read driveListVM::onMultipleChoiceDeleteClicked
                            driveListVMOnMultipleChoiceDeleteClickedAndroidViewViewOnClickListenerValue = (((mDriveListVMOnMultipleChoiceDeleteClickedAndroidViewViewOnClickListener == null) ? (mDriveListVMOnMultipleChoiceDeleteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDriveListVMOnMultipleChoiceDeleteClickedAndroidViewViewOnClickListener).setValue(driveListVM));
                            // read driveListVM::onMultipleChoiceSendClicked
                            driveListVMOnMultipleChoiceSendClickedAndroidViewViewOnClickListenerValue = (((mDriveListVMOnMultipleChoiceSendClickedAndroidViewViewOnClickListener == null) ? (mDriveListVMOnMultipleChoiceSendClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDriveListVMOnMultipleChoiceSendClickedAndroidViewViewOnClickListener).setValue(driveListVM));
                            // read driveListVM::onCreateClicked
                            driveListVMOnCreateClickedAndroidViewViewOnClickListenerValue = (((mDriveListVMOnCreateClickedAndroidViewViewOnClickListener == null) ? (mDriveListVMOnCreateClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDriveListVMOnCreateClickedAndroidViewViewOnClickListener).setValue(driveListVM));
                            // read driveListVM::onMultipleChoiceMoveClicked
                            driveListVMOnMultipleChoiceMoveClickedAndroidViewViewOnClickListenerValue = (((mDriveListVMOnMultipleChoiceMoveClickedAndroidViewViewOnClickListener == null) ? (mDriveListVMOnMultipleChoiceMoveClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mDriveListVMOnMultipleChoiceMoveClickedAndroidViewViewOnClickListener).setValue(driveListVM));
                            // read driveListVM::globalSearchClicked
                            driveListVMGlobalSearchClickedAndroidViewViewOnClickListenerValue = (((mDriveListVMGlobalSearchClickedAndroidViewViewOnClickListener == null) ? (mDriveListVMGlobalSearchClickedAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mDriveListVMGlobalSearchClickedAndroidViewViewOnClickListener).setValue(driveListVM));
                            // read driveListVM::onMultipleChoiceShareClicked
                            driveListVMOnMultipleChoiceShareClickedAndroidViewViewOnClickListenerValue = (((mDriveListVMOnMultipleChoiceShareClickedAndroidViewViewOnClickListener == null) ? (mDriveListVMOnMultipleChoiceShareClickedAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mDriveListVMOnMultipleChoiceShareClickedAndroidViewViewOnClickListener).setValue(driveListVM));
                            // read driveListVM::displayTypeClicked
                            driveListVMDisplayTypeClickedAndroidViewViewOnClickListenerValue = (((mDriveListVMDisplayTypeClickedAndroidViewViewOnClickListener == null) ? (mDriveListVMDisplayTypeClickedAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mDriveListVMDisplayTypeClickedAndroidViewViewOnClickListener).setValue(driveListVM));
                        }
                    // The bits 0x400 and 0x800, and 0x10000 and 0x20000, mark the two visibility
                    // branches in the local copy only.
                    if((dirtyFlags & 0x81L) != 0) {
                        // When shareToText is true the share item is visible and the collect item
                        // is gone; when false it is the other way round. With no view model
                        // shareToText stays false, so collect is visible and share is gone.
                        if(driveListVMIsShareToText) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                        }
                    }

                    // read driveListVM.isShareToText() ? View.GONE : View.VISIBLE
                    driveListVMIsShareToTextViewGONEViewVISIBLE2 = ((driveListVMIsShareToText) ? (View.GONE) : (View.VISIBLE));
                    // read driveListVM.isShareToText() ? View.VISIBLE : View.GONE
                    driveListVMIsShareToTextViewVISIBLEViewGONE = ((driveListVMIsShareToText) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x91 adds displayTypeGrid (0x10).
                if ((dirtyFlags & 0x91L) != 0) {

                    if (driveListVM != null) {
                        // read driveListVM.isDisplayTypeGrid()
                        driveListVMIsDisplayTypeGrid = driveListVM.isDisplayTypeGrid();
                    }
                    if((dirtyFlags & 0x91L) != 0) {
                        // When the grid flag is true the list drawable is loaded, otherwise the
                        // grid drawable. Both are resolved with the context of the image view.
                        if(driveListVMIsDisplayTypeGrid) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read driveListVM.isDisplayTypeGrid() ? @drawable/drive_ic_display_list : @drawable/drive_ic_display_grid
                        driveListVMDisplayTypeGridViewIvFileDisplayTypeAndroidDrawableIvFileDisplayDrawableDrawableDrawable = AppCompatResources.getDrawable(ivFileDisplayType.getContext(), ((driveListVMIsDisplayTypeGrid) ? (com.syrorix.drive.R.drawable.drive_ic_display_list) : (com.syrorix.drive.R.drawable.drive_ic_display_grid)));
                }
                // 0x83 adds selectedFileType (0x2).
                if ((dirtyFlags & 0x83L) != 0) {

                    if (driveListVM != null) {
                        // read driveListVM.selectedFileType
                        driveListVMSelectedFileType2 = driveListVM.getSelectedFileType();
                    }


                        // read driveListVM.selectedFileType == null
                        driveListFileTypeNull = (driveListVMSelectedFileType2) == (null);
                    if((dirtyFlags & 0x83L) != 0) {
                        // A null file type, which is also the result when there is no view model,
                        // shows the all string from tvFileType's resources. Any other value,
                        // including an empty string, is shown unchanged.
                        if(driveListFileTypeNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read driveListVM.selectedFileType == null ? @string/all : driveListVM.selectedFileType
                        driveListVMSelectedFileTypeNullAllTvFileTypeResourcesGetStringStringAllDriveListVMSelectedFileType2 = ((driveListFileTypeNull) ? (tvFileType.getResources().getString(com.syrorix.drive.R.string.all)) : (driveListVMSelectedFileType2));
                }
                // 0xc1 adds multipleChoiceSelectedSomeone (0x40). With no view model the value
                // stays false, so delete and move end up disabled.
                if (((dirtyFlags & 0xc1L) != 0) && driveListVM != null) {
                    // read driveListVM.isMultipleChoiceSelectedSomeone()
                    driveListVMIsMultipleChoiceSelectedSomeone = driveListVM.isMultipleChoiceSelectedSomeone();
                }
                // 0xa1 adds multipleChoiceDownloadEnable (0x20).
                if (((dirtyFlags & 0xa1L) != 0) && driveListVM != null) {
                        // read driveListVM.isMultipleChoiceDownloadEnable()
                        driveListVMIsMultipleChoiceDownloadEnable = driveListVM.isMultipleChoiceDownloadEnable();
                }
        }

        // Views are written in the same mask groups that were used for the reads, so a value is
        // applied only in a pass that computed it. Without this, the local defaults would
        // overwrite views that are already correct.
        if ((dirtyFlags & 0x81L) != 0) {

            this.etSearchView.setOnClickListener(driveListVMGlobalSearchClickedAndroidViewViewOnClickListenerValue);
            this.fab.setOnClickListener(driveListVMOnCreateClickedAndroidViewViewOnClickListenerValue);
            this.ivFileDisplayType.setOnClickListener(driveListVMDisplayTypeClickedAndroidViewViewOnClickListenerValue);
            // The included layout gets the view model here; executeBindingsOn at the end of this
            // method applies it.
            this.mboundView6.setViewModel(driveListVM);
            // The collect item and the share item both forward to onMultipleChoiceShareClicked,
            // and only one of them is visible at a time.
            this.tvMultipleChoiceCollect.setVisibility(driveListVMIsShareToTextViewGONEViewVISIBLE2);
            this.tvMultipleChoiceCollect.setOnClickListener(driveListVMOnMultipleChoiceShareClickedAndroidViewViewOnClickListenerValue);
            this.tvMultipleChoiceDelete.setOnClickListener(driveListVMOnMultipleChoiceDeleteClickedAndroidViewViewOnClickListenerValue);
            this.tvMultipleChoiceDownload.setOnClickListener(driveListVMOnMultipleChoiceDownloadClickedAndroidViewViewOnClickListenerValue);
            this.tvMultipleChoiceMove.setOnClickListener(driveListVMOnMultipleChoiceMoveClickedAndroidViewViewOnClickListenerValue);
            this.tvMultipleChoiceSend.setOnClickListener(driveListVMOnMultipleChoiceSendClickedAndroidViewViewOnClickListenerValue);
            this.tvMultipleChoiceShare.setVisibility(driveListVMIsShareToTextViewVISIBLEViewGONE);
            this.tvMultipleChoiceShare.setOnClickListener(driveListVMOnMultipleChoiceShareClickedAndroidViewViewOnClickListenerValue);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivFileDisplayType, driveListVMDisplayTypeGridViewIvFileDisplayTypeAndroidDrawableIvFileDisplayDrawableDrawableDrawable);
        }
        if ((dirtyFlags & 0x85L) != 0) {
                // setRotation exists from API level 11, hence the check. The angle is 180 when
                // sortByDesc is true and 0 otherwise.
                if (getBuildSdkInt() >= 11) {

                    this.mboundView3.setRotation(driveListVMSortByDescSortArrowViewAndroidRotationFloat180F0F);
                }
        }
        // Runs only on a full refresh because these bindings need nothing from the view model: the
        // two callbacks read mDriveListVM when a click happens, not when they are attached.
        if ((dirtyFlags & 0x80L) != 0) {

            // Pairs the included list's RecyclerView with the floating action button through the
            // shared BindingConstants helper.
            com.syrorix.databindingtools.BindingConstants.setCoverView(this.mboundView6.recyclerView, this.fab);
            this.tvFileSortType.setOnClickListener(mCallback5);
            this.tvFileType.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.tvFileSortType, driveListVMSelectedSortType);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.tvFileType, driveListVMSelectedFileTypeNullAllTvFileTypeResourcesGetStringStringAllDriveListVMSelectedFileType2);
        }
        // Collect, download, send and share follow multipleChoiceDownloadEnable; delete and move
        // follow multipleChoiceSelectedSomeone in the next block.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.tvMultipleChoiceCollect.setEnabled(driveListVMIsMultipleChoiceDownloadEnable);
            this.tvMultipleChoiceDownload.setEnabled(driveListVMIsMultipleChoiceDownloadEnable);
            this.tvMultipleChoiceSend.setEnabled(driveListVMIsMultipleChoiceDownloadEnable);
            this.tvMultipleChoiceShare.setEnabled(driveListVMIsMultipleChoiceDownloadEnable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.tvMultipleChoiceDelete.setEnabled(driveListVMIsMultipleChoiceSelectedSomeone);
            this.tvMultipleChoiceMove.setEnabled(driveListVMIsMultipleChoiceSelectedSomeone);
        }
        // Executes the included binding after its view model was set above, so it binds against
        // the current model in this pass.
        executeBindingsOn(mboundView6);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the file-type label and 2 from the sort-type label; any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.syrorix.drive.DriveListViewModel driveListVM = mDriveListVM;
                // With no view model the click is dropped. Otherwise the file-type arrow view is
                // passed to onFileTypeClicked.
                boolean driveListVMJavaLangObjectNull = (driveListVM) != (null);
                if (driveListVMJavaLangObjectNull) {
                    driveListVM.onFileTypeClicked(ivFileTypeArrow);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.syrorix.drive.DriveListViewModel driveListVM = mDriveListVM;
                // Same pattern for the sort label: the sort-type arrow view is passed to
                // onSortTypeClicked.
                boolean driveListVMJavaLangObjectNull = (driveListVM) != (null);
                if (driveListVMJavaLangObjectNull) {
                    driveListVM.onSortTypeClicked(ivFileSortTypeArrow);
                }
                break;
            }
        }
    }
    /**
     * Each listener class forwards a click to one view-model method; this one calls
     * displayTypeClicked for ivFileDisplayType. setValue stores the model and returns null when
     * the model is null, so the view gets no listener instead of one whose onClick would
     * dereference null.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveListViewModel value;
        public OnClickListenerImpl7 setValue(com.syrorix.drive.DriveListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.displayTypeClicked(arg0); 
        }
    }
    /**
     * Forwards to onMultipleChoiceShareClicked; the same instance is attached to both the collect
     * item and the share item.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveListViewModel value;
        public OnClickListenerImpl6 setValue(com.syrorix.drive.DriveListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMultipleChoiceShareClicked(arg0); 
        }
    }
    /**
     * Forwards to globalSearchClicked; attached to etSearchView.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveListViewModel value;
        public OnClickListenerImpl5 setValue(com.syrorix.drive.DriveListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.globalSearchClicked(arg0); 
        }
    }
    /**
     * Forwards to onMultipleChoiceMoveClicked; attached to tvMultipleChoiceMove, which is enabled
     * by multipleChoiceSelectedSomeone.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveListViewModel value;
        public OnClickListenerImpl4 setValue(com.syrorix.drive.DriveListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMultipleChoiceMoveClicked(arg0); 
        }
    }
    /**
     * Forwards to onCreateClicked; attached to the floating action button.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveListViewModel value;
        public OnClickListenerImpl3 setValue(com.syrorix.drive.DriveListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCreateClicked(arg0); 
        }
    }
    /**
     * Forwards to onMultipleChoiceSendClicked; attached to tvMultipleChoiceSend, which is enabled
     * by multipleChoiceDownloadEnable.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveListViewModel value;
        public OnClickListenerImpl2 setValue(com.syrorix.drive.DriveListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMultipleChoiceSendClicked(arg0); 
        }
    }
    /**
     * Forwards to onMultipleChoiceDeleteClicked; attached to tvMultipleChoiceDelete, which is
     * enabled by multipleChoiceSelectedSomeone.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveListViewModel value;
        public OnClickListenerImpl1 setValue(com.syrorix.drive.DriveListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMultipleChoiceDeleteClicked(arg0); 
        }
    }
    /**
     * Forwards to onMultipleChoiceDownloadClicked; attached to tvMultipleChoiceDownload, which is
     * enabled by multipleChoiceDownloadEnable.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveListViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.drive.DriveListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMultipleChoiceDownloadClicked(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
