/*
 * Fills the dropdown item from a DropdownInputViewModel: the selected item's text becomes the hint
 * of etPaddingEdit, clicks on it go to the view model's dropdownClicked, and the title, background
 * and bottom margin set up the label and the root. Three dirty bits drive this: 0x1 for a new or
 * fully changed view model, 0x2 for a change to selectedItemText alone, and 0x4 for
 * invalidate-all. executeBindings refreshes the hint for any of them but the rest only for 0x1 or
 * 0x4, so a selection change updates one view. A single click listener object is reused and
 * pointed at the current view model.
 */
package com.syrorix.questionnaire2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.BR;

public class QuesListItemInputDropdownBindingImpl extends QuesListItemInputDropdownBinding {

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
    /**
     * Created on the first pass that has a non-null view model and then kept; setValue repoints it
     * rather than allocating one per rebind.
     */
    @Nullable
    public OnClickListenerImpl mDropdownInputVMDropdownClickedAndroidViewViewOnClickListener;

    public QuesListItemInputDropdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 the root, 1 the label and 2 the field, matching the
        // constructor arguments below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Binding marker tags are cleared once the views have been mapped.
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and both masks used in executeBindings, 0x7 and
                // 0x5, include it.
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
        if (BR.dropdownInputVM == variableId) {
            setDropdownInputVM((com.syrorix.questionnaire2.input.DropdownInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDropdownInputVM(@Nullable com.syrorix.questionnaire2.input.DropdownInputViewModel DropdownInputVM) {
        // Moves the slot 0 observer to the new view model; with null nothing stays observed.
        updateRegistration(0, DropdownInputVM);
        this.mDropdownInputVM = DropdownInputVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dropdownInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDropdownInputVM((com.syrorix.questionnaire2.input.DropdownInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDropdownInputVM(com.syrorix.questionnaire2.input.DropdownInputViewModel DropdownInputVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectedItemText) {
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
        // Flags are taken and cleared under the lock so bits set during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String datetimeInputVMSelectedItemText = null;
        int datetimeInputVMVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        com.syrorix.questionnaire2.input.DropdownInputViewModel datetimeInputVM = mDropdownInputVM;
        OnClickListenerImpl datetimeInputVMDropdownClickedAndroidViewViewOnClickListener = null;
        java.lang.CharSequence datetimeInputVMTitle = null;
        int datetimeInputVMMarginBottom = 0;
        android.graphics.drawable.Drawable datetimeInputVMBackground = null;

        // The mask 0x7 includes the selection-only bit, so the hint is read on every kind of
        // change; a null view model gives a null hint.
        if ((dirtyFlags & 0x7L) != 0) {



                // read datetimeInputVM.selectedItemText
                datetimeInputVMSelectedItemText = ((datetimeInputVM != null) ? datetimeInputVM.getSelectedItemText() : null);
        }
        // The mask 0x5 leaves out 0x2, so a selection change alone skips these reads; with a null
        // view model the title and background stay null, the margin 0 and the listener null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (datetimeInputVM != null) {
                    // read datetimeInputVM.marginBottom
                    datetimeInputVMMarginBottom = datetimeInputVM.getMarginBottom();
                    // read datetimeInputVM.title
                    datetimeInputVMTitle = datetimeInputVM.getTitle();
                    // read datetimeInputVM.background
                    datetimeInputVMBackground = datetimeInputVM.getBackground();
                    // read datetimeInputVM::dropdownClicked
                    datetimeInputVMDropdownClickedAndroidViewViewOnClickListener = ((mDropdownInputVMDropdownClickedAndroidViewViewOnClickListener == null) ? (mDropdownInputVMDropdownClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDropdownInputVMDropdownClickedAndroidViewViewOnClickListener).setValue(datetimeInputVM);
                }


                // read datetimeInputVM.title != null ? View.VISIBLE : View.GONE
                datetimeInputVMVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = ((datetimeInputVMTitle != (null))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            if((dirtyFlags & 0x5L) != 0) {
                    // Records which visibility branch was taken, in the local flags only; nothing
                    // later here reads these bits.
                    dirtyFlags |= datetimeInputVMTitle != (null) ? 0x10L :  0x8L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The selection is shown through setHint, not setText.
            this.etPaddingEdit.setHint(datetimeInputVMSelectedItemText);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener, as with a null view model, leaves the field with no click handler.
            this.etPaddingEdit.setOnClickListener(datetimeInputVMDropdownClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, datetimeInputVMBackground);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, datetimeInputVMMarginBottom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaddingEditLabel, datetimeInputVMTitle);
            // Example: a title of "Color" makes the label VISIBLE, while a null title hides it
            // with GONE; only null hides it.
            this.tvPaddingEditLabel.setVisibility(datetimeInputVMVisibleAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    /**
     * Forwards clicks on the field to dropdownClicked of the view model it currently holds,
     * passing the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.syrorix.questionnaire2.input.DropdownInputViewModel value;
        public OnClickListenerImpl setValue(com.syrorix.questionnaire2.input.DropdownInputViewModel value) {
            this.value = value;
            // A null value returns null, so a missing view model installs no listener at all.
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the view model set by the latest executeBindings pass.
            this.value.dropdownClicked(arg0);
        }
    }
    /**
     * Starts at all ones so everything counts as dirty until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
