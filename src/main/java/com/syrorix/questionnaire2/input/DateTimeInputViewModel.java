/*
 * Models a date, time or date-time question whose label mirrors a DateTimePickHelper. Tapping the
 * label while the row is editable opens the helper's picker. Once setLifecycleOwner has been
 * called, each value the helper publishes becomes the label. getAnswer extends the label into a
 * full date-and-time string ending in seconds, and setDateTimeType switches the picker mode while
 * keeping the same helper.
 */
package com.syrorix.questionnaire2.input;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.commontools.helper.DateTimePickHelper;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.type.DateTimeLimitType;
import com.syrorix.questionnaire2.type.DateTimeType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.Answer;
import unnamed.FormQuestion;

public class DateTimeInputViewModel extends ClickableInputViewModel {

    /**
     * Created by the first setDateTimeType call, which runs in the constructor, and reused
     * afterwards, so it is non-null once construction finishes.
     */
    public DateTimePickHelper pickHelper;
    public final String defaultDatePickText;
    public final String defaultTimePickText;
    public final String defaultDateTimePickText;

    public DateTimeType dateTimeType;
    public DateTimeLimitType limitType;

    public DateTimeInputViewModel(@NonNull Application application, FormQuestion input, DateTimeType type, DisplayType displayType) {
        // There is no label yet, and the arrow is shown unless the form is completed. The three
        // placeholder texts are set before setDateTimeType because that method reads them.
        super(application, input, null, displayType != DisplayType.INPUT_COMPLETED, displayType);
        defaultDatePickText = application.getString(R.string.select_date);
        defaultTimePickText = application.getString(R.string.select_time);
        defaultDateTimePickText = application.getString(R.string.select_date_time);
        setDateTimeType(type);

        // Copies the helper's current text now, because the label observer is attached only later,
        // in setLifecycleOwner.
        label = pickHelper.getLiveData().getValue();
        // Without settings there is no limit to parse, so NONE is used.
        if (input.setting != null) {
            limitType = DateTimeLimitType.parse(input.setting.limit);
        } else {
            limitType = DateTimeLimitType.NONE;
        }
    }

    @Override
    public Answer getAnswer() {
        String label = getLabel();
        // An empty label, or any of the three placeholder texts, means nothing was picked, so the
        // base null answer is returned.
        if (TextUtils.isEmpty(label) || defaultDatePickText.equals(label) || defaultTimePickText.equals(label) || defaultDateTimePickText.equals(label)) {
            return super.getAnswer();
        }
        String content = null;
        // Example: a time label "09:30" becomes today's date in the helper's pattern plus "
        // 09:30:00". A date label gets " 00:00:00" appended, and a date-time label gets ":00".
        switch (dateTimeType) {
            case DATE:
                content = label + " 00:00:00";
                break;
            case TIME:
                String pattern = pickHelper.getDateFormatPattern();
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                content = sdf.format(new Date(AppContextHolder.INSTANCE.getCurrentTimeMillis())) + " " + label + ":00";
                break;
            case DATE_TIME:
                content = label + ":00";
                break;
        }
        return new Answer(data.id, data.type, null, content, null);
    }

    @Override
    public void labelClicked(View view) {
        // Only editable rows open the picker, and the hosting activity must be a FragmentActivity
        // or the cast fails.
        if (isEnable()) {
            pickHelper.dateClicked((FragmentActivity) getActivity2());
        }
    }

    @Override
    public ViewModelObservable.BindHolder getListItemBindHolder() {
        return new ViewModelObservable.BindHolder(R.layout.ques_list_item_input_datetime, BR.datetimeInputVM);
    }

    public DateTimeType getDateTimeType() {
        return dateTimeType;
    }

    public void setDateTimeType(DateTimeType type) {
        dateTimeType = type;
        String defaultPickText;
        DateTimePickHelper.PickType pickType;
        switch (type) {
            case DATE:
                defaultPickText = defaultDatePickText;
                pickType = DateTimePickHelper.PickType.DATE;
                break;
            case TIME:
                defaultPickText = defaultTimePickText;
                pickType = DateTimePickHelper.PickType.TIME;
                break;
            default:
                // DATE_TIME
                defaultPickText = defaultDateTimePickText;
                pickType = DateTimePickHelper.PickType.DATE_TIME;
                break;
        }
        // An existing helper only switches mode and resets to the new placeholder text.
        if (pickHelper != null) {
            pickHelper.setPickType(pickType, defaultPickText);
        } else {
            // Unless overridden, getAnswerContent returns null, so parse fails and the catch logs
            // it while the helper keeps the placeholder. A "yyyy-MM-dd HH:mm:ss" value would
            // instead be shown as formatted by the helper.
            String content = getAnswerContent();
            pickHelper = new DateTimePickHelper(defaultPickText, content, pickType);
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = dateFormat.parse(content);
                String formatDate = pickHelper.formatDate(date);
                pickHelper.setPickType(pickType, formatDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyChange();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each value the helper publishes goes through setLabel, which notifies BR.label.
        pickHelper.getLiveData().observe(lifecycleOwner, this::setLabel);
    }

    public DateTimeLimitType getLimitType() {
        return limitType;
    }

    public void setLimitType(DateTimeLimitType limitType) {
        this.limitType = limitType;
    }
}
