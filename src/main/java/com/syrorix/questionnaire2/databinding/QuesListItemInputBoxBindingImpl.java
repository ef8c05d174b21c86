/*
 * Keeps the box-input row in step with its BoxInputViewModel in both directions. Bits in
 * mDirtyFlags record what changed: the model being assigned, a change to extraSelectionVisible, or
 * a full invalidation. Each change requests a rebind, and executeBindings then takes and clears
 * the bits under the lock and writes only the affected values into the views. Text typed into the
 * edit field goes back through an inverse listener into the model's extraText. The model is
 * observed in slot 0, which routes its property notifications to onFieldChange.
 */
package com.syrorix.questionnaire2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.BoxInputViewModel;

public class QuesListItemInputBoxBindingImpl extends QuesListItemInputBoxBinding  {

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
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mboundView3;

    public QuesListItemInputBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 tagged views into an array by their layout index. The include
        // and id tables are null because there are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field slot, for the model. Index 2 is the choice container and index
        // 1 is the label.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The views are now held in fields, so the tags the layout used to locate them are
        // cleared.
        this.groupPaddingChoice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        // Links the root view back to this binding so that bind can find it later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings also attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but it falls inside both the 0x5 and 0x7 masks. A full
                // refresh therefore reads every property, and it also installs the text watcher,
                // which no other bit triggers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own flags count.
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
        if (BR.boxInputVM == variableId) {
            setBoxInputVM((BoxInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBoxInputVM(@Nullable com.syrorix.questionnaire2.input.BoxInputViewModel BoxInputVM) {
        // Moves the slot 0 observer onto the new model, so later notifications come only from the
        // current model.
        updateRegistration(0, BoxInputVM);
        this.mBoxInputVM = BoxInputVM;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read every model property, including visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.boxInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one registered, and any other id is reported as no change.
                return onChangeBoxInputVM((BoxInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBoxInputVM(BoxInputViewModel BoxInputVM, int fieldId) {
        // BR._all means any property may have changed, so it is treated like assigning the model
        // again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to extraSelectionVisible alone sets 0x2, which refreshes only the edit field's
        // visibility. Any other single-property notification returns false and causes no rebind.
        if (fieldId == BR.extraSelectionVisible) {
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
        synchronized(this) {
            // The flags are copied and reset together under the lock, so changes reported while
            // the views update set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: no items, resource id 0, no background,
        // margin 0, a disabled field, null title and text, and visibility 0, which is
        // View.VISIBLE.
        java.util.List<com.syrorix.questionnaire2.input.SelectionItemViewModel> boxInputVMItemVMs = null;
        int boxInputVMMarginBottom = 0;
        int boxInputVMBoxItemResId = 0;
        android.graphics.drawable.Drawable boxInputVMBackground = null;
        java.lang.String boxInputVMExtraText = null;
        java.lang.CharSequence boxInputVMTitle = null;
        int boxInputVMExtraSelectionVisible = 0;
        boolean boxInputVMEnable = false;
        com.syrorix.questionnaire2.input.BoxInputViewModel boxInputVM = mBoxInputVM;

        if ((dirtyFlags & 0x7L) != 0) {

            // For example, after setBoxInputVM the flags are 0x1, so this block reads every
            // property. After only an extraSelectionVisible change the flags are 0x2, so this
            // block is skipped and these locals are not applied either.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (boxInputVM != null) {
                        // read boxInputVM.getItemVMs()
                        boxInputVMItemVMs = boxInputVM.getItemVMs();
                        // read boxInputVM.getMarginBottom()
                        boxInputVMMarginBottom = boxInputVM.getMarginBottom();
                        // read boxInputVM.getBackground()
                        boxInputVMBackground = boxInputVM.getBackground();
                        // read boxInputVM.getExtraText()
                        boxInputVMExtraText = boxInputVM.getExtraText();
                        // read boxInputVM.getTitle()
                        boxInputVMTitle = boxInputVM.getTitle();
                        // read boxInputVM.isEnable()
                        boxInputVMEnable = boxInputVM.isEnable();
                        // read boxInputVM.getBoxItemResId()
                        boxInputVMBoxItemResId = boxInputVM.getBoxItemResId();
                    }
            }

                // This is read under the wider 0x7 mask because visibility is rewritten in every
                // case, including the 0x2-only case.
                if (boxInputVM != null) {
                    // read boxInputVM.getExtraSelectionVisible()
                    boxInputVMExtraSelectionVisible = boxInputVM.getExtraSelectionVisible();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.syrorix.questionnaire2.FormBindAdapterConstants.bindBoxList(this.groupPaddingChoice, boxInputVMItemVMs, boxInputVMBoxItemResId);
            // Runs for bits 0x1 or 0x4 only, just after bindBoxList has received the item models
            // and the resource id.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, boxInputVMBackground);
            com.syrorix.databindingtools.BindingConstants.setLayoutMarginBottom(this.mboundView0, boxInputVMMarginBottom);
            this.mboundView3.setEnabled(boxInputVMEnable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, boxInputVMExtraText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaddingEditLabel, boxInputVMTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(boxInputVMExtraSelectionVisible);
        }
        // The watcher is attached only on a full invalidation, not on each model change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the edit field's text changes: it reads the text as a String and stores it
        // in the model's extraText.
        @Override
        public void onChange() {
            // Inverse of boxInputVM.extraText
            //         is boxInputVM.setExtraText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // boxInputVM != null
            boolean boxInputVMJavaLangObjectNull = false;
            // boxInputVM
            com.syrorix.questionnaire2.input.BoxInputViewModel boxInputVM = mBoxInputVM;



            boxInputVMJavaLangObjectNull = (boxInputVM) != (null);
            // If no model is bound, the typed text is not stored anywhere.
            if (boxInputVMJavaLangObjectNull) {




                boxInputVM.setExtraText(callbackArg_0);
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): boxInputVM
        flag 1 (0x2L): boxInputVM.extraSelectionVisible
        flag 2 (0x4L): null
    flag mapping end*/
}
