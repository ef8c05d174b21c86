/*
 * Concrete classify-row binding that copies a DriveClassifyItemViewModel's name, icon and
 * selection state into the row's text view and image. Setting the model, or a whole-object change
 * notification from it, sets dirty bit 0x1 under a lock and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings snapshots and clears those bits. If either bit is set, it reads the
 * model once and applies the text, top drawable, background, selected state and image visibility.
 * A null model binds as unselected, with no text or icon.
 */
package com.syrorix.drive.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.drive.BR;
import com.syrorix.drive.R;
import com.syrorix.drive.classify.DriveClassifyItemViewModel;
import com.syrorix.edu.base.BaseBindAdapter;

public class DriveListItemClassifyBindingImpl extends DriveListItemClassifyBinding  {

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
    @NonNull
    public final ImageView mboundView2;

    public DriveListItemClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 matches the three slots the other constructor reads: 0 is the root layout, 1
        // is the text view and 2 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DriveListItemClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observer slot, index 0, in which
        // setClassifyItemVM registers the model.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvSortTypesName.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings fills the views even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces every earlier bit, including the all-ones
                // start value, with 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any dirty bit is set, including the 0x2 left by the constructor
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged, which tells the
        // caller the id does not belong to this layout.
        if (BR.classifyItemVM == variableId) {
            setClassifyItemVM((DriveClassifyItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClassifyItemVM(@Nullable DriveClassifyItemViewModel ClassifyItemVM) {
        // Moves the change observer in slot 0 from the previous model to this one, so
        // onFieldChange hears only from the current model.
        updateRegistration(0, ClassifyItemVM);
        this.mClassifyItemVM = ClassifyItemVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classifyItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClassifyItemVM((DriveClassifyItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClassifyItemVM(DriveClassifyItemViewModel ClassifyItemVM, int fieldId) {
        // Only a whole-object change (BR._all) marks the row dirty. A single-property notification
        // returns false and causes no rebind.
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
            // Snapshots and resets the bits under the same lock the setters use, so a bit set
            // after the lock is released stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String classifyItemVMName = null;
        Drawable classifyItemVMBackground = null;
        int classifyItemVMSelectedVisibility = 0;
        Drawable classifyItemVMIcon = null;
        boolean classifyItemVMIsSelected = false;

        DriveClassifyItemViewModel classifyItemVM = mClassifyItemVM;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, the defaults above stay: null name and icon, and not selected.
                if (classifyItemVM != null) {
                    // read classifyItemVM.icon
                    classifyItemVMIcon = classifyItemVM.icon;
                    // read classifyItemVM.name
                    classifyItemVMName = classifyItemVM.name;
                    // read classifyItemVM.isSelected()
                    classifyItemVMIsSelected = classifyItemVM.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(classifyItemVMIsSelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read classifyItemVM.isSelected() ? View.VISIBLE : View.GONE
                classifyItemVMSelectedVisibility = classifyItemVMIsSelected ? View.VISIBLE : View.GONE;
                // read classifyItemVM.isSelected() ? drive_bg_type_on : drive_bg_type_selector
                classifyItemVMBackground = AppCompatResources.getDrawable(tvSortTypesName.getContext(), classifyItemVMIsSelected ? R.drawable.drive_bg_type_on : R.drawable.drive_bg_type_selector);
        }
        // Example: a model with isSelected true shows the image and uses drive_bg_type_on. A false
        // value or a null model hides the image with GONE and uses drive_bg_type_selector.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setVisibility(classifyItemVMSelectedVisibility);
            ViewBindingAdapter.setBackground(this.tvSortTypesName, classifyItemVMBackground);
            TextViewBindingAdapter.setDrawableTop(this.tvSortTypesName, classifyItemVMIcon);
            TextViewBindingAdapter.setText(this.tvSortTypesName, classifyItemVMName);
            // Passes BaseBindAdapter.setSelected the same flag that chose the background and the
            // image visibility, so all three come from one read of isSelected().
            BaseBindAdapter.setSelected(this.tvSortTypesName, classifyItemVMIsSelected);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
