/*
 * Backs a dropdown row. It shows the chosen option's label, or the pls_select string when nothing
 * is chosen. showPopup lists the options in a PopupWindow under an anchor view, and a tap records
 * that option and closes the window. getSubmission sends only the chosen option's value and label.
 */
package com.syrorix.edu.questionnaire.input;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import java.util.Collections;

import unnamed.BindingVariables;
import unnamed.ContextUtils;
import com.syrorix.commontools.util.WindowUtils;
import unnamed.SurveySubmission;

public class DropdownInputViewModel extends BaseSelectionInputViewModel {

    /**
     * Null until the user picks; nothing here preselects an option from a stored answer.
     */
    public SelectionOption selectedOption;

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_dropdown, BindingVariables.dropdownInputVm);
    }

    @Override
    public SurveySubmission.SurveyQuestion getSubmission() {
        if (selectedOption != null) {
            return new SurveySubmission.SurveyQuestion(
                    this.question.id,
                    this.question.typeId,
                    null,
                    null,
                    Collections.singletonList(new SurveySubmission.SurveyOption(
                            selectedOption.value,
                            selectedOption.label)));
        }
        return super.getSubmission();
    }

    /**
     * A new PopupWindow and new option views are built on every call.
     */
    public void showPopup(View anchor) {
        getActivity2();
        LayoutInflater inflater = LayoutInflater.from(getActivity2());
        View contentView = inflater.inflate(R.layout.layout_popup_window,
                null, false);
        LinearLayout layout = contentView.findViewById(R.id.layout_popup_window);
        PopupWindow popupWindow = new PopupWindow(getActivity2());
        // Outside-touchable plus a set background drawable lets a tap outside the window dismiss
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setElevation(ContextUtils.dpToPx(getActivity2(), 5f));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(contentView);

        for (SelectionOption option : options) {
            TextView tv = (TextView) inflater.inflate(R.layout.list_item_popup_window,
                    layout, false);
            // The tag carries the option, so the shared click handler knows which one was tapped.
            tv.setTag(option);
            tv.setOnClickListener(v -> {
                setSelectedOption((SelectionOption) v.getTag());
                popupWindow.dismiss();
            });

            tv.setText(option.label);

            layout.addView(tv);
        }

        WindowUtils.showPopupWindow(popupWindow, anchor);
    }

    @Bindable
    public String getSelectedText() {
        if (selectedOption == null) {
            return getApplication().getString(R.string.pls_select);
        }

        return selectedOption.label;
    }

    /**
     * Notifies selectedText, so the bound label moves from the placeholder to the chosen label.
     */
    public void setSelectedOption(SelectionOption selectedOption) {
        this.selectedOption = selectedOption;
        notifyPropertyChanged(BindingVariables.selectedText);
    }

    protected DropdownInputViewModel() {
        super(null, null, null, null);
    }

}
