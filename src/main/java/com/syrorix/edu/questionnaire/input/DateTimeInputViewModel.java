/*
 * Backs date, time and date-time rows, handing picking to a DateTimePickHelper whose LiveData
 * holds the displayed text. That text is copied into text once at construction, and after
 * setLifecycleOwner each new value arrives through setText. getSubmission turns the shown text
 * into a full timestamp string by mode. Until setLifecycleOwner is called, picks never reach text
 * or the submission.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.questionnaire.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppManager;
import com.syrorix.edu.questionnaire.DateTimeType;
import com.syrorix.commontools.helper.DateTimePickHelper;
import unnamed.Question;
import unnamed.SurveySubmission;

public class DateTimeInputViewModel extends ClickableInputViewModel {

    public DateTimeType mode;

    public DateTimePickHelper picker;

    public final String dateLabel;

    public final String timeLabel;

    public final String dateTimeLabel;

    public DateTimeInputViewModel(@NonNull Application application,
                                  Question question,
                                  DateTimeType mode,
                                  InputState state) {
        // The pop icon appears on every row except completed ones.
        super(application,
                question,
                null,
                state != InputState.INPUT_COMPLETED,
                state);
        // The labels must be set before setMode, which reads them; calling setMode first would
        // hand null labels to the picker.
        dateLabel = application.getString(R.string.select_date);
        timeLabel = application.getString(R.string.select_time);
        dateTimeLabel = application.getString(R.string.select_date_time);
        setMode(mode);
        // picker always exists here because setMode creates it on its first call.
        text = picker.getLiveData().getValue();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        picker.getLiveData().observe(lifecycleOwner, this::setText);
    }

    @Override
    public SurveySubmission.SurveyQuestion getSubmission() {
        // the placeholder labels mean nothing was picked
        if (TextUtils.isEmpty(getText()) ||
                dateLabel.equals(getText()) ||
                timeLabel.equals(getText()) ||
                dateTimeLabel.equals(getText())) {
            return super.getSubmission();
        }

        String value = null;
        switch (mode) {
            case DATE:
                // A date-only pick gains a midnight time part.
                value = getText() + " 00:00:00";
                break;
            case TIME:
                // A time-only pick is prefixed with the current server date, formatted with the
                // picker's date pattern, and gains ":00" seconds.
                value = new SimpleDateFormat(picker.getDateFormatPattern(), Locale.getDefault())
                        .format(new Date(AppManager.INSTANCE.getServerTimeMillis())) +
                        " " + getText() + ":00";
                break;
            case DATE_TIME:
                // A date-time pick shown without seconds gains ":00".
                value = getText() + ":00";
                break;
        }

        return new SurveySubmission.SurveyQuestion(
                this.question.id,
                this.question.typeId,
                null,
                value,
                null);
    }

    @Override
    public void onClick(View v) {
        if (isNormal()) {
            // Only normal rows open the picker. getActivity2 must be a FragmentActivity, or the
            // cast throws ClassCastException.
            picker.dateClicked((FragmentActivity) getActivity2());
        }
    }

    public void setMode(DateTimeType mode) {
        this.mode = mode;
        final String label;
        final DateTimePickHelper.PickType type;
        switch (mode) {
            case DATE:
                label = dateLabel;
                type = DateTimePickHelper.PickType.DATE;
                break;
            case TIME:
                label = timeLabel;
                type = DateTimePickHelper.PickType.TIME;
                break;
            case DATE_TIME:
            default:
                label = dateTimeLabel;
                type = DateTimePickHelper.PickType.DATE_TIME;
                break;
        }

        // Later calls only switch the picker's type and label. The first call builds the picker
        // from the stored answer.
        if (picker != null) {
            picker.setPickType(type, label);
        } else {
            String answerText = getAnswerText();
            picker = new DateTimePickHelper(label, answerText, type);

            try {
                // When the stored answer parses as "yyyy-MM-dd HH:mm:ss", the picker label becomes
                // that date reformatted for the mode. A null answer or a mismatch throws, the
                // exception is printed, and the picker keeps its constructor label.
                Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(answerText);
                picker.setPickType(type, picker.formatDate(d));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
