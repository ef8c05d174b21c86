/*
 * Models a single-choice question shown as a dropdown. Tapping the row builds a popup listing
 * every option, and picking a row stores it as selectedItem and updates the bound text. getAnswer
 * then reports that one item. The popup is rebuilt on each tap.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.util.WindowUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import java.util.Collections;
import java.util.List;

import unnamed.Answer;
import unnamed.AnswerItem;
import unnamed.FormQuestion;

public class DropdownInputViewModel extends BaseSelectionInputViewModel {

    /**
     * Null until a popup row is picked; only setSelectedItem changes it.
     */
    public SelectionItem selectedItem;

    public DropdownInputViewModel(@NonNull Application application, FormQuestion input, List<SelectionItem> items, DisplayType type) {
        super(application, input, items, type);
    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_input_dropdown, BR.dropdownInputVM);
    }

    public void dropdownClicked(View view) {
        getActivity2();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity2());
        // Inflated without a parent because the popup, not a view hierarchy, hosts it.
        View rootView = layoutInflater.inflate(R.layout.layout_popup_window, null, false);
        LinearLayout linearLayout = rootView.findViewById(R.id.layout_popup_window);

        PopupWindow popupWindow = new PopupWindow(getActivity2());
        // Being outside-touchable and focusable lets a tap outside the popup or the back key
        // dismiss it without a choice.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setElevation(CommonUtils.dp2px(getActivity2(), 5.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(rootView);
        // items is null when the question had no options; the popup then has no rows.
        for (SelectionItem item : items != null ? items : Collections.<SelectionItem>emptyList()) {
            TextView itemTxv = (TextView) layoutInflater.inflate(R.layout.list_item_popup_window, linearLayout, false);
            // The tag carries the item, so the click handler reads back the exact row that was
            // tapped; the popup is then dismissed.
            itemTxv.setTag(item);
            itemTxv.setOnClickListener(itemView -> {
                setSelectedItem((SelectionItem) itemView.getTag());
                popupWindow.dismiss();
            });
            itemTxv.setText(item.text);
            linearLayout.addView(itemTxv);
        }

        WindowUtils.showPopupWindow(popupWindow, view);
    }

    @Bindable
    public String getSelectedItemText() {
        // Before any pick, the row shows the pls_select string.
        if (selectedItem == null) {
            return getApplication().getString(R.string.pls_select);
        }
        return selectedItem.text;
    }

    public void setSelectedItem(SelectionItem selectedItem) {
        this.selectedItem = selectedItem;
        // Notifies BR.selectedItemText so the row text switches from the placeholder to the chosen
        // option.
        notifyPropertyChanged(BR.selectedItemText);
    }

    @Override
    public Answer getAnswer() {
        if (selectedItem != null) {
            // The answer holds exactly one item, with the chosen option's id and text; with no
            // pick, the base null answer is returned.
            return new Answer(data.id, data.type, null, null, Collections.singletonList(new AnswerItem(selectedItem.id, selectedItem.text)));
        }
        return super.getAnswer();
    }
}
