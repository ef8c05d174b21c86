/*
 * Presents a question's options as independently checkable boxes, with one SelectionItemViewModel
 * per item and itself as each item's check listener. Checking or unchecking the special option
 * shows or hides the extra text field, and getAnswer collects every checked item into one Answer.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Answer;
import unnamed.AnswerItem;
import unnamed.FormQuestion;

public class BoxInputViewModel extends BaseSelectionInputViewModel implements SelectionItemViewModel.OnBoxCheckedListener {

    /**
     * Stays null when the question has no options; getAnswer treats that as an empty list.
     */
    public List<SelectionItemViewModel> itemVMs;

    public BoxInputViewModel(@NonNull Application application, FormQuestion input, List<SelectionItem> items, DisplayType type) {
        super(application, input, items, type);
        if (items != null) {
            itemVMs = new ArrayList<>(items.size());
            for (SelectionItem item : items) {
                itemVMs.add(new SelectionItemViewModel(application, item, this));
            }
        }
    }

    @Override
    public void onChecked(SelectionItemViewModel itemVM, boolean checked) {
        if (itemVM.item.special) {
            setExtraEditVisible(checked ? View.VISIBLE : View.GONE);
        }
    }

    public List<SelectionItemViewModel> getItemVMs() {
        return itemVMs;
    }

    @Override
    public Answer getAnswer() {
        List<AnswerItem> answerItems = new ArrayList<>();
        for (SelectionItemViewModel selectionItemVM : itemVMs != null ? itemVMs : new ArrayList<SelectionItemViewModel>()) {
            if (selectionItemVM.isChecked()) {
                String content;
                // The item with id "-1" takes its content from the extra text field instead of its
                // option text.
                if ("-1".equals(selectionItemVM.item.id)) {
                    content = getExtraText();
                } else {
                    content = selectionItemVM.item.text;
                }
                answerItems.add(new AnswerItem(selectionItemVM.item.id, content));
            }
        }
        // With nothing checked, the base getAnswer result, null, is returned rather than an empty
        // answer.
        if (answerItems.size() > 0) {
            return new Answer(data.id, data.type, null, null, answerItems);
        }
        return super.getAnswer();
    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_input_box, BR.boxInputVM);
    }

    /**
     * The layout used for each check-box row inside the list item layout bound above.
     */
    public int getBoxItemResId() {
        return R.layout.ques_list_item_choice_check_box;
    }
}
