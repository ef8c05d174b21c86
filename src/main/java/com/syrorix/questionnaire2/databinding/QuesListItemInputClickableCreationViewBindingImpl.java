/*
 * Binds a ClickableInputViewModel to a LinearLayout root with one TextView, setting only the
 * model's label as hint and its end drawable. Setting the model ORs in bit 0x1, a label change
 * from the model ORs in 0x2, and invalidateAll sets 0x4. executeBindings takes and clears these
 * bits under the lock. It updates the hint for any of them, but the drawable only for 0x1 or 0x4.
 * No click listener, background, margin or title is bound here.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.ClickableInputViewModel;

public class QuesListItemInputClickableCreationViewBindingImpl extends QuesListItemInputClickableCreationViewBinding  {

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
    public final LinearLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public QuesListItemInputClickableCreationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the LinearLayout root, and index 1 is the TextView
        // passed to the parent as etPaddingEdit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputClickableCreationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with whatever model is set and clears hint and drawable if none is.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x5 masks, so this plain assignment forces both
                // hint and drawable to be rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickableInputVM == variableId) {
            setClickableInputVM((ClickableInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickableInputVM(@Nullable ClickableInputViewModel ClickableInputVM) {
        // Moves the slot-0 observer to the new model, or drops it for null, before marking 0x1 and
        // scheduling a rebind.
        updateRegistration(0, ClickableInputVM);
        this.mClickableInputVM = ClickableInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickableInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClickableInputVM((ClickableInputViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a bulk change (0x1) or a label change (0x2) is acted on; other properties return false,
     * since no other model value is read here.
     */
    private boolean onChangeClickableInputVM(ClickableInputViewModel ClickableInputVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.label) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a label change alone gives 0x2. Since 0x2 & 0x7 is nonzero, the hint is reread and
     * set; since 0x2 & 0x5 is zero, the end drawable is neither read nor reassigned.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change made during the bind mark bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable clickableInputVMEndDrawable = null;

        java.lang.String clickableInputVMLabel = null;
        com.syrorix.questionnaire2.input.ClickableInputViewModel clickableInputVM = mClickableInputVM;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null model both locals stay null, so the hint and end drawable are
                // cleared.
                if (clickableInputVM != null) {
                    // read clickableInputVM.label
                    clickableInputVMLabel = clickableInputVM.getLabel();
                    // The drawable field is read only when a new or bulk-changed model or a full
                    // refresh is pending.
                    if ((dirtyFlags & 0x5L) != 0) {
                        // read clickableInputVM.endDrawable
                        clickableInputVMEndDrawable = clickableInputVM.endDrawable;
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.etPaddingEdit.setHint(clickableInputVMLabel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.etPaddingEdit, clickableInputVMEndDrawable);
        }
    }
}
