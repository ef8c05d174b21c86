/*
 * Header row for a questionnaire. It shows the greeting and, when a deadline string is given, a
 * red-highlighted deadline line.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;
import unnamed.ContextUtils;
import unnamed.Question;

public class LabelInputViewModel extends BaseInputViewModel {
    public final String greeting;
    public final CharSequence deadline;
    public final boolean showDeadline;
    public final boolean recycling;

    public LabelInputViewModel(@NonNull Application application, Question question, String greeting, String deadline, boolean expired, boolean recycling) {
        super(application, question, InputState.INPUT_NORMAL);
        this.greeting = greeting;
        if (!TextUtils.isEmpty(deadline)) {
            // The full line is "deadline: value", with only the value part coloured red.
            this.deadline = ContextUtils.highlightTextWithColor(application, R.color.colorRedText,
                    application.getString(R.string.deadline) + ": " + deadline, deadline);
        } else {
            this.deadline = null;
        }
        // Shown only for a form that is both expired and still recycling.
        this.showDeadline = expired && recycling;
        this.recycling = recycling;
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_label, BindingVariables.viewModel);
    }
}
