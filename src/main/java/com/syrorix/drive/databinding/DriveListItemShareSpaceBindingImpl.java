/*
 * Fills one share-space row with the icon and name held by a ShareSpaceItemViewModel. Setting the
 * model marks bit 0x1, and a full invalidation marks 0x2. executeBindings clears the flags and,
 * when either is set, copies the model's icon and name fields into the two views. The model is not
 * observed, so its values are read only when it is set or the binding is fully invalidated.
 */
package com.syrorix.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.drive.BR;

public class DriveListItemShareSpaceBindingImpl extends DriveListItemShareSpaceBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The LinearLayout root; it gets no binding of its own and only has its lookup tag cleared.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts all-ones until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public DriveListItemShareSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DriveListItemShareSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable object is registered. The views are
        // taken from slot 2 for the icon and slot 1 for the name, in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ivSpaceIcon.setTag(null);
        this.ivSpaceName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.shareSpaceItemVM == variableId) {
            setShareSpaceItemVM((com.syrorix.drive.ShareSpaceListDialogFragment.ShareSpaceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareSpaceItemVM(@Nullable com.syrorix.drive.ShareSpaceListDialogFragment.ShareSpaceItemViewModel ShareSpaceItemVM) {
        // No updateRegistration is made, so later changes inside the model do not trigger a
        // rebind; setting the model again does.
        this.mShareSpaceItemVM = ShareSpaceItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shareSpaceItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing is registered to send field changes.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.drive.ShareSpaceListDialogFragment.ShareSpaceItemViewModel shareSpaceItemVM = mShareSpaceItemVM;
        java.lang.String shareSpaceItemVMName = null;
        android.graphics.drawable.Drawable shareSpaceItemVMIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves both values null, so the icon and the text are cleared.
                if (shareSpaceItemVM != null) {
                    // read shareSpaceItemVM.icon
                    shareSpaceItemVMIcon = shareSpaceItemVM.icon;
                    // read shareSpaceItemVM.name
                    shareSpaceItemVMName = shareSpaceItemVM.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are always rewritten together, so icon and name cannot come from
            // different models.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSpaceIcon, shareSpaceItemVMIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivSpaceName, shareSpaceItemVMName);
        }
    }
}
