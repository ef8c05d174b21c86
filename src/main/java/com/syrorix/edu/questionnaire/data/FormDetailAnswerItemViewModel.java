/*
 * Wraps one Respondent so the answer-list row layout can bind it, and exposes its photo URL
 * through getPhotoUrl.
 */
package com.syrorix.edu.questionnaire.data;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.Respondent;

public class FormDetailAnswerItemViewModel extends ViewModelObservable {
    public final Respondent answer;

    public FormDetailAnswerItemViewModel(@NonNull Application application, Respondent answer) {
        super(application);
        this.answer = answer;
    }

    public String getPhotoUrl() {
        return answer.photoUrl;
    }
}
