/*
 * Holds one free-text answer and how it is entered: its edit type, whether it spans several lines
 * and an optional length limit. The bindable getters turn those settings into the keyboard input
 * type, the minimum line count, the maximum length and the trailing icon, and each setter notifies
 * exactly the binding ids that depend on it. getAnswer checks non-empty text against the edit
 * type. On a mismatch it sets a localized error, which setInputError pushes to the view, and
 * throws IllegalArgumentException so the caller can stop collecting answers. Any later edit
 * through setText clears that error again.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.syrorix.commontools.PatternUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.type.EditType;

import unnamed.AppContextHolder;
import unnamed.FormQuestion;
import unnamed.Answer;

public class EditInputViewModel extends BaseInputViewModel {

    public final String hint;
    public EditType editType;
    public boolean multiLine;
    /**
     * A null limit means no maximum length and reaches the view as -1 through getTextMaxLength.
     */
    public Integer limit;

    /**
     * Starts from getAnswerContent, so an answer that was already stored is shown again when the
     * item is rebuilt.
     */
    public String text;
    /**
     * A null value means no error is shown.
     */
    public String inputError;

    public EditInputViewModel(@NonNull Application application, FormQuestion formQuestion, String hint, EditType editType, boolean multiLine, Integer limit, DisplayType displayType) {
        super(application, formQuestion, displayType);
        this.hint = hint;
        this.editType = editType;
        this.multiLine = multiLine;
        this.limit = limit;
        this.text = getAnswerContent();
    }

    public EditType getEditType() {
        return editType;
    }

    /**
     * The input type, the minimum line count and the end icon all read editType, so all three ids
     * must be notified or the view keeps showing the old type.
     */
    public void setEditType(EditType editType) {
        this.editType = editType;
        notifyPropertyChanged(BR.textInputType);
        notifyPropertyChanged(BR.textMinLines);
        notifyPropertyChanged(BR.endDrawable);
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    /**
     * Only the input type and the line count depend on multiLine; the icon does not, so it is not
     * notified.
     */
    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
        notifyPropertyChanged(BR.textInputType);
        notifyPropertyChanged(BR.textMinLines);
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
        notifyPropertyChanged(BR.textMaxLength);
    }

    public String getText() {
        return text;
    }

    /**
     * Only the error property is notified from here; no binding id is fired for the text itself.
     */
    public void setText(String text) {
        this.text = text;
        // 用户编辑后清空错误
        setInputError(null);
    }

    @Bindable
    public String getInputError() {
        return inputError;
    }

    public void setInputError(String inputError) {
        this.inputError = inputError;
        notifyPropertyChanged(BR.inputError);
    }

    @Override
    public Answer getAnswer() {
        // Empty or null text is not treated as an error. It is left to the base class answer
        // without any validation.
        if (TextUtils.isEmpty(text)) {
            return super.getAnswer();
        }
        // Edit types without a case in this switch skip validation and go straight to building the
        // answer.
        switch (editType) {
            case PHONE_NO: {
                if (!PatternUtils.isPhoneNo(text)) {
                    setInputError(getApplication().getString(R.string.ques_valid_error_phone_no));
                    throw new IllegalArgumentException();
                }
                break;
            }
            case NUMBER: {
                // Accepts digits plus a single '-' at any position. "-12" passes, "--1" fails at
                // the second dash and "1.5" fails at the '.'.
                char[] chars = text.toCharArray();
                boolean isError = false;
                // Stays true until the first dash has been used up; any dash after that counts as
                // an illegal character.
                boolean checkDash = true;
                for (char c : chars) {
                    if (c >= '0' && c <= '9') {
                        continue;
                    }
                    if (checkDash && c == '-') {
                        // 只允许有一个负号
                        checkDash = false;
                        continue;
                    }
                    // 发现非法字符
                    isError = true;
                    break;
                }
                if (isError) {
                    setInputError(getApplication().getString(R.string.ques_valid_error_number));
                    throw new IllegalArgumentException();
                }
                break;
            }
            case CHINA_ID: {
                // The ID rule comes from the shared AppContextHolder instance, so it is configured
                // app-wide rather than per question.
                if (!PatternUtils.isChinaId(text, AppContextHolder.INSTANCE.getChinaIdRule())) {
                    setInputError(getApplication().getString(R.string.ques_valid_error_china_id));
                    throw new IllegalArgumentException();
                }
                break;
            }
        }
        // The text is stored in the content slot of the answer, and the two list-style slots stay
        // null.
        return new Answer(
                data.id,
                data.type,
                text,
                null,
                null
        );
    }

    @Bindable
    public Drawable getEndDrawable() {
        // Returns null for edit types not listed here, so those fields have no trailing icon.
        switch (editType) {
            case PHONE_NO:
                return ContextCompat.getDrawable(getActivity2(), R.drawable.ques_ic_mobile_no);
            case NUMBER:
                return ContextCompat.getDrawable(getActivity2(), R.drawable.ques_ic_number);
            case CHINA_ID:
                return ContextCompat.getDrawable(getActivity2(), R.drawable.ques_ic_account_id);
        }
        return null;
    }

    @Bindable
    public int getTextInputType() {
        int result = InputType.TYPE_CLASS_TEXT;
        switch (editType) {
            case PHONE_NO:
                result = InputType.TYPE_CLASS_PHONE;
                break;
            case NUMBER:
                // When the field is disabled, NUMBER falls back to the plain text class instead of
                // asking for the numeric keyboard.
                if (isEnable()) {
                    // 可编辑弹出的是含数字和负号的虚拟键盘
                    result = InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER;
                } else {
                    result = InputType.TYPE_CLASS_TEXT;
                }
                break;
        }
        // The multi-line flag is OR'd onto whichever class was chosen above. A multi-line PHONE_NO
        // field, for example, gets TYPE_CLASS_PHONE | TYPE_TEXT_FLAG_MULTI_LINE.
        if (multiLine) {
            result = InputType.TYPE_TEXT_FLAG_MULTI_LINE | result;
        }
        return result;
    }

    @Bindable
    public int getTextMinLines() {
        // A multi-line field opens at three lines tall; a single-line field opens at one.
        return multiLine ? 3 : 1;
    }

    @Bindable
    public int getTextMaxLength() {
        return (limit != null) ? limit : -1;
    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        // Pairs the edit-item layout with the binding variable that receives this view model.
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_input_edit, BR.editInputVM);
    }
}
