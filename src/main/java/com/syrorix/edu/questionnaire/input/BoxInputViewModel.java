/*
 * Backs a multi-choice row. Each option is wrapped in a SelectionItemViewModel that reports check
 * changes back here, and checking or unchecking the last item toggles the others text field.
 * getSubmission collects every checked item into one submission, using the typed others text for
 * the "-1" option.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingVariables;
import unnamed.Question;
import unnamed.SurveySubmission;

public class BoxInputViewModel extends BaseSelectionInputViewModel
        implements SelectionItemViewModel.SelectionCheckListener {

    public List<SelectionItemViewModel> items;

    public BoxInputViewModel(@NonNull Application application,
                             Question question,
                             List<SelectionOption> options,
                             InputState state) {
        super(application, question, options, state);

        // Uses the caller's list, which the superclass has already rewritten to match this.options
        // with the merged others option last. If options is null, items stays null.
        if (options != null) {
            items = new ArrayList<>(options.size());
            for (SelectionOption option : options) {
                items.add(new SelectionItemViewModel(application, option, this));
            }
        }
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_box,
                BindingVariables.boxInputVm);
    }

    @Override
    public SurveySubmission.SurveyQuestion getSubmission() {
        // Without items there is nothing to submit, so the base null is returned.
        if (items == null) {
            return super.getSubmission();
        }
        List<SurveySubmission.SurveyOption> values = new ArrayList<>();
        for (SelectionItemViewModel item : items) {
            if (item.isChecked()) {
                String text;
                // The others option submits the user's free text instead of its fixed label.
                if ("-1".equals(item.option.value)) {
                    text = getOtherText();
                } else {
                    text = item.option.label;
                }
                values.add(new SurveySubmission.SurveyOption(item.option.value,
                        text));
            }
        }
        // When no item is checked, the result is null from the base class.
        if (values.size() > 0) {
            return new SurveySubmission.SurveyQuestion(
                    this.question.id,
                    this.question.typeId,
                    null,
                    null,
                    values);
        }
        return super.getSubmission();
    }

    public int getItemLayoutId() {
        return R.layout.list_item_form_choice_check_box;
    }

    public List<SelectionItemViewModel> getItems() {
        return items;
    }

    @Override
    public void onItemChecked(SelectionItemViewModel item, boolean checked) {
        // the last item is the "others" option, which shows the free text field
        if (Question.hasExtraSelection(this.question) && item == items.get(items.size() - 1)) {
            setOtherVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

}
