/*
 * Backs a free-text row whose EditType sets the icon, keyboard input flags, maximum lines and
 * validation. getSubmission returns null for empty text and a text answer when the text passes the
 * check for its type. Otherwise it sets an error message and throws IllegalArgumentException, so
 * callers must catch it. setText clears any shown error, and setInputType refreshes the three
 * properties derived from the type.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import unnamed.AppManager;
import unnamed.BindingVariables;
import com.syrorix.edu.questionnaire.EditType;
import unnamed.Question;
import unnamed.SurveySubmission;
import com.syrorix.commontools.PatternUtils;

public class EditInputViewModel extends BaseInputViewModel {

    public String text;

    public String errorMessage;

    public EditType inputType;

    public final String hint;

    public EditInputViewModel(@NonNull Application application,
                              Question question,
                              String hint,
                              EditType inputType,
                              InputState state) {
        super(application, question, state);
        this.hint = hint;
        this.inputType = inputType;
        // In a completed row this starts as the stored answer, or a single space when that answer
        // is blank. In any other state it starts as null.
        text = getAnswerText();
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_input_edit, BindingVariables.editInputVm);
    }

    @Override
    public SurveySubmission.SurveyQuestion getSubmission() {
        // Empty or null text means no answer, so the result is null from the base class.
        if (TextUtils.isEmpty(text)) {
            return super.getSubmission();
        }

        boolean validated = true;
        // MULTI_LINES and NONE have no case here, so they always pass validation.
        switch (inputType) {
            case PHONE_NO:
                validated = PatternUtils.isPhoneNo(text);
                if (!validated) {
                    setErrorMessage(getApplication().getString(R.string.questionnaire_valid_error_phone_no));
                }
                break;
            case NUMBER:
                // digits only, with at most one '-'
                boolean dashAllowed = true;
                // "12-3" passes, because the first dash clears dashAllowed and no second dash
                // follows. "-5-" fails at its second dash, and "1.5" fails at the dot; a single
                // dash may stand anywhere.
                for (char c : text.toCharArray()) {
                    if (!(c >= '0' && c <= '9')) {
                        if (!(dashAllowed && c == '-')) {
                            validated = false;
                            break;
                        }
                        dashAllowed = false;
                    }
                }

                if (!validated) {
                    setErrorMessage(getApplication().getString(R.string.questionnaire_valid_error_number));
                }
                break;
            case CHINA_ID:
                // The check is given the server time.
                validated = PatternUtils.isChinaId(text, AppManager.INSTANCE.getServerTimeMillis());
                if (!validated) {
                    setErrorMessage(getApplication().getString(R.string.questionnaire_valid_error_china_id));
                }
                break;
        }

        if (validated) {
            return new SurveySubmission.SurveyQuestion(
                    this.question.id,
                    this.question.typeId,
                    text,
                    null,
                    null);
        }

        // Reached only after an error message is set; the exception carries no message.
        throw new IllegalArgumentException();
    }

    @Bindable
    public Drawable getIcon() {
        switch (inputType) {
            case PHONE_NO:
                // The drawables are loaded with getActivity2 as the context.
                return ContextCompat.getDrawable(getActivity2(), R.drawable.ic_mobile_no);
            case NUMBER:
                return ContextCompat.getDrawable(getActivity2(), R.drawable.ic_number);
            case CHINA_ID:
                return ContextCompat.getDrawable(getActivity2(), R.drawable.ic_account_id);
            default:
                return null;
        }
    }

    @Bindable
    public String getErrorMessage() {
        return errorMessage;
    }

    public String getText() {
        return text;
    }

    @Bindable
    public int getInputTypeFlags() {
        switch (inputType) {
            case PHONE_NO:
                return InputType.TYPE_CLASS_PHONE;
            case NUMBER:
                // A signed number keyboard is used only in the normal state; other states fall
                // back to multi-line text flags.
                return isNormal() ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED :
                        InputType.TYPE_CLASS_TEXT | InputType
                                .TYPE_TEXT_FLAG_MULTI_LINE;
            case MULTI_LINES:
            case NONE:
            case CHINA_ID:
            default:
                return InputType.TYPE_CLASS_TEXT | InputType
                        .TYPE_TEXT_FLAG_MULTI_LINE;
        }
    }

    @Bindable
    public int getMaxLines() {
        // A multi-line row allows 3 lines and every other type allows 1.
        return inputType == EditType.MULTI_LINES ? 3 : 1;
    }

    /**
     * The icon, input flags and max lines are refreshed, and any error message is kept.
     */
    public void setInputType(EditType inputType) {
        this.inputType = inputType;
        notifyPropertyChanged(BindingVariables.icon);
        notifyPropertyChanged(BindingVariables.inputTypeFlags);
        notifyPropertyChanged(BindingVariables.maxLines);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyPropertyChanged(BindingVariables.errorMessage);
    }

    /**
     * The text property is not notified here, and any error shown from the last validation is
     * cleared.
     */
    public void setText(String text) {
        this.text = text;
        setErrorMessage(null);
    }

}
