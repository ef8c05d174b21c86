/*
 * Binds a DateTimeInputViewModel to a LinearLayout root holding a title label, a date field and a
 * time field. It sets the title, background, bottom margin and each field's visibility. Only two
 * dirty bits matter: 0x1 when the model is set or reports a bulk change, and 0x2 from
 * invalidateAll. executeBindings takes and clears them under the lock and, if either is set,
 * rereads every model value and updates all six view properties together. The date-time type picks
 * which of the date and time fields show, and a null title hides the label.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.DateTimeInputViewModel;
import com.syrorix.questionnaire2.type.DateTimeType;

public class QuesListItemInputDatetimeBindingImpl extends QuesListItemInputDatetimeBinding  {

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
     * Every bit is set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public QuesListItemInputDatetimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root, 1 the title label, 2 the date field and 3
        // the time field, as cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputDatetimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the model at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.etPaddingEditDate.setTag(null);
        this.etPaddingEditTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        setRootTag(root);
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
                // 0x2 is the full-refresh bit, and it satisfies the 0x3 mask on its own.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the datetimeInputVM id is accepted; other ids return false.
        if (BR.datetimeInputVM == variableId) {
            setDatetimeInputVM((DateTimeInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDatetimeInputVM(@Nullable DateTimeInputViewModel DatetimeInputVM) {
        // Moves the slot-0 observer to this model, or removes it for null, so later bulk changes
        // reach onChangeDatetimeInputVM.
        updateRegistration(0, DatetimeInputVM);
        this.mDatetimeInputVM = DatetimeInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.datetimeInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDatetimeInputVM((DateTimeInputViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all is handled. A single-property change, such as the title, returns false and does
     * not rebind, so the views catch up only on a bulk change, a new model or invalidateAll.
     */
    private boolean onChangeDatetimeInputVM(DateTimeInputViewModel DatetimeInputVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: type DATE with a non-null title gives date VISIBLE, time GONE and label VISIBLE.
     * With a null model, type and title stay null, so both fields show, the label is hidden, the
     * background is null and the margin is 0.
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
        java.lang.CharSequence datetimeInputVMTitle = null;
        int datetimeInputVMTitleVisibility = 0;
        int datetimeInputVMDateVisibility = 0;
        int datetimeInputVMTimeVisibility = 0;
        com.syrorix.questionnaire2.input.DateTimeInputViewModel datetimeInputVM = mDatetimeInputVM;
        int datetimeInputVMMarginBottom = 0;
        android.graphics.drawable.Drawable datetimeInputVMBackground = null;
        com.syrorix.questionnaire2.type.DateTimeType datetimeInputVMDateTimeType = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (datetimeInputVM != null) {
                    // read datetimeInputVM.title
                    datetimeInputVMTitle = datetimeInputVM.getTitle();
                    // read datetimeInputVM.marginBottom
                    datetimeInputVMMarginBottom = datetimeInputVM.getMarginBottom();
                    // read datetimeInputVM.background
                    datetimeInputVMBackground = datetimeInputVM.getBackground();
                    // read datetimeInputVM.dateTimeType
                    datetimeInputVMDateTimeType = datetimeInputVM.getDateTimeType();
                }

                boolean datetimeInputVMTitleNotNull = datetimeInputVMTitle != null;
                // the time field is hidden only for date-only inputs
                boolean datetimeInputVMShowsTime = datetimeInputVMDateTimeType != DateTimeType.DATE;
                // the date field is hidden only for time-only inputs
                boolean datetimeInputVMShowsDate = datetimeInputVMDateTimeType != DateTimeType.TIME;
            // These bits record which branch each check took; they go only into the local copy,
            // never back into mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= datetimeInputVMTitleNotNull ? 0x20L : 0x10L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= datetimeInputVMShowsTime ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= datetimeInputVMShowsDate ? 0x8L : 0x4L;
            }
                datetimeInputVMTimeVisibility = datetimeInputVMShowsTime ? View.VISIBLE : View.GONE;
                datetimeInputVMDateVisibility = datetimeInputVMShowsDate ? View.VISIBLE : View.GONE;
                datetimeInputVMTitleVisibility = datetimeInputVMTitleNotNull ? View.VISIBLE : View.GONE;
        }
        // One mask gates all six updates, so every bound view property is refreshed together and
        // there is no partial update path.
        if ((dirtyFlags & 0x3L) != 0) {
            this.etPaddingEditDate.setVisibility(datetimeInputVMDateVisibility);
            this.etPaddingEditTime.setVisibility(datetimeInputVMTimeVisibility);
            ViewBindingAdapter.setBackground(this.mboundView0, datetimeInputVMBackground);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, datetimeInputVMMarginBottom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaddingEditLabel, datetimeInputVMTitle);
            this.tvPaddingEditLabel.setVisibility(datetimeInputVMTitleVisibility);
        }
    }
}
