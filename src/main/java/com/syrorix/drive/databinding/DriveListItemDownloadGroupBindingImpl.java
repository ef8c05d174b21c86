/*
 * Keeps one row of a download group list in step with a DownloadGroupViewModel. The first text
 * view shows the group name. The second shows the action text, carries a stop or download end
 * drawable, is visible only while loading and forwards clicks. Changes become bits in mDirtyFlags,
 * set under the object lock by invalidateAll, setDownloadGroupVM or observed property changes
 * through onFieldChange. executeBindings later takes and clears those bits and rewrites only the
 * views they cover.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.drive.BR;
import com.syrorix.drive.R;

public class DriveListItemDownloadGroupBindingImpl extends DriveListItemDownloadGroupBinding  {

    /**
     * Neither included layouts nor id-only views exist, so mapBindings finds just the three tagged
     * views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the group name.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    /**
     * Receives the action text, the end drawable, the click listener and the loading-driven
     * visibility.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    // listeners
    public OnClickListenerImpl mDownloadGroupVMOnActionClickedAndroidViewViewOnClickListener;

    /**
     * Finds the three tagged views under root (array indices 0 to 2) and hands them to the
     * three-argument constructor.
     */
    public DriveListItemDownloadGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DriveListItemDownloadGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the view model.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find each view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Forces a first full bind even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no property behind it but falls inside both masks in executeBindings
                // (0x4 & 0x5 = 4, 0x4 & 0x7 = 4), so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value of mDirtyFlags, means a bind is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.downloadGroupVM is accepted; any other id returns false and changes nothing.
        if (BR.downloadGroupVM == variableId) {
            setDownloadGroupVM((com.syrorix.drive.transfer.DownloadGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadGroupVM(@Nullable com.syrorix.drive.transfer.DownloadGroupViewModel DownloadGroupVM) {
        // Moves the slot 0 observer to the new view model, so its property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, DownloadGroupVM);
        this.mDownloadGroupVM = DownloadGroupVM;
        synchronized(this) {
            // 0x1 marks the whole view model as changed, which reaches every view in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.downloadGroupVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadGroupVM((com.syrorix.drive.transfer.DownloadGroupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadGroupVM(com.syrorix.drive.transfer.DownloadGroupViewModel DownloadGroupVM, int fieldId) {
        // A whole-object notification sets 0x1 and an action change sets 0x2; any other property
        // id returns false and causes no rebind.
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
        // Reading and clearing under the lock means changes arriving during this bind set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.drive.transfer.DownloadGroupViewModel downloadGroupVM = mDownloadGroupVM;
        java.lang.String downloadGroupVMName = null;
        java.lang.String downloadGroupVMAction = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsSomeTaskDownloadingBooleanFalseFromBooleanCompatDrawableAndroidxAppcompatContentResAppCompatResourcesGetDrawableMboundView2AndroidContentContextIntDrawableDriveIcAllStopDrawableDriveIcAllDownload = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsSomeTaskDownloadingBooleanFalse = false;
        boolean downloadGroupVMIsLoading = false;
        int androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsLoadingBooleanFalseViewGONEViewVISIBLE = 0;
        com.syrorix.drive.databinding.DriveListItemDownloadGroupBindingImpl.OnClickListenerImpl downloadGroupVMOnActionClickedAndroidViewViewOnClickListener = null;

        // 0x7 covers the view model, its action and the full-refresh bit; with none set nothing is
        // read or written.
        if ((dirtyFlags & 0x7L) != 0) {


                // Name, loading and downloading state are read only for 0x1 or 0x4. For example
                // dirty = 0x2 gives 0x2 & 0x5 = 0 but 0x2 & 0x7 = 2, so only the action text is
                // rewritten.
                if ((dirtyFlags & 0x5L) != 0) {
                        if (downloadGroupVM != null) {
                            // read downloadGroupVM.isSomeTaskDownloading()
                            androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsSomeTaskDownloadingBooleanFalse = downloadGroupVM.isSomeTaskDownloading();

                            // The listener object is created once and reused; setValue repoints it
                            // at the current view model.
                            if (mDownloadGroupVMOnActionClickedAndroidViewViewOnClickListener == null) {
                                mDownloadGroupVMOnActionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            downloadGroupVMOnActionClickedAndroidViewViewOnClickListener = mDownloadGroupVMOnActionClickedAndroidViewViewOnClickListener.setValue(downloadGroupVM);
                            // read downloadGroupVM.name
                            downloadGroupVMName = downloadGroupVM.getName();
                            // read downloadGroupVM.isLoading()
                            downloadGroupVMIsLoading = downloadGroupVM.isLoading();
                        }

                    // isSomeTaskDownloading picks the stop icon, otherwise the download icon. With
                    // a null view model it stays false, so the download icon is shown.
                    if (androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsSomeTaskDownloadingBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                    // Loading makes the action view VISIBLE, otherwise GONE; a null view model
                    // counts as not loading, so the view is hidden.
                    if (downloadGroupVMIsLoading) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }

                    // read downloadGroupVM.isSomeTaskDownloading() ? R.drawable.drive_ic_all_stop : R.drawable.drive_ic_all_download
                    androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsSomeTaskDownloadingBooleanFalseFromBooleanCompatDrawableAndroidxAppcompatContentResAppCompatResourcesGetDrawableMboundView2AndroidContentContextIntDrawableDriveIcAllStopDrawableDriveIcAllDownload = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsSomeTaskDownloadingBooleanFalse ? R.drawable.drive_ic_all_stop : R.drawable.drive_ic_all_download);
                    // read downloadGroupVM.isLoading() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsLoadingBooleanFalseViewGONEViewVISIBLE = ((downloadGroupVMIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // The action text is read for any bit in 0x7, so an action-only change (0x2) still
                // refreshes it.
                if (downloadGroupVM != null) {
                    // read downloadGroupVM.action
                    downloadGroupVMAction = downloadGroupVM.getAction();
                }
        }
        // Name, click listener, visibility and end drawable are written only when 0x1 or 0x4 was
        // set.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, downloadGroupVMName);
            // With a null view model the listener is null, which removes any earlier click
            // handler.
            this.mboundView2.setOnClickListener(downloadGroupVMOnActionClickedAndroidViewViewOnClickListener);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsLoadingBooleanFalseViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxDownloadGroupVMIsSomeTaskDownloadingBooleanFalseFromBooleanCompatDrawableAndroidxAppcompatContentResAppCompatResourcesGetDrawableMboundView2AndroidContentContextIntDrawableDriveIcAllStopDrawableDriveIcAllDownload);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, downloadGroupVMAction);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model that clicks are forwarded to; replaced on each rebind that reads it.
         */
        public com.syrorix.drive.transfer.DownloadGroupViewModel value;
        /**
         * Returns null for a null view model, so the result can go straight to setOnClickListener
         * and leave the view without a handler.
         */
        public OnClickListenerImpl setValue(com.syrorix.drive.transfer.DownloadGroupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to onActionClicked of the view model last
            // set.
            this.value.onActionClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downloadGroupVM
        flag 1 (0x2L): downloadGroupVM.action
        flag 2 (0x4L): null
        flag 3 (0x8L): downloadGroupVM.isLoading() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): downloadGroupVM.isLoading() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): downloadGroupVM.isSomeTaskDownloading() ? R.drawable.drive_ic_all_stop : R.drawable.drive_ic_all_download
        flag 6 (0x40L): downloadGroupVM.isSomeTaskDownloading() ? R.drawable.drive_ic_all_stop : R.drawable.drive_ic_all_download
    flag mapping end*/
}
