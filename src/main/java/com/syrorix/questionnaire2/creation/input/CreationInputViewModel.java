/*
 * Holds the title, required flag and input type of one question being created, and on save writes
 * them into a FormQuestion that is published through CreationListViewModel.LIVE_CREATION_FORM.
 * saveClicked rejects an empty title, reuses the form already in that LiveData when its status is
 * CACHE and otherwise starts a new one. It fills content, required and type, then asks save
 * whether to go on. When save agrees, it posts the question as success, attaches the setting,
 * signals CreationTypeListViewModel.LIVE_FINISH and closes the activity. setResponseData prefills
 * the fields from an existing question.
 */
package com.syrorix.questionnaire2.creation.input;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.CreationListViewModel;
import com.syrorix.questionnaire2.creation.CreationTypeListViewModel;
import com.syrorix.questionnaire2.type.InputType;

import unnamed.FormQuestion;

public class CreationInputViewModel extends ViewModelObservable {

    public InputType inputType;

    public String title;
    /**
     * Starts as true, so a new question is required unless the user turns it off.
     */
    public boolean required = true;


    public CreationInputViewModel(@NonNull Application application) {
        super(application);
    }

    public void cancelClicked(View view) {
        // getActivity2 can give null, and then nothing is closed.
        Activity activity = getActivity2();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Here save accepts every question and leaves the setting empty. When it returns false,
     * saveClicked stops without publishing anything or closing.
     */
    public boolean save(FormQuestion data, @NonNull FormQuestion.QuestionSetting setting) {
        return true;
    }

    public InputType getInputType() {
        return inputType;
    }

    public String getTitle() {
        return title;
    }


    public @NonNull
    String getTypeId() {
        // inputType must be set before saveClicked runs; if it is null, this field access throws
        // NullPointerException.
        return inputType.value;
    }

    public boolean isRequired() {
        return required;
    }


    public void saveClicked(View view) {
        // TextUtils.isEmpty treats null and "" alike, so an untouched title shows the prompt and
        // nothing is saved.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(getActivity2(), getApplication().getString(R.string.pls_input_title));
            return;
        }

        Resource<FormQuestion> resourceCreationForm = CreationListViewModel.LIVE_CREATION_FORM.getValue();
        FormQuestion data = null;
        // Only a CACHE form is edited in place. updateClicked in the list stores the question
        // under edit with that status, so its object is reused; any other status or value starts a
        // fresh question.
        if (resourceCreationForm != null && resourceCreationForm.status == Status.CACHE) {
            data = resourceCreationForm.getData();
        }
        if (data == null) {
            data = new FormQuestion();
        }

        data.content = title;
        data.required = required;
        data.type = getTypeId();
        FormQuestion.QuestionSetting setting = new FormQuestion.QuestionSetting();
        if (save(data, setting)) {
            // The same data object is posted, so the setting assigned on the next line also ends
            // up on the posted question.
            CreationListViewModel.LIVE_CREATION_FORM.setValue(Resource.success(data));
            data.setting = setting;
            CreationTypeListViewModel.LIVE_FINISH.setValue(true);
        } else {
            return;
        }
        Activity activity = getActivity2();
        if (activity != null) {
            activity.finish();
        }
    }

    public void setInputType(InputType inputType) {
        this.inputType = inputType;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * A null question leaves the defaults: a null title and required set to true.
     */
    public void setResponseData(FormQuestion data) {
        if (data != null) {
            setTitle(data.content);
            setRequired(data.required);
        }
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
