/*
 * Backs the add-question row of the creation list and forwards its click to a listener given at
 * construction.
 */
package com.syrorix.edu.questionnaire.creation.list;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;

public class CreationListQuestionAddViewModel extends ViewModelObservable {
    /**
     * The listener is final, so it stays fixed for the lifetime of this model.
     */
    public final View.OnClickListener clickListener;

    public CreationListQuestionAddViewModel(@NonNull Application application, View.OnClickListener clickListener) {
        super(application);
        this.clickListener = clickListener;
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_list_question_add,
                BindingVariables.formListQuestionAddViewModel);
    }

    public void onAddClick(View view) {
        // A null listener makes the click do nothing instead of throwing.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
