/*
 * Backs an upload question by supplying its list item layout and binding variable. Submission is
 * left entirely to the base class.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;
import unnamed.Question;
import unnamed.SurveySubmission;

public class UploadInputViewModel extends BaseInputViewModel {
    /**
     * Adds no state of its own; everything comes from the base input view model.
     */
    public UploadInputViewModel(@NonNull Application application, Question question, InputState state) {
        super(application, question, state);
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_upload, BindingVariables.uploadInputViewModel);
    }

    @Override
    public SurveySubmission.SurveyQuestion getSubmission() {
        return super.getSubmission();
    }

    /**
     * Casts the host from getActivity2 to FragmentActivity; nothing else happens on click.
     */
    public void onUploadClick(View view) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
    }
}
