/*
 * Fills a radio-answer row from a CountRadioAnswerItemViewModel: its value, its label and the
 * start padding of the value text. setAnswer stores the model and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings clears the flags and writes all three values when either
 * bit is set. The model is never registered for observation, so changes inside it show only after
 * setAnswer or invalidateAll runs again.
 */
package com.syrorix.edu.questionnaire.databinding;

import com.syrorix.edu.questionnaire.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;


import unnamed.BindingVariables;
import unnamed.CountRadioAnswerItemViewModel;

public class ListItemFormCountRadioAnswerBindingImpl extends ListItemFormCountRadioAnswerBinding  {

    // IDs
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The image view is found by its id and placed in slot 3; the constructor reads slots 0 to
        // 2 as the root layout, the value text and the label text.
        viewIdMap.put(R.id.iv_radio_answer_pop, 3);
    }

    public ListItemFormCountRadioAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public ListItemFormCountRadioAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable-field slots are reserved, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2; both 0x1 and 0x2 fall inside the 0x3 mask that
            // executeBindings checks.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.answer == variableId) {
            setAnswer((CountRadioAnswerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswer(@Nullable CountRadioAnswerItemViewModel Answer) {
        // There is no updateRegistration call here, so only this setter or invalidateAll marks the
        // row dirty.
        this.mAnswer = Answer;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingVariables.answer);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountRadioAnswerItemViewModel answer = mAnswer;
            java.lang.String AnswerValue = null;
        java.lang.String answerLabel = null;
        // With a null answer the padding falls back to 0 and both texts to null, which clears the
        // row.
        int answerPaddingStart = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (answer != null) {
                    // read answer.value
                    AnswerValue = answer.value;
                    // read answer.getLabel()
                    answerLabel = answer.getLabel();
                    // read answer.getPaddingStart()
                    answerPaddingStart = answer.getPaddingStart();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Padding and both texts share one mask, so each rebind updates all three together.
            ViewBindingAdapter.setPaddingStart(this.valueText, answerPaddingStart);
            TextViewBindingAdapter.setText(this.valueText, AnswerValue);
            TextViewBindingAdapter.setText(this.labelText, answerLabel);
        }
    }
}
