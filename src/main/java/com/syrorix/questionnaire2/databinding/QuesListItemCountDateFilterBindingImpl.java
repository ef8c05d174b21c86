/*
 * Pushes a CountDateFilterViewModel into a ShadowLayout root with one TextView: the text shows the
 * model's range date, and a click on it calls the model's rangeDateClicked. The model is observed
 * in slot 0. A whole-object change marks bit 0x1 and a rangeDate change marks bit 0x2.
 * executeBindings uses these bits so that a date change only resets the text, while a new model
 * also rebuilds the click listener.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;

public class QuesListItemCountDateFilterBindingImpl extends QuesListItemCountDateFilterBinding {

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
    public final com.lihang.ShadowLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    /**
     * This listener is created on the first bind with a model and reused afterwards; only its
     * target model is replaced.
     */
    public OnClickListenerImpl mCountDateFilterVMRangeDateClickedAndroidViewViewOnClickListener;

    public QuesListItemCountDateFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots, the root at 0 and the TextView at 1, with no includes and no
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public QuesListItemCountDateFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, the model itself.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls in both masks used by executeBindings, so it refreshes the text
                // and the listener together.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.countDateFilterVM == variableId) {
            setCountDateFilterVM((com.syrorix.questionnaire2.count.CountDateFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountDateFilterVM((com.syrorix.questionnaire2.count.CountDateFilterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountDateFilterVM(com.syrorix.questionnaire2.count.CountDateFilterViewModel CountDateFilterVM, int fieldId) {
        // rangeDate is the only single property this item reacts to; other property ids return
        // false and leave the view as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.rangeDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCountDateFilterVM(@Nullable com.syrorix.questionnaire2.count.CountDateFilterViewModel CountDateFilterVM) {
        // Switching models moves the slot 0 observer, so changes on the old model no longer reach
        // this item.
        updateRegistration(0, CountDateFilterVM);
        this.mCountDateFilterVM = CountDateFilterVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countDateFilterVM);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countDateFilterVMRangeDate = null;
        com.syrorix.questionnaire2.count.CountDateFilterViewModel countDateFilterVM = mCountDateFilterVM;
        android.view.View.OnClickListener countDateFilterVMRangeDateClickedAndroidViewViewOnClickListener = null;

        // Example: after a rangeDate change the flags are 0x2. 0x7 & 0x2 is nonzero, so the text
        // is re-read and set, while 0x5 & 0x2 is zero, so the listener is neither rebuilt nor
        // reassigned.
        if ((dirtyFlags & 0x7L) != 0) {



                if (countDateFilterVM != null) {
                    // read countDateFilterVM.getRangeDate()
                    countDateFilterVMRangeDate = countDateFilterVM.getRangeDate();
                }


                // The listener depends only on which model is bound, so it is skipped when just
                // the date changed.
                if ((dirtyFlags & 0x5L) != 0 && countDateFilterVM != null) {
                    // read countDateFilterVM::rangeDateClicked
                    countDateFilterVMRangeDateClickedAndroidViewViewOnClickListener = (mCountDateFilterVMRangeDateClickedAndroidViewViewOnClickListener == null) ? (mCountDateFilterVMRangeDateClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mCountDateFilterVMRangeDateClickedAndroidViewViewOnClickListener;

                    countDateFilterVMRangeDateClickedAndroidViewViewOnClickListener = ((OnClickListenerImpl) countDateFilterVMRangeDateClickedAndroidViewViewOnClickListener).setValue(countDateFilterVM);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model the listener stays null, which clears click handling on the text.
            this.mboundView1.setOnClickListener(countDateFilterVMRangeDateClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is null when the model is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, countDateFilterVMRangeDate);
        }
    }

    /**
     * setValue returns null for a null model, so no listener is attached in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.count.CountDateFilterViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.count.CountDateFilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.rangeDateClicked(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countDateFilterVM
        flag 1 (0x2L): countDateFilterVM.rangeDate
        flag 2 (0x4L): null
    flag mapping end*/
}
