/*
 * Backs one questionnaire row: it holds the question, a display state fixed at construction, and a
 * background and padding for binding. It also builds the row title from the number, the content, a
 * choice-type suffix and a required marker. The static createInput factory first turns the
 * question's options into SelectionOption objects, then picks a subclass by comparing typeId
 * against fixed strings. getSubmission returns null here, and several subclasses override it to
 * build the answer. getAnswerText exposes the stored answer only in the completed state.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.syrorix.edu.questionnaire.DateTimeType;
import com.syrorix.edu.questionnaire.EditType;
import com.syrorix.edu.questionnaire.AddressType;
import unnamed.Question;
import unnamed.SurveySubmission;

public class BaseInputViewModel extends ViewModelObservable {

    /**
     * Starts as a white ColorDrawable from the constructor; setBackground swaps it without
     * notifying bindings.
     */
    public Drawable background;

    /**
     * Read by getPaddingPx: true gives the base_than_padding dimension, false gives 0.
     */
    public boolean padded;

    public final Question question;

    /**
     * Only INPUT_NORMAL counts as normal for isNormal and for option editability, and only
     * INPUT_COMPLETED makes getAnswerText and option selection return stored values.
     */
    public final InputState state;

    public BaseInputViewModel(@NonNull Application application, Question question, InputState state) {
        super(application);
        this.question = question;
        this.state = state;
        background = new ColorDrawable(ContextCompat.getColor(application, R.color.colorWhite));
    }

    /**
     * With xh 3, content "Age" and typeId "single-choice", this yields "3. Age" followed by the
     * choice_radio string in parentheses; it returns a plain String unless the question is
     * required.
     */
    public CharSequence getTitle() {
        String title;
        if (question.xh != null) {
            title = String.format(Locale.getDefault(), "%d. %s", question.xh, question
                    .content);
        } else {
            title = question.content;
        }

        if ("single-choice".equals(question.typeId)) {
            title += "(" + getApplication().getString(R.string.choice_radio) + ")";
        } else if ("multi-choice".equals(question.typeId)) {
            title += "(" + getApplication().getString(R.string.choice_box) + ")";
        }

        if (question.required) {
            // required questions get a trailing orange asterisk
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            builder.append(" *");
            // The span covers only the last character, so the asterisk is coloured and the space
            // before it is not.
            builder.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FFFF6600")),
                    builder.length() - 1, builder.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        return title;
    }

    /**
     * Static so createInput can test a state before any view model exists.
     */
    public static boolean isInputNormal(InputState status) {
        return status == InputState.INPUT_NORMAL;
    }

    public boolean isNormal() {
        return isInputNormal(this.state);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public boolean isPadded() {
        return padded;
    }

    public void setPadded(boolean padded) {
        this.padded = padded;
    }

    public int getPaddingPx() {
        if (isPadded()) {
            return getApplication().getResources()
                    .getDimensionPixelOffset(R.dimen.base_than_padding);
        }

        return 0;
    }

    /**
     * A null or empty answer becomes a single space, so a completed but blank answer (" ") stays
     * distinct from any other state (null).
     */
    public String getAnswerText() {
        if (this.state == InputState.INPUT_COMPLETED) {
            return TextUtils.isEmpty(question.answer) ? " " : question.answer;
        }
        return null;
    }

    /**
     * Null means this row contributes no answer, so callers must handle null.
     */
    public SurveySubmission.SurveyQuestion getSubmission() {
        return null;
    }

    public enum InputState {
        INPUT_NORMAL, INPUT_COMPLETED,
        CREATION_LIST, CREATION_DETAIL,
        SIMPLE_VIEW
    }

    /**
     * Returns null for any typeId not listed below. Button, clickable and dropdown rows are never
     * produced here.
     */
    public static BaseInputViewModel createInput(Application application,
                                                 Question question,
                                                 InputState status) {
        List<BaseSelectionInputViewModel.SelectionOption> options;
        if (question.options != null) {
            options = new ArrayList<>();
            for (Question.Option option : question.options) {
                String content;
                if (option.xh != null) {
                    content = String.format(" %s. %s", option.xh, option.content);
                } else {
                    content = option.content;
                }
                // An option is marked selected only when the status is INPUT_COMPLETED, and
                // editable only when it is INPUT_NORMAL.
                options.add(new BaseSelectionInputViewModel.SelectionOption(option.id,
                        option.content,
                        status == InputState.INPUT_COMPLETED && option.selected,
                        isInputNormal(status)));
            }
        } else {
            options = null;
        }

        // Only the two choice types receive the options list; the other types get no options.
        if ("single-choice".equals(question.typeId)) {
            return new RadioInputViewModel(application, question, options, null, status);
        } else if ("multi-choice".equals(question.typeId)) {
            return new BoxInputViewModel(application, question, options, status);
        } else if ("single-line-text".equals(question.typeId)) {
            return new EditInputViewModel(application, question, null, EditType.NONE, status);
        } else if ("multi-line-text".equals(question.typeId)) {
            return new EditInputViewModel(application, question, null, EditType.MULTI_LINES, status);
        } else if ("digital-text".equals(question.typeId)) {
            return new EditInputViewModel(application, question, null, EditType.NUMBER, status);
        } else if ("phone-number-text".equals(question.typeId)) {
            return new EditInputViewModel(application, question, null, EditType.PHONE_NO, status);
        } else if ("identity-number-text".equals(question.typeId)) {
            return new EditInputViewModel(application, question, null, EditType.CHINA_ID, status);
        } else if ("scale".equals(question.typeId)) {
            return new RatingInputViewModel(application, question, status);
        } else if ("date".equals(question.typeId)) {
            return new DateTimeInputViewModel(application, question, DateTimeType.DATE, status);
        } else if ("time".equals(question.typeId)) {
            return new DateTimeInputViewModel(application, question, DateTimeType.TIME, status);
        } else if ("date-time".equals(question.typeId)) {
            return new DateTimeInputViewModel(application, question, DateTimeType.DATE_TIME, status);
        } else if ("address-province".equals(question.typeId)) {
            return new LocationInputViewModel(application, question, AddressType.PROVINCE, status);
        } else if ("address-city".equals(question.typeId)) {
            return new LocationInputViewModel(application, question, AddressType.CITY, status);
        } else if ("address-county".equals(question.typeId)) {
            return new LocationInputViewModel(application, question, AddressType.COUNTY, status);
        } else if ("address-detail".equals(question.typeId)) {
            return new LocationInputViewModel(application, question, AddressType.DETAIL, status);
        } else if ("photo".equals(question.typeId)) {
            return new UploadInputViewModel(application, question, status);
        }

        // Unknown or null typeId ends here.
        return null;
    }

}
