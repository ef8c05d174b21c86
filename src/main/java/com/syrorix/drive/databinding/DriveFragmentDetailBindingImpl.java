/*
 * Binds a file-detail screen's view model to an icon, two text views and an action button. A
 * bitmask of dirty flags records what changed: 0x1 means the model was replaced or reported all
 * properties, 0x2 means actionText changed, and 0x4 means a full invalidation. Setters and change
 * callbacks only set bits and request a rebind. executeBindings later takes the bits, reads the
 * needed getters, and writes only the views those bits cover. The click listener object is kept
 * and re-pointed at each new model.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.drive.BR;

public class DriveFragmentDetailBindingImpl extends DriveFragmentDetailBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds the five bound
     * views through their binding tags alone.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.Button mboundView4;
    // listeners
    public OnClickListenerImpl mDriveDetailVMOnActionClickedAndroidViewViewOnClickListener;

    public DriveFragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root is at 0, the icon at 1, the name and size
        // texts at 2 and 3, and the button at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DriveFragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects; slot 0 is the view model, matching
        // updateRegistration(0, …) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to locate views during mapping are cleared once the references are held.
        this.ivDriveDetailIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDriveDetailName.setTag(null);
        this.tvDriveDetailSize.setTag(null);
        setRootTag(root);
        // Forces a first pass that writes every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x7 masks, so a pass after this writes all
                // five bound values.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the driveDetailVM id is accepted; any other id returns false so the caller knows
        // nothing was applied.
        if (BR.driveDetailVM == variableId) {
            setDriveDetailVM((com.syrorix.drive.DriveDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDriveDetailVM(@Nullable com.syrorix.drive.DriveDetailViewModel DriveDetailVM) {
        // Registers the model in observer slot 0 so its property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, DriveDetailVM);
        this.mDriveDetailVM = DriveDetailVM;
        synchronized(this) {
            // 0x1 rebinds the icon, name, size, click listener and button text on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveDetailVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDriveDetailVM((com.syrorix.drive.DriveDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveDetailVM(com.syrorix.drive.DriveDetailViewModel DriveDetailVM, int fieldId) {
        // A notification for _all is treated like a newly set model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.actionText) {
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
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String driveDetailVMActionText = null;
        android.graphics.drawable.Drawable driveDetailVMFileIcon = null;
        java.lang.String driveDetailVMFileSize = null;
        com.syrorix.drive.DriveDetailViewModel driveDetailVM = mDriveDetailVM;
        java.lang.String driveDetailVMFileName = null;
        OnClickListenerImpl driveDetailVMOnActionClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // The action text is read for any dirty bit, so a lone actionText change still
                // refreshes the button label.
                if (driveDetailVM != null) {
                    // read driveDetailVM.actionText
                    driveDetailVMActionText = driveDetailVM.getActionText();
                }
            // Example: flags 0x2 give 0x2 & 0x5 = 0, so only the button text is updated; flags 0x1
            // or 0x4 reach here and refresh everything.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null model every local stays null, so the writes below clear the views
                // and remove the button's click listener.
                if (driveDetailVM != null) {
                    // read driveDetailVM.fileIcon
                    driveDetailVMFileIcon = driveDetailVM.getFileIcon();
                    // read driveDetailVM::onActionClicked
                    driveDetailVMOnActionClickedAndroidViewViewOnClickListener = (((mDriveDetailVMOnActionClickedAndroidViewViewOnClickListener == null) ? (mDriveDetailVMOnActionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDriveDetailVMOnActionClickedAndroidViewViewOnClickListener).setValue(driveDetailVM));
                    // read driveDetailVM.fileSize
                    driveDetailVMFileSize = driveDetailVM.getFileSize();
                    // read driveDetailVM.fileName
                    driveDetailVMFileName = driveDetailVM.getFileName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // This uses the same mask as the reads above, so a view is written only when its value
            // was just refreshed.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivDriveDetailIcon, driveDetailVMFileIcon);
            this.mboundView4.setOnClickListener(driveDetailVMOnActionClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveDetailName, driveDetailVMFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriveDetailSize, driveDetailVMFileSize);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, driveDetailVMActionText);
        }
    }


    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.drive.DriveDetailViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.drive.DriveDetailViewModel value) {
            this.value = value;
            // Returning null for a null model leaves the button without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onActionClicked.
            this.value.onActionClicked(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
