/*
 * Writes a ButtonInputViewModel into the button row: the frame's side padding, background and
 * bottom margin, and the button's title and click listener. Assigning the model or a BR._all
 * notification from it sets bit 0x1, and a full invalidation sets 0x2. Either bit makes
 * executeBindings re-read every property and rewrite every view, so no change updates only part of
 * the row. The model sits in observer slot 0, which routes its notifications to onFieldChange.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.ButtonInputViewModel;

public class QuesListItemInputButtonBindingImpl extends QuesListItemInputButtonBinding  {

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
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.Button mboundView1;

    public QuesListItemInputButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are collected: index 0 is the root frame and index 1 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field slot, for the model, and no view fields are passed to the base
        // class.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first pass fills every view even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so a full refresh behaves exactly like
                // assigning the model.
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
        // Any other variable id returns false, telling the caller that this layout has no such
        // variable.
        if (BR.btnInputVM == variableId) {
            setBtnInputVM((ButtonInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBtnInputVM(@Nullable com.syrorix.questionnaire2.input.ButtonInputViewModel BtnInputVM) {
        // Moves the slot 0 observer onto the new model, so notifications come only from the
        // current one.
        updateRegistration(0, BtnInputVM);
        this.mBtnInputVM = BtnInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.btnInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBtnInputVM((ButtonInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBtnInputVM(ButtonInputViewModel BtnInputVM, int fieldId) {
        // Only BR._all marks the row dirty. A notification for a single property returns false and
        // leaves the views as they are.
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
            // The flags are copied and reset together under the lock, so a notification that
            // arrives during the update schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model is null: no click listener, padding 0, margin 0, no background and a null
        // title.
        android.view.View.OnClickListener btnInputVMClickListener = null;
        int btnInputVMMarginBottom = 0;
        int btnInputVMMarginHorizontal = 0;
        android.graphics.drawable.Drawable btnInputVMBackground = null;
        java.lang.CharSequence btnInputVMTitle = null;
        com.syrorix.questionnaire2.input.ButtonInputViewModel btnInputVM = mBtnInputVM;

        if ((dirtyFlags & 0x3L) != 0) {



                if (btnInputVM != null) {
                    // read btnInputVM.getMarginBottom()
                    btnInputVMMarginBottom = btnInputVM.getMarginBottom();
                    // read btnInputVM.getBackground()
                    btnInputVMBackground = btnInputVM.getBackground();
                    // read btnInputVM.getTitle()
                    btnInputVMTitle = btnInputVM.getTitle();
                    // read btnInputVM.getMarginHorizontal()
                    btnInputVMMarginHorizontal = btnInputVM.getMarginHorizontal();
                    // read btnInputVM.clickListener
                    btnInputVMClickListener = btnInputVM.clickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, btnInputVMMarginHorizontal);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, btnInputVMBackground);
            // Start and end padding both take marginHorizontal, so 16 gives 16 on each side. The
            // value becomes padding inside the frame rather than a margin.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, btnInputVMMarginHorizontal);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, btnInputVMMarginBottom);
            // A null listener, as when there is no model, leaves the button without a click
            // handler.
            this.mboundView1.setOnClickListener(btnInputVMClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, btnInputVMTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnInputVM
        flag 1 (0x2L): null
    flag mapping end*/
}
