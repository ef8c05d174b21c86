/*
 * Summarises a free-text question (single or multi line, number, phone or ID) by showing its
 * respondent count. A tap opens a detail list of those respondents when at least one exists. The
 * EditType chosen by the factory does not affect the behavior shown here.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.data.FormDetailAnswerListViewModel;

import unnamed.BindingVariables;
import com.syrorix.databindingtools.BR;
import com.syrorix.edu.questionnaire.EditType;
import unnamed.Question;

public class CountEditItemViewModel extends BaseCountItemViewModel {

    public CountEditItemViewModel(@NonNull Application application, Question item, EditType inputType) {
        super(application, item);
    }

    @Override public Range getRange() {
        return new Range(
                R.layout.list_item_form_count_edit,
                BindingVariables.vm_count_edit);
    }

    /**
     * Returns early on a null or empty users list; otherwise it opens the detail screen with every
     * respondent of this question.
     */
    public void onAnswerDetailClick(View view) {
        if (item.users == null || item.users.size() <= 0) {
            return;
        }
        Context context = view.getContext();
        Bundle args = FormDetailAnswerListViewModel.createArguments(item.typeId, item.users);
        SimpleFragment.start(context,
                context.getString(R.string.detail),
                R.layout.layout_list_live_binding_max_height,
                BR.vm_detail,
                FormDetailAnswerListViewModel.class,
                args);
    }


    /**
     * The count falls back to 0 when users is null, so the text always has a number.
     */
    public String getAnswerCountText() {
        return getApplication().getString(R.string.questionnaire_person_count_answer, item.users != null ? item.users.size() : 0);
    }

}
