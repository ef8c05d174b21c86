/*
 * Single-choice question that tracks the index of the checked option and reports each change to an
 * optional listener. If the last option is marked special, choosing it shows the extra text field
 * and any other choice hides it. getAnswer turns the checked option into a one-element answer
 * list. An option with id "-1" takes its text from the extra field instead of its own label.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import java.util.Collections;
import java.util.List;

import unnamed.FormQuestion;
import unnamed.Answer;
import unnamed.AnswerItem;

public class RadioInputViewModel extends BaseSelectionInputViewModel {

    /**
     * -1 means nothing is checked. The constructor sets it to the first item that arrives already
     * selected.
     */
    public int checkedPosition = -1;
    public OnRadioCheckedListener radioCheckedListener;

    public RadioInputViewModel(@NonNull Application application, FormQuestion formQuestion, List<SelectionItem> items, OnRadioCheckedListener checkedListener, DisplayType displayType) {
        super(application, formQuestion, items, displayType);
        this.radioCheckedListener = checkedListener;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                checkedPosition = i;
                break;
            }
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    /**
     * Converts the checked radio id into its child index, which assumes the group's children
     * follow the same order as items. This method also assumes items is not empty.
     */
    public void checkedChanged(RadioGroup group, int checkedId) {
        checkedPosition = group.indexOfChild(group.findViewById(checkedId));
        if (radioCheckedListener != null) {
            radioCheckedListener.onChecked(group, checkedPosition);
        }
        if (items.get(items.size() - 1).special) {
            // Shown only while the special last option is the checked one; choosing any other
            // option hides it again.
            setExtraEditVisible((checkedPosition == items.size() - 1) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Answer getAnswer() {
        if (checkedPosition == -1) {
            return super.getAnswer();
        }
        SelectionItem item = items.get(checkedPosition);
        // An option with id "-1" stores whatever the user typed in the extra field as its answer
        // text.
        String text = "-1".equals(item.id) ? getExtraText() : item.text;
        // The choice goes into the item-list slot of the answer, and the text content slot stays
        // null.
        return new Answer(
                data.id,
                data.type,
                null,
                null,
                Collections.singletonList(new AnswerItem(
                        item.id,
                        text
                ))
        );
    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_input_radio, BR.radioInputVM);
    }

    /**
     * Layout inflated for each radio button of the option list.
     */
    public int getRadioItemResId() {
        return R.layout.ques_list_item_choice_radio_button;
    }

    public interface OnRadioCheckedListener {
        void onChecked(RadioGroup group, int position);
    }
}
