/*
 * Holds a single-choice question as the position of the checked option. The starting position
 * comes from the first option already marked selected, and later radio group checks overwrite it
 * and are passed on to an optional listener. getSubmission turns the position into one submitted
 * option, using the free-text answer for the option whose value is "-1".
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import java.util.Collections;
import java.util.List;

import unnamed.BindingVariables;
import unnamed.Question;
import unnamed.SurveySubmission;

public class RadioInputViewModel extends BaseSelectionInputViewModel {
    public RadioSelectionListener selectionListener;
    /**
     * -1 means nothing is checked, and getSubmission then falls back to the base answer.
     */
    public int selectedIndex = -1;

    public RadioInputViewModel(@NonNull Application application, Question question, List<SelectionOption> options, RadioSelectionListener listener, InputState state) {
        super(application, question, options, state);
        this.selectionListener = listener;
        // The first option marked selected wins, and later marked options are ignored.
        for (int i = 0; i < options.size(); i++) {
            SelectionOption option = options.get(i);
            if (option.selected) {
                selectedIndex = i;
                break;
            }
        }
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_radio, BindingVariables.radioIndexChanged);
    }

    @Override
    public SurveySubmission.SurveyQuestion getSubmission() {
        SurveySubmission.SurveyQuestion result;
        String answer;
        if (selectedIndex == -1) {
            return super.getSubmission();
        } else {
            SelectionOption option = options.get(selectedIndex);
            // An option valued "-1" sends the text typed into the extra field. Any other option
            // sends its label; for example, a checked option labelled Yes with value 2 submits
            // value 2 and answer Yes.
            answer = "-1".equals(option.value) ? getOtherText() : option.label;
            result = new SurveySubmission.SurveyQuestion(question.id, question.typeId
                    , null, null, Collections.singletonList(new SurveySubmission.SurveyOption(option.value, answer)));
            return result;
        }
    }

    /**
     * Stores the index of the checked option and notifies the listener; when the
     * question has an extra selection, the extra input is shown only for the last option.
     */
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        View v = group.findViewById(checkedId);
        // The index is the checked button's position among the group's children. It matches
        // options only while the buttons are laid out in option order.
        selectedIndex = group.indexOfChild(v);
        if (selectionListener != null) {
            selectionListener.onOptionSelected(group, selectedIndex);
        }
        if (Question.hasExtraSelection(question)) {
            setOtherVisibility(selectedIndex == options.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getChoiceLayout() {
        return R.layout.list_item_form_choice_radio_button;
    }

    public interface RadioSelectionListener {
        void onOptionSelected(RadioGroup group, int index);
    }
}
