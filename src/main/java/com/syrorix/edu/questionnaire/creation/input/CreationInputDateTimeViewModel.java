/*
 * Configures date, time and date-time questions: the sub-type chosen in the inherited selector
 * decides the saved type id and switches the embedded preview input's mode. loadItem maps a stored
 * type id back to a sub-type, getBoundLabels fixes the order offered in the selector, and
 * applySubType forwards each change to the preview, which also receives the lifecycle owner.
 */
package com.syrorix.edu.questionnaire.creation.input;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.input.BaseInputViewModel;
import com.syrorix.edu.questionnaire.input.DateTimeInputViewModel;

import java.util.LinkedHashMap;

import com.syrorix.edu.questionnaire.DateTimeType;
import unnamed.Question;

/**
 * 日期/时间/日期时间问题创建输入ViewModel，内部关联{@link DateTimeInputViewModel}，用于展示问题样式。
 * <p>
 * @see CreationInputWithSubTypeViewModel
 */
public class CreationInputDateTimeViewModel extends CreationInputWithSubTypeViewModel<DateTimeType> {

    /**
     * 关联的输入ViewModel
     */
    public DateTimeInputViewModel dateTimeInput;

    public CreationInputDateTimeViewModel(@NonNull Application application) {
        super(application);
        // The preview starts in date-time mode on an empty question, the same sub-type that heads
        // getBoundLabels.
        dateTimeInput = new DateTimeInputViewModel(application, new Question(), DateTimeType.DATE_TIME, BaseInputViewModel.InputState.CREATION_DETAIL);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dateTimeInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void loadItem(Question item) {
        super.loadItem(item);
        if (item != null) {
            // Any type id other than date or time, including a missing one, falls back to
            // date-time.
            if ("date".equals(item.typeId)) {
                selectSubType(DateTimeType.DATE);
            } else if ("time".equals(item.typeId)) {
                selectSubType(DateTimeType.TIME);
            } else {
                selectSubType(DateTimeType.DATE_TIME);
            }
        }
    }

    @NonNull
    @Override
    public LinkedHashMap<DateTimeType, String> getBoundLabels() {
        LinkedHashMap<DateTimeType, String> map = new LinkedHashMap<>();
        // The string array must hold at least three entries, read by position as date-time, date
        // and time; this insertion order is also the selector order, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        String[] labels = getApplication().getResources().getStringArray(R.array.questionnaire_creation_bound_date);
        map.put(DateTimeType.DATE_TIME, labels[0]);
        map.put(DateTimeType.DATE, labels[1]);
        map.put(DateTimeType.TIME, labels[2]);
        return map;
    }

    public DateTimeInputViewModel getDateTimeInput() {
        return dateTimeInput;
    }

    @NonNull
    @Override
    public String toTypeId(DateTimeType subType) {
        // A null sub-type, as when nothing is selected, gives the same "date-time" id as
        // DATE_TIME.
        if (subType != null) {
            switch (subType) {
                case DATE:
                    return "date";
                case TIME:
                    return "time";
            }
        }
        return "date-time";
    }

    @Override
    public void applySubType(DateTimeType subType) {
        super.applySubType(subType);
        // Keeps the preview's mode in step with the selection.
        dateTimeInput.setMode(subType);
    }
}
