/*
 * Shared base for choice rows: it holds the option list plus the free-text "others" answer and its
 * visibility. When the question has an extra selection, the constructor merges every option whose
 * value is "-1" into one synthesized option labelled with the others string. It rewrites both
 * this.options and the caller's list in place, so both end with the same single trailing others
 * object. A completed row whose merged option was selected starts with the others text shown.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.syrorix.edu.questionnaire.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingVariables;
import unnamed.Question;

public class BaseSelectionInputViewModel extends BaseInputViewModel {

    /**
     * The value is the option id, and "-1" marks an others option; toString returns the label so
     * the option reads as its label wherever it is turned into text.
     */
    public static class SelectionOption {
        public final String value;

        public String label;

        public final boolean selected;

        public final boolean editable;

        public SelectionOption(String value,
                               String label,
                               boolean selected,
                               boolean editable) {
            this.value = value;
            this.label = label;
            this.selected = selected;
            this.editable = editable;
        }

        @NonNull
        @Override
        public String toString() {
            return label;
        }
    }

    public final List<SelectionOption> options;

    public String otherText;

    public int otherVisibility = View.GONE;

    public BaseSelectionInputViewModel(@NonNull Application application,
                                       Question question,
                                       List<SelectionOption> options,
                                       InputState state) {
        super(application, question, state);

        // On this branch the loop needs options to be non-null.
        if (Question.hasExtraSelection(question)) {
            // options with value "-1" are merged into a single trailing "others" option
            this.options = new ArrayList<>();
            List<SelectionOption> extra = new ArrayList<>();
            // If several "-1" options are selected, the last one seen wins.
            SelectionOption extraSelected = null;
            for (SelectionOption option : options) {
                if (!"-1".equals(option.value)) {
                    this.options.add(option);
                } else {
                    if (option.selected) {
                        extraSelected = option;
                    }
                    extra.add(option);
                }
            }

            // Removes the "-1" entries from the caller's list too, so that list and this.options
            // hold the same non-extra options in the same order.
            options.removeAll(extra);

            SelectionOption totalExtra = new SelectionOption(
                    "-1",
                    application.getString(R.string.others),
                    state == InputState.INPUT_COMPLETED && extraSelected != null,
                    isInputNormal(state));
            this.options.add(totalExtra);
            // The same object goes into both lists, so either list reaches the one others option.
            options.add(totalExtra);

            // Others is selected only when the row is completed and some "-1" option was selected.
            // Its text then comes from the selected "-1" option's label.
            if (totalExtra.selected) {
                otherText = extraSelected.label;
                otherVisibility = View.VISIBLE;
            }
        } else {
            this.options = options;
        }
    }

    @Bindable
    public int getOtherVisibility() {
        return otherVisibility;
    }

    /**
     * Notifies otherVisibility so the bound free-text field shows or hides; setOtherText below
     * does not notify.
     */
    public void setOtherVisibility(int visibility) {
        this.otherVisibility = visibility;
        notifyPropertyChanged(BindingVariables.otherVisibility);
    }

    public String getOtherText() {
        return otherText;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

}
