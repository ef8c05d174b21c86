/*
 * Backs a button row: it keeps the caller's click listener and a horizontal padding that starts at
 * the heavy_padding dimension, bound through the button layout.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;
import unnamed.Question;

public class ButtonInputViewModel extends BaseInputViewModel {

    public final View.OnClickListener clickListener;

    /**
     * Separate from the base padded flag. setPaddingPx changes it without notifying bindings.
     */
    public int paddingPx;

    public ButtonInputViewModel(@NonNull Application application,
                                Question question,
                                View.OnClickListener l,
                                InputState state) {
        // No getSubmission override, so a button row always submits null.
        super(application, question, state);

        this.clickListener = l;
        paddingPx = application.getResources().getDimensionPixelOffset(R.dimen.heavy_padding);
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_button, BindingVariables.buttonInputVm);
    }

    public int getHorizontalPaddingPx() {
        return paddingPx;
    }

    public void setPaddingPx(int paddingPx) {
        this.paddingPx = paddingPx;
    }

}
