/*
 * Keeps the two text views of the datetime creation item in step with the DateTimeType of a
 * DateTimeInputViewModel by switching their visibility. Setting the view model, a whole-object
 * change reported by it, or invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later swaps the flags for zero under the lock and, if bit 0x1 or 0x2 was set,
 * reads the type once and applies both visibilities. The view model is registered in local field
 * slot 0, which routes its notifications through onFieldChange.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.BR;

public class QuesListItemInputDatetimeCreationViewBindingImpl extends QuesListItemInputDatetimeCreationViewBinding {

    /**
     * A null value tells mapBindings there are no included layouts and no id-mapped views to
     * collect.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;

    /**
     * Three slots are mapped: index 0 is the root LinearLayout, and 1 and 2 are the TextViews cast
     * in the constructor below.
     */
    public QuesListItemInputDatetimeCreationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputDatetimeCreationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        // The tags held binding markers used only while mapping; clearing them leaves each view's
        // tag empty afterwards.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag lets a later bind on the root view find this binding, and invalidateAll
        // schedules the first full pass; with no view model yet the type is null, so both text
        // views show.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; replacing the flags rather than OR-ing them loses
                // nothing, because executeBindings treats 0x1 and 0x2 alike through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending work.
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
        // Any other variable id returns false, so a caller setting variables generically can tell
        // this layout does not declare it.
        if (BR.datetimeInputVM == variableId) {
            setDatetimeInputVM((com.syrorix.questionnaire2.input.DateTimeInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDatetimeInputVM(@Nullable com.syrorix.questionnaire2.input.DateTimeInputViewModel DatetimeInputVM) {
        // updateRegistration moves the slot 0 observer from the previous view model to the new
        // one; with null the slot is left unobserved.
        updateRegistration(0, DatetimeInputVM);
        this.mDatetimeInputVM = DatetimeInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding itself are told the variable changed, and requestRebind
        // schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(BR.datetimeInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDatetimeInputVM((com.syrorix.questionnaire2.input.DateTimeInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDatetimeInputVM(com.syrorix.questionnaire2.input.DateTimeInputViewModel DatetimeInputVM, int fieldId) {
        // Only BR._all is handled, so a change to dateTimeType shows up only when the view model
        // announces a whole-object change; any single-property notification returns false and
        // marks nothing.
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
        // Copying and zeroing under the lock means bits set by another thread during this pass
        // stay in mDirtyFlags for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.questionnaire2.input.DateTimeInputViewModel datetimeInputVM = mDatetimeInputVM;
        int datetimeInputVMVisDateAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int datetimeInputVMVisTimeAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        com.syrorix.questionnaire2.type.DateTimeType datetimeInputVMDateTimeType = null;
        boolean datetimeInputVMVisDateAndroidViewViewGONE = false;
        boolean datetimeInputVMVisTimeAndroidViewViewGONE = false;

        // 0x3 covers both a new or fully changed view model (0x1) and invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                if (datetimeInputVM != null) {
                    // read datetimeInputVM.dateTimeType
                    datetimeInputVMDateTimeType = datetimeInputVM.getDateTimeType();
                }


                // read datetimeInputVM.dateTimeType != (DateTimeType.DATE)
                datetimeInputVMVisDateAndroidViewViewGONE = (datetimeInputVMDateTimeType) != (com.syrorix.questionnaire2.type.DateTimeType.DATE);
                // read datetimeInputVM.dateTimeType != (DateTimeType.TIME)
                datetimeInputVMVisTimeAndroidViewViewGONE = (datetimeInputVMDateTimeType) != (com.syrorix.questionnaire2.type.DateTimeType.TIME);
            // Bits 0x4 to 0x20 record which branch each comparison took; they go into the local
            // copy only and nothing later in this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(datetimeInputVMVisDateAndroidViewViewGONE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(datetimeInputVMVisTimeAndroidViewViewGONE) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read datetimeInputVM.dateTimeType != (DateTimeType.DATE) ? View.VISIBLE : View.GONE
                datetimeInputVMVisDateAndroidViewViewVISIBLEAndroidViewViewGONE = ((datetimeInputVMVisDateAndroidViewViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read datetimeInputVM.dateTimeType != (DateTimeType.TIME) ? View.VISIBLE : View.GONE
                datetimeInputVMVisTimeAndroidViewViewVISIBLEAndroidViewViewGONE = ((datetimeInputVMVisTimeAndroidViewViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: type DATE gives a false "not DATE" flag, so mboundView2 is GONE while
            // mboundView1 stays VISIBLE because DATE differs from TIME; TIME does the reverse, and
            // a null view model or any other type leaves both visible.
            this.mboundView1.setVisibility(datetimeInputVMVisTimeAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.mboundView2.setVisibility(datetimeInputVMVisDateAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
    }
    /**
     * Starting at all ones marks everything dirty until the constructor's invalidateAll replaces
     * it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
