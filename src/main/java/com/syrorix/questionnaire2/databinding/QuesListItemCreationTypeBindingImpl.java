/*
 * Writes a creation type's name and icon resource into the row's single text view. setCreationType
 * and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings clears the
 * bits and updates the view. No object is observed here, so the view changes only when the type is
 * set again or the binding is invalidated.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesListItemCreationTypeBindingImpl extends QuesListItemCreationTypeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    public long mDirtyFlags = -1L;
    public QuesListItemCreationTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the row's two views: the frame root at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public QuesListItemCreationTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: CreationInputType is read as plain fields, so later changes inside
        // it are not seen.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFormCreationTypeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a new type and 0x2 a full refresh; both fall under the 0x3 mask in
                // executeBindings.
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
        if (BR.creationType == variableId) {
            setCreationType((com.syrorix.questionnaire2.creation.CreationInputType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreationType(@Nullable com.syrorix.questionnaire2.creation.CreationInputType CreationType) {
        this.mCreationType = CreationType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creationType);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creationTypeName = null;
        int creationTypeIconResId = 0;
        com.syrorix.questionnaire2.creation.CreationInputType creationType = mCreationType;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null type leaves the name null and the icon id 0, and those defaults are still
                // pushed to the view.
                if (creationType != null) {
                    // read creationType.name
                    creationTypeName = creationType.name;
                    // read creationType.iconResId
                    creationTypeIconResId = creationType.iconResId;
                }


        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Icon and text both go to the same text view, the icon through
            // FormBindAdapterConstants.setSizedDrawableTop.
            com.syrorix.questionnaire2.FormBindAdapterConstants.setSizedDrawableTop(this.tvFormCreationTypeText, creationTypeIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormCreationTypeText, creationTypeName);
        }
    }
}
