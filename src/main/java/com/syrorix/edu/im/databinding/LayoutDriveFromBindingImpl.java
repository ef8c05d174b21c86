/*
 * Binds a DriveChatItemViewModel's file name, file size and file icon onto two text views and an
 * image view of the drive item layout. Setting the view model, directly or through setVariable,
 * registers it as observable slot 0, marks dirty bit 0x1 and requests a rebind. A whole-object
 * change notification (BR._all) from that view model marks the same bit. executeBindings later
 * takes and clears the dirty bits under the object's lock, and copies the three values whenever
 * bit 0x1 or the full-invalidate bit 0x2 is set. Every read and write of the dirty bits is
 * synchronized on this binding, so setters may run while a rebind is pending.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel;

public class LayoutDriveFromBindingImpl extends LayoutDriveFromBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The logo and title views carry no binding expression. Listing their ids at slots 4 and 5
        // lets mapBindings place them in the bindings array, so the constructor can hand them to
        // the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_drive_logo, 4);
        sViewsWithIds.put(R.id.view_drive_title, 5);
    }

    /**
     * Starts with every bit set, so any check made before the constructor's invalidateAll sees
     * pending work. invalidateAll then narrows it to 0x2.
     */
    public long mDirtyFlags = -1;

    public LayoutDriveFromBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root, 1 to 3 are the bound views, and 4 and 5 are the id-only
        // views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutDriveFromBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.layoutTaskContent.setTag(null);
        this.viewDriveFileName.setTag(null);
        this.viewDriveFileSize.setTag(null);
        this.viewDriveFileType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because executeBindings tests mask 0x3, bit 0x2 alone
                // is enough to rebind all three values even if no setter has run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id leaves the binding unchanged and returns false.
        if (BR.driveChatItemVM == variableId) {
            setDriveChatItemVM((DriveChatItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriveChatItemVM(@Nullable DriveChatItemViewModel DriveChatItemVM) {
        // Replaces whatever was registered in slot 0, so the previous view model no longer
        // triggers rebinds here.
        updateRegistration(0, DriveChatItemVM);
        this.mDriveChatItemVM = DriveChatItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.driveChatItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDriveChatItemVM((DriveChatItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDriveChatItemVM(DriveChatItemViewModel DriveChatItemVM, int fieldId) {
        // Only a whole-object notification marks the binding dirty. A change reported under any
        // single property id returns false and causes no rebind.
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
        // Reading and clearing in one synchronized block means a setter racing with this pass sets
        // fresh bits that drive the next pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String driveChatItemVMFileName = null;
        java.lang.String driveChatItemVMFileSize = null;
        android.graphics.drawable.Drawable driveChatItemVMFileIcon = null;
        com.syrorix.edu.im.ui.chat.adapter.viewmodel.DriveChatItemViewModel driveChatItemVM = mDriveChatItemVM;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the three locals stay null, so both texts and the image
                // are set to null.
                if (driveChatItemVM != null) {
                    // read driveChatItemVM.fileName
                    driveChatItemVMFileName = driveChatItemVM.getFileName();
                    // read driveChatItemVM.fileSize
                    driveChatItemVMFileSize = driveChatItemVM.getFileSize();
                    // read driveChatItemVM.fileIcon
                    driveChatItemVMFileIcon = driveChatItemVM.getFileIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewDriveFileName, driveChatItemVMFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewDriveFileSize, driveChatItemVMFileSize);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.viewDriveFileType, driveChatItemVMFileIcon);
        }
    }
    /* flag mapping
        flag 0 (0x1L): driveChatItemVM
        flag 1 (0x2L): null
    flag mapping end*/
}
