/*
 * Binds a RadioInputViewModel to the radio-question layout and writes user input back to it.
 * Setting the model, or a change notification from it, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views the set
 * bits cover. The bits are 0x1 for a new or wholly changed model, 0x2 for extraSelectionVisible,
 * and 0x4 for a full invalidation, which is the only bit that also installs the listeners. Checked
 * changes in the RadioGroup go to the model's checkedChanged, and edits in the extra text field go
 * to setExtraText.
 */
package com.syrorix.questionnaire2.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syrorix.databindingtools.BindingConstants;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.FormBindAdapterConstants;
import com.syrorix.questionnaire2.generated.callback.OnCheckedChangeListener;
import com.syrorix.questionnaire2.input.BaseSelectionInputViewModel;
import com.syrorix.questionnaire2.input.RadioInputViewModel;

import java.util.List;

public class QuesListItemInputRadioBindingImpl extends QuesListItemInputRadioBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited extra text back to the view model
            String textString = TextViewBindingAdapter.getTextString(QuesListItemInputRadioBindingImpl.this.mboundView3);
            BaseSelectionInputViewModel radioInputVM = QuesListItemInputRadioBindingImpl.this.mRadioInputVM;
            if (radioInputVM != null) {
                radioInputVM.setExtraText(textString);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final AppCompatEditText mboundView3;
    // listeners
    @Nullable
    public final RadioGroup.OnCheckedChangeListener mCallback5;

    public QuesListItemInputRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four bound views into an array that the next
        // constructor unpacks: 0 is the root LinearLayout, 1 the label, 2 the RadioGroup and 3 the
        // extra text field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QuesListItemInputRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, slot 0, which watches the model.
        super(bindingComponent, root, 1
            , (RadioGroup) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tag each view carried in the layout once the view is held in a field.
        this.groupPaddingChoice.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.tvPaddingEditLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnCheckedChangeListener(this, 1);
        // Sets bit 0x4 so the first executeBindings binds every view and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects every binding step in
                // executeBindings.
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
        // Only the radioInputVM id is accepted; any other id returns false and leaves the binding
        // unchanged. A value of another type makes the cast throw ClassCastException.
        if (BR.radioInputVM == variableId) {
            setRadioInputVM((RadioInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRadioInputVM(@Nullable RadioInputViewModel RadioInputVM) {
        // Moves the slot 0 observation to the new model, so notifications from the old model no
        // longer mark this binding dirty.
        updateRegistration(0, RadioInputVM);
        this.mRadioInputVM = RadioInputVM;
        synchronized(this) {
            // Bit 0x1 rebinds all model-driven views but not the listeners, which stay attached
            // from the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.radioInputVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a dirty bit was set. Slot 0 is the only observed slot here.
        switch (localFieldId) {
            case 0 :
                return onChangeRadioInputVM((RadioInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRadioInputVM(RadioInputViewModel RadioInputVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.extraSelectionVisible) {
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
        // Taking and clearing the flags under the lock means changes that arrive during binding
        // set new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null text and items,
        // position 0, a disabled field, and visibility 0, which is View.VISIBLE.
        int RadioInputVMExtraSelectionVisible = 0;
        RadioInputViewModel radioInputVM = mRadioInputVM;
        CharSequence RadioInputVMTitle = null;
        int RadioInputVMCheckedPosition = 0;
        boolean RadioInputVMEnable = false;
        List<BaseSelectionInputViewModel.SelectionItem> RadioInputVMItems = null;
        int RadioInputVMItemResId = 0;
        Drawable RadioInputVMBackground = null;
        int RadioInputVMMarginBottom = 0;
        String radioInputVMExtraText = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x5 covers a new model or a full invalidation, so a pass with only 0x2 skips
            // these reads.
            if ((dirtyFlags & 0x5L) != 0) {
                if (radioInputVM != null) {
                    // read RadioInputVM.title
                    RadioInputVMTitle = radioInputVM.getTitle();
                    // read RadioInputVM.checkedPosition
                    RadioInputVMCheckedPosition = radioInputVM.getCheckedPosition();
                    // read RadioInputVM.enable
                    RadioInputVMEnable = radioInputVM.isEnable();
                    // read RadioInputVM.items
                    RadioInputVMItems = radioInputVM.items;
                    // read RadioInputVM.radioItemResId
                    RadioInputVMItemResId = radioInputVM.getRadioItemResId();
                    // read RadioInputVM.background
                    RadioInputVMBackground = radioInputVM.getBackground();
                    // read RadioInputVM.marginBottom
                    RadioInputVMMarginBottom = radioInputVM.getMarginBottom();
                    // read RadioInputVM.extraText
                    radioInputVMExtraText = radioInputVM.getExtraText();
                }
            }

                // Read outside the 0x5 check, so visibility is refreshed for any of the three
                // bits. Example: with dirty 0x2, the reads above and the view updates below are
                // skipped, and only the visibility line runs.
                if (radioInputVM != null) {
                    // read RadioInputVM.extraSelectionVisible
                    RadioInputVMExtraSelectionVisible = radioInputVM.getExtraSelectionVisible();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Passes the items, checked position and item layout id to the project's radio-group
            // adapter. The extra field's enabled state and the label text come from the same model
            // read.
            FormBindAdapterConstants.bindRadioGroup(this.groupPaddingChoice, RadioInputVMItems, RadioInputVMCheckedPosition, RadioInputVMItemResId);
            ViewBindingAdapter.setBackground(this.mboundView0, RadioInputVMBackground);
            BindingConstants.setLayoutMarginBottom(this.mboundView0, RadioInputVMMarginBottom);
            this.mboundView3.setEnabled(RadioInputVMEnable);
            TextViewBindingAdapter.setText(this.mboundView3, radioInputVMExtraText);
            TextViewBindingAdapter.setText(this.tvPaddingEditLabel, RadioInputVMTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation, not when the model is replaced.
            RadioGroupBindingAdapter.setListeners(this.groupPaddingChoice, mCallback5, (InverseBindingListener)null);
            // Only the after-change inverse listener is attached, and it feeds edits back through
            // mboundView3androidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null
                    , mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView3.setVisibility(RadioInputVMExtraSelectionVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        RadioInputViewModel radioInputVM = mRadioInputVM;
        // Check changes that arrive while no model is set are dropped. Otherwise the group and the
        // new checked view id go to checkedChanged, and sourceId is not consulted.
        boolean radioInputVMJavaLangObjectNull = (radioInputVM) != (null);
        if (radioInputVMJavaLangObjectNull) {
            radioInputVM.checkedChanged(callbackArg_0, callbackArg_1);
        }
    }
}
