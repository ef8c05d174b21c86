/*
 * Binds a file-options dialog layout to a DriveFileOptionsViewModel. Thirteen views are found once
 * in the constructor. Each rebind copies the view model's file icon, name, size and time into
 * views, shows or hides action views from its isFile and isMasterOptions flags, and routes each
 * click to the matching view-model method. A setter, an invalidate or a change notice sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads the view model once and pushes every value to the views. The view model is
 * observed as local field 0, so a whole-object change notice from it also marks it dirty.
 */
package com.syrorix.drive.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.drive.BR;
import com.syrorix.drive.DriveFileOptionsViewModel;
import com.syrorix.drive.R;

public class DriveDialogFileOptionsBindingImpl extends DriveDialogFileOptionsBinding {

    /**
     * Both lookup tables stay null because the layout includes no other binding layouts and lists
     * no extra id-only views, so mapBindings works from the layout alone.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.TextView mboundView11;
    @NonNull
    public final android.widget.TextView mboundView12;
    // listeners
    public OnClickListenerImpl mFileOptionsVMShareToOrCollectClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mFileOptionsVMDismissClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mFileOptionsVMDeleteClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mFileOptionsVMRenameClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mFileOptionsVMSendToClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl5 mFileOptionsVMMoveClickedAndroidViewViewOnClickListener;
    public OnClickListenerImpl6 mFileOptionsVMDownloadClickedAndroidViewViewOnClickListener;
    // dirty flag bits: 0x1 view model changed, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    public DriveDialogFileOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the number of views mapped from the layout; mapBindings returns them in an
        // array indexed 0 to 12, which the second constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DriveDialogFileOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, which
        // setFileOptionsVM registers as field id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.ivFileOptionsType.setTag(null);
        this.layoutFileOptionsRenameMove.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.tvFileOptionsDownload.setTag(null);
        this.tvFileOptionsSendTo.setTag(null);
        this.tvFileOptionsShareToOrCollect.setTag(null);
        this.tvFileOptionsSize.setTag(null);
        this.tvFileOptionsTime.setTag(null);
        this.tvFileOptionsTitle.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then makes the first pass
        // refresh every view even before any view model is set, which leaves the actions hidden
        // and their click listeners null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: the full-invalidate bit alone already makes
                // executeBindings refresh every view, so any bits that were pending are covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending; executeBindings sets the flags back to 0
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.fileOptionsVM, so generic callers can
        // tell that the layout does not declare it. A value of the wrong type for that id throws
        // ClassCastException in the cast below.
        boolean variableSet = true;
        if (BR.fileOptionsVM == variableId) {
            setFileOptionsVM((com.syrorix.drive.DriveFileOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFileOptionsVM(@Nullable com.syrorix.drive.DriveFileOptionsViewModel FileOptionsVM) {
        // Registering under local id 0 moves change observation from the previous view model to
        // the new one, or drops it for null, so later notices arrive in onFieldChange with id 0.
        updateRegistration(0, FileOptionsVM);
        this.mFileOptionsVM = FileOptionsVM;
        synchronized(this) {
            // OR keeps a full invalidate that may already be pending while adding the view-model
            // bit.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that the variable changed. requestRebind then
        // schedules executeBindings instead of binding at once.
        notifyPropertyChanged(BR.fileOptionsVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFileOptionsVM((com.syrorix.drive.DriveFileOptionsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFileOptionsVM(com.syrorix.drive.DriveFileOptionsViewModel FileOptionsVM, int fieldId) {
        // Only a whole-object notice (BR._all) marks the view model dirty. A change reported for
        // one named property returns false and leaves the views unchanged until some other rebind
        // happens.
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
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass works with one view model even if
        // the setter runs in the meantime.
        DriveFileOptionsViewModel fileOptionsVM = mFileOptionsVM;
        // With a null view model these defaults stand: null text and drawables, false flags that
        // map to View.GONE below, and null listeners that remove click handling from the views.
        Drawable fileOptionsVMFileType = null;
        boolean fileOptionsVMIsFile = false;
        boolean fileOptionsVMIsShareToText = false;
        boolean fileOptionsVMIsMasterOptions = false;
        java.lang.String fileOptionsVMFileTime = null;
        java.lang.String fileOptionsVMFileName = null;
        java.lang.String fileOptionsVMFileSize = null;
        java.lang.String fileOptionsVMIsShareToTextString = null;
        Drawable fileOptionsVMIsShareToTextDrawable = null;
        int fileOptionsVMIsFileViewVISIBLEViewGONE = 0;
        int fileOptionsVMIsMasterOptionsViewVISIBLEViewGONE = 0;
        OnClickListenerImpl fileOptionsVMShareToOrCollectClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fileOptionsVMDismissClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 fileOptionsVMDeleteClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 fileOptionsVMRenameClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 fileOptionsVMSendToClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 fileOptionsVMMoveClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 fileOptionsVMDownloadClickedAndroidViewViewOnClickListener = null;

        // Bit 0x1 (view model) and bit 0x2 (invalidate all) both lead to the same full refresh;
        // nothing in this layout rebinds only part of the views.
        if ((dirtyFlags & 0x3L) != 0) {
                // Every getter call and listener update sits inside this null check, so for a null
                // view model the defaults above flow through unchanged.
                if (fileOptionsVM != null) {
                    // read fileOptionsVM.fileType
                    fileOptionsVMFileType = fileOptionsVM.getFileType();
                    // read fileOptionsVM.isFile
                    fileOptionsVMIsFile = fileOptionsVM.isFile();
                    // read fileOptionsVM::shareToOrCollectClicked
                    if (mFileOptionsVMShareToOrCollectClickedAndroidViewViewOnClickListener == null) {
                        mFileOptionsVMShareToOrCollectClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the holder itself here because fileOptionsVM is non-null;
                    // it returns null only when given a null view model.
                    fileOptionsVMShareToOrCollectClickedAndroidViewViewOnClickListener = mFileOptionsVMShareToOrCollectClickedAndroidViewViewOnClickListener.setValue(fileOptionsVM);
                    // read fileOptionsVM.isShareToText
                    fileOptionsVMIsShareToText = fileOptionsVM.isShareToText();
                    // read fileOptionsVM::dismissClicked
                    if (mFileOptionsVMDismissClickedAndroidViewViewOnClickListener == null) {
                        mFileOptionsVMDismissClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fileOptionsVMDismissClickedAndroidViewViewOnClickListener = mFileOptionsVMDismissClickedAndroidViewViewOnClickListener.setValue(fileOptionsVM);
                    // read fileOptionsVM.fileTime
                    fileOptionsVMFileTime = fileOptionsVM.getFileTime();
                    // read fileOptionsVM::deleteClicked
                    if (mFileOptionsVMDeleteClickedAndroidViewViewOnClickListener == null) {
                        mFileOptionsVMDeleteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    fileOptionsVMDeleteClickedAndroidViewViewOnClickListener = mFileOptionsVMDeleteClickedAndroidViewViewOnClickListener.setValue(fileOptionsVM);
                    // read fileOptionsVM.fileName
                    fileOptionsVMFileName = fileOptionsVM.getFileName();
                    // read fileOptionsVM.fileSize
                    fileOptionsVMFileSize = fileOptionsVM.getFileSize();
                    // read fileOptionsVM.isMasterOptions
                    fileOptionsVMIsMasterOptions = fileOptionsVM.isMasterOptions();
                    // read fileOptionsVM::renameClicked
                    if (mFileOptionsVMRenameClickedAndroidViewViewOnClickListener == null) {
                        mFileOptionsVMRenameClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    fileOptionsVMRenameClickedAndroidViewViewOnClickListener = mFileOptionsVMRenameClickedAndroidViewViewOnClickListener.setValue(fileOptionsVM);
                    // read fileOptionsVM::sendToClicked
                    if (mFileOptionsVMSendToClickedAndroidViewViewOnClickListener == null) {
                        mFileOptionsVMSendToClickedAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    fileOptionsVMSendToClickedAndroidViewViewOnClickListener = mFileOptionsVMSendToClickedAndroidViewViewOnClickListener.setValue(fileOptionsVM);
                    // read fileOptionsVM::moveClicked
                    if (mFileOptionsVMMoveClickedAndroidViewViewOnClickListener == null) {
                        mFileOptionsVMMoveClickedAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    fileOptionsVMMoveClickedAndroidViewViewOnClickListener = mFileOptionsVMMoveClickedAndroidViewViewOnClickListener.setValue(fileOptionsVM);
                    // read fileOptionsVM::downloadClicked
                    if (mFileOptionsVMDownloadClickedAndroidViewViewOnClickListener == null) {
                        mFileOptionsVMDownloadClickedAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                    }
                    fileOptionsVMDownloadClickedAndroidViewViewOnClickListener = mFileOptionsVMDownloadClickedAndroidViewViewOnClickListener.setValue(fileOptionsVM);
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if (fileOptionsVMIsFile) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (fileOptionsVMIsShareToText) {
                                dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                                dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (fileOptionsVMIsMasterOptions) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read fileOptionsVM.isFile ? View.VISIBLE : View.GONE
                fileOptionsVMIsFileViewVISIBLEViewGONE = ((fileOptionsVMIsFile) ? (View.VISIBLE) : (View.GONE));
                // read (fileOptionsVM.isShareToText) ? (@string/drive_share_to) : (@string/drive_collect_to)
                fileOptionsVMIsShareToTextString = ((fileOptionsVMIsShareToText) ? (tvFileOptionsShareToOrCollect.getResources().getString(R.string.drive_share_to)) : (tvFileOptionsShareToOrCollect.getResources().getString(R.string.drive_collect_to)));
                // read (fileOptionsVM.isShareToText) ? (@drawable/drive_img_options_share) : (@drawable/drive_img_options_favourite)
                fileOptionsVMIsShareToTextDrawable = AppCompatResources.getDrawable(tvFileOptionsShareToOrCollect.getContext(), ((fileOptionsVMIsShareToText) ? (R.drawable.drive_img_options_share) : (R.drawable.drive_img_options_favourite)));
                // read fileOptionsVM.isMasterOptions ? View.VISIBLE : View.GONE
                fileOptionsVMIsMasterOptionsViewVISIBLEViewGONE = ((fileOptionsVMIsMasterOptions) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written under the same 0x3 test as the reads, so a pass with no dirty bits
            // touches no view.
            this.imageView.setOnClickListener(fileOptionsVMDismissClickedAndroidViewViewOnClickListener);
            // A null drawable, as with a null view model, clears the type icon.
            ImageViewBindingAdapter.setImageDrawable(this.ivFileOptionsType, fileOptionsVMFileType);
            this.layoutFileOptionsRenameMove.setVisibility(fileOptionsVMIsMasterOptionsViewVISIBLEViewGONE);
            this.mboundView10.setOnClickListener(fileOptionsVMRenameClickedAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(fileOptionsVMMoveClickedAndroidViewViewOnClickListener);
            this.mboundView12.setVisibility(fileOptionsVMIsMasterOptionsViewVISIBLEViewGONE);
            this.mboundView12.setOnClickListener(fileOptionsVMDeleteClickedAndroidViewViewOnClickListener);
            this.tvFileOptionsDownload.setVisibility(fileOptionsVMIsFileViewVISIBLEViewGONE);
            this.tvFileOptionsDownload.setOnClickListener(fileOptionsVMDownloadClickedAndroidViewViewOnClickListener);
            this.tvFileOptionsSendTo.setOnClickListener(fileOptionsVMSendToClickedAndroidViewViewOnClickListener);
            this.tvFileOptionsSendTo.setVisibility(fileOptionsVMIsFileViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvFileOptionsShareToOrCollect, fileOptionsVMIsShareToTextString);
            TextViewBindingAdapter.setDrawableTop(this.tvFileOptionsShareToOrCollect, fileOptionsVMIsShareToTextDrawable);
            this.tvFileOptionsShareToOrCollect.setOnClickListener(fileOptionsVMShareToOrCollectClickedAndroidViewViewOnClickListener);
            this.tvFileOptionsShareToOrCollect.setVisibility(fileOptionsVMIsFileViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvFileOptionsSize, fileOptionsVMFileSize);
            TextViewBindingAdapter.setText(this.tvFileOptionsTime, fileOptionsVMFileTime);
            TextViewBindingAdapter.setText(this.tvFileOptionsTitle, fileOptionsVMFileName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveFileOptionsViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.drive.DriveFileOptionsViewModel value) {
            this.value = value;
            // Returning null for a null view model means the caller installs no listener, rather
            // than one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.shareToOrCollectClicked(view);
        }
    }
    /**
     * Same holder pattern; forwards to dismissClicked and is attached to imageView.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveFileOptionsViewModel value;
        public OnClickListenerImpl1 setValue(com.syrorix.drive.DriveFileOptionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.dismissClicked(view);
        }
    }
    /**
     * Forwards to deleteClicked; attached to mboundView12.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveFileOptionsViewModel value;
        public OnClickListenerImpl2 setValue(com.syrorix.drive.DriveFileOptionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.deleteClicked(view);
        }
    }
    /**
     * Forwards to renameClicked; attached to mboundView10.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveFileOptionsViewModel value;
        public OnClickListenerImpl3 setValue(com.syrorix.drive.DriveFileOptionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.renameClicked(view);
        }
    }
    /**
     * Forwards to sendToClicked; attached to tvFileOptionsSendTo.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveFileOptionsViewModel value;
        public OnClickListenerImpl4 setValue(com.syrorix.drive.DriveFileOptionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.sendToClicked(view);
        }
    }
    /**
     * Forwards to moveClicked; attached to mboundView11.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveFileOptionsViewModel value;
        public OnClickListenerImpl5 setValue(com.syrorix.drive.DriveFileOptionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.moveClicked(view);
        }
    }
    /**
     * Forwards to downloadClicked; attached to tvFileOptionsDownload.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveFileOptionsViewModel value;
        public OnClickListenerImpl6 setValue(com.syrorix.drive.DriveFileOptionsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.downloadClicked(view);
        }
    }
}
