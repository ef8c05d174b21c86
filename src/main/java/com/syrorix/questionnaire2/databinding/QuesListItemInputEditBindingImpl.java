/*
 * Binds an EditInputViewModel, an IME options value and a soft-keyboard OK listener to a labelled
 * edit field inside a LinearLayout, and copies typed text back into the view model. Setters and
 * the view model's property notifications set bits in mDirtyFlags under the object's lock and
 * request a rebind. executeBindings takes a snapshot of those bits and clears them, then reads
 * only the view-model properties whose bits are set and applies them to the views. The 0x100 bit
 * from invalidateAll is part of every check, so it makes the next pass apply everything and
 * install the text watcher.
 */
package com.syrorix.questionnaire2.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.databindingtools.BindingConstants;
import com.syrorix.databindingtools.OnOkInSoftKeyboardListener;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.input.EditInputViewModel;

public class QuesListItemInputEditBindingImpl extends QuesListItemInputEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    public InverseBindingListener etPaddingEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Push the edited text back into the view model
            String editedText = TextViewBindingAdapter.getTextString(etPaddingEdit);
            EditInputViewModel editInputVM = mEditInputVM;
            if (editInputVM != null) {
                editInputVM.setText(editedText);
            }
        }
    };

    public QuesListItemInputEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapped from the layout: the root, the label and the edit
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot, which holds the view model. bindings[2] is the edit
        // field and bindings[1] is the label.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tag that was used to find each view during mapping.
        this.etPaddingEdit.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the view model can be set before any values reach the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. It also replaces the all-ones field
                // initializer, leaving only the bit that every executeBindings check includes.
                mDirtyFlags = 0x100L;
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

    /**
     * Routes a variable by its BR id and returns false for an unknown id. Casting a null value for
     * imeOptions or disable unboxes it and throws NullPointerException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.imeOptions == variableId) {
            setImeOptions((Integer) variable);
        }
        else if (BR.onOkInSoftKeyboardListener == variableId) {
            setOnOkInSoftKeyboardListener((OnOkInSoftKeyboardListener) variable);
        }
        else if (BR.editInputVM == variableId) {
            setEditInputVM((EditInputViewModel) variable);
        }
        else if (BR.disable == variableId) {
            setDisable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImeOptions(int ImeOptions) {
        this.mImeOptions = ImeOptions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imeOptions);
        // The value reaches the edit field only in executeBindings, under mask 0x102.
        super.requestRebind();
    }
    public void setOnOkInSoftKeyboardListener(@Nullable OnOkInSoftKeyboardListener OnOkInSoftKeyboardListener) {
        this.mOnOkInSoftKeyboardListener = OnOkInSoftKeyboardListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onOkInSoftKeyboardListener);
        super.requestRebind();
    }
    public void setEditInputVM(@Nullable EditInputViewModel EditInputVM) {
        // Moves the property observer in slot 0 to the new view model, so notifications from the
        // old one stop reaching onFieldChange.
        updateRegistration(0, EditInputVM);
        this.mEditInputVM = EditInputVM;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so a new view model has all of its properties
            // read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.editInputVM);
        super.requestRebind();
    }
    public void setDisable(boolean Disable) {
        this.mDisable = Disable;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditInputVM((EditInputViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the properties listed here get their own bit. A notification for any other property,
     * such as text, title or enable, returns false. Those values are reapplied only through
     * BR._all, a new view model or invalidateAll.
     */
    private boolean onChangeEditInputVM(EditInputViewModel EditInputVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.textInputType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.textMinLines) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.textMaxLength) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.inputError) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the lock means a setter called during this pass
        // marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imeOptions = mImeOptions;
        OnOkInSoftKeyboardListener onOkInSoftKeyboardListener = mOnOkInSoftKeyboardListener;
        // These defaults are what reach the views when no view model is set: disabled, no text, no
        // error, and zero input type, min lines and max length.
        boolean editInputVMEnable = false;
        String editInputVMInputError = null;
        int editInputVMTextInputType = 0;
        Drawable editInputVMBackground = null;
        int editInputVMTextMinLines = 0;
        int editInputVMMarginBottom = 0;
        int titleVisibility = 0;
        CharSequence editInputVMTitle = null;
        int editInputVMTextMaxLength = 0;
        EditInputViewModel editInputVM = mEditInputVM;
        String editInputVMText = null;

        // 0x1f1 combines every view-model bit with the all bit. For example, a textMaxLength
        // notification alone gives 0x40: it passes here and 0x141, but fails 0x181, 0x101, 0x121
        // and 0x111, so only the max length is read and applied.
        if ((dirtyFlags & 0x1f1L) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                if (editInputVM != null) {
                    // read editInputVM.inputError
                    editInputVMInputError = editInputVM.getInputError();
                }
            }
            // Background, margin, title, text and enable have no bits of their own. They are read
            // only on a new view model, on BR._all or on a full invalidation.
            if ((dirtyFlags & 0x101L) != 0) {
                if (editInputVM != null) {
                    // read editInputVM.background
                    editInputVMBackground = editInputVM.getBackground();
                    // read editInputVM.marginBottom
                    editInputVMMarginBottom = editInputVM.getMarginBottom();
                    // read editInputVM.title
                    editInputVMTitle = editInputVM.getTitle();
                    // read editInputVM.text
                    editInputVMText = editInputVM.getText();
                    // read editInputVM.enable
                    editInputVMEnable = editInputVM.isEnable();
                }

                boolean hasTitle = editInputVMTitle != null;
                if ((dirtyFlags & 0x101L) != 0) {
                    dirtyFlags |= hasTitle ? 0x400L : 0x200L;
                }
                // the label is only shown when there is a title
                titleVisibility = hasTitle ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (editInputVM != null) {
                    // read editInputVM.textMaxLength
                    editInputVMTextMaxLength = editInputVM.getTextMaxLength();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (editInputVM != null) {
                    // read editInputVM.textMinLines
                    editInputVMTextMinLines = editInputVM.getTextMinLines();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (editInputVM != null) {
                    // read editInputVM.textInputType
                    editInputVMTextInputType = editInputVM.getTextInputType();
                }
            }
        }

        // IME options and input type are applied only when the build SDK level is at least 3.
        if ((dirtyFlags & 0x102L) != 0 && getBuildSdkInt() >= 3) {
            this.etPaddingEdit.setImeOptions(imeOptions);
        }
        if ((dirtyFlags & 0x111L) != 0 && getBuildSdkInt() >= 3) {
            this.etPaddingEdit.setInputType(editInputVMTextInputType);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.etPaddingEdit.setEnabled(editInputVMEnable);
            // The adapter setter skips equal text, so a value that came from the watcher is not
            // written back and the cursor is not moved.
            TextViewBindingAdapter.setText(this.etPaddingEdit, editInputVMText);
            // Background and bottom margin go on the root layout, not on the edit field.
            ViewBindingAdapter.setBackground(this.mboundView0, editInputVMBackground);
            BindingConstants.setLayoutMarginBottom(this.mboundView0, editInputVMMarginBottom);
            TextViewBindingAdapter.setText(this.tvPaddingEditLabel, editInputVMTitle);
            this.tvPaddingEditLabel.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.etPaddingEdit.setMinLines(editInputVMTextMinLines);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.etPaddingEdit, editInputVMTextMaxLength);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // A null error, which also covers a missing view model, is passed through to
            // setEditError.
            BindingConstants.setEditError(this.etPaddingEdit, editInputVMInputError);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            BindingConstants.setOnOkInSoftKeyboardListener(this.etPaddingEdit, onOkInSoftKeyboardListener);
        }
        // The watcher wraps a listener that never changes, so it is installed only on a full
        // invalidation rather than on every property change.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPaddingEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPaddingEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editInputVM
        flag 1 (0x2L): imeOptions
        flag 2 (0x4L): onOkInSoftKeyboardListener
        flag 4 (0x10L): editInputVM.textInputType
        flag 5 (0x20L): editInputVM.textMinLines
        flag 6 (0x40L): editInputVM.textMaxLength
        flag 7 (0x80L): editInputVM.inputError
        flag 8 (0x100L): all (invalidateAll)
        flag 9 (0x200L): editInputVM.title == null
        flag 10 (0x400L): editInputVM.title != null
    flag mapping end*/
}
