/*
 * Shows the answer count of a location question. Clicking opens a detail screen that lists the
 * respondents, with the question's type id passed in the screen's arguments.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.AddressType;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.data.FormDetailAnswerListViewModel;

import unnamed.BindingVariables;
import com.syrorix.databindingtools.BR;
import unnamed.Question;

public class CountLocationItemViewModel extends BaseCountItemViewModel {

    public CountLocationItemViewModel(@NonNull Application application, Question item, AddressType latLonInfo) {
        super(application, item);
    }

    @Override
    public Range getRange() {
        return new Range(R.layout.list_item_form_count_location, BindingVariables.locationItem);
    }

    /**
     * Does nothing when no one answered. Otherwise the users and the type id become the arguments
     * of a FormDetailAnswerListViewModel screen titled with the detail string.
     */
    public void onUsersClick(View view) {
        if (item.users != null && item.users.size() > 0) {
            Context context = view.getContext();
            Bundle args = FormDetailAnswerListViewModel.createArguments(item.typeId, item.users);
            SimpleFragment.start(context, context.getString(R.string.detail),
                    R.layout.layout_list_live_binding_max_height, BR.listViewModel,
                    FormDetailAnswerListViewModel.class, args);
        }
    }

    /**
     * A null users list counts as 0 answers.
     */
    public String getAnswerCountText() {
        return getApplication().getString(R.string.questionnaire_person_count_answer,
                item.users != null ? item.users.size() : 0);
    }
}
