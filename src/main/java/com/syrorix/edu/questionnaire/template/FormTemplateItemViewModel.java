/*
 * Backs one template row, exposing its title and greeting and opening the creation screen seeded
 * with the template's content. openCreation sets the id to null around the calls that fill the
 * Bundle and start CreationListFragment.
 */
package com.syrorix.edu.questionnaire.template;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;

import unnamed.Questionnaire;

public class FormTemplateItemViewModel extends ViewModelObservable {
    public final Questionnaire form;

    public FormTemplateItemViewModel(@NonNull Application application, Questionnaire form) {
        super(application);
        this.form = form;
    }

    public void openCreation(View v) {
        Bundle args = new Bundle();
        String oldId = form.id;
        form.id = null;

        args.putSerializable("extra_data", form);
        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.questionnaire_edit), CreationListFragment.class, args);

        // The id is restored afterwards, so this row and later clicks still see the template's id.
        form.id = oldId;
    }

    public String getTitle() {
        return form.title;
    }

    public String getGreeting() {
        return form.greeting;
    }
}
