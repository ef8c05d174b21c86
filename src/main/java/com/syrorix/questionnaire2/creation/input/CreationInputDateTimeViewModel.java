/*
 * Configures a date/time question. The sub-type picks the accuracy (date and time, date only, or
 * time only), and a popup picks a DateTimeLimitType. Both choices are pushed into an embedded
 * DateTimeInputViewModel, built for CREATION_DETAIL display. setResponseData restores them from
 * the question's setting, and save reads them back from that embedded model into the setting.
 */
package com.syrorix.questionnaire2.creation.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.commontools.util.ActivityUtils;
import com.syrorix.edu.base.helper.SpinnerPopupListHelper;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.BaseInputViewModel;
import com.syrorix.questionnaire2.input.DateTimeInputViewModel;
import com.syrorix.questionnaire2.type.DateTimeLimitType;
import com.syrorix.questionnaire2.type.DateTimeType;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.FormQuestion;
import unnamed.FormQuestion.QuestionSetting;

public class CreationInputDateTimeViewModel extends CreationInputWithSubTypeViewModel<DateTimeType> {
    /**
     * Holds the current accuracy and limit, and save reads both from here, so it is the single
     * place those choices live.
     */
    public DateTimeInputViewModel inputViewModel;
    public DateTimeInputViewModel getInputViewModel() {
        return inputViewModel;
    }

    public final SpinnerPopupListHelper<DateTimeLimitType, List<DateTimeLimitType>> limitPopupListHelper;
    @Bindable
    public String getSelectedLimitValue() {
        // Shows the limit enum's toString() directly, so the label text depends on how
        // DateTimeLimitType renders itself.
        return inputViewModel.getLimitType().toString();
    }

    public CreationInputDateTimeViewModel(@NonNull Application application) {
        super(application);
        inputViewModel = new DateTimeInputViewModel(application, new FormQuestion(), DateTimeType.DATE_TIME, BaseInputViewModel.DisplayType.CREATION_DETAIL);
        // Stores the pick in the embedded model first, then refreshes the label, which reads the
        // value back from that model.
        limitPopupListHelper = new SpinnerPopupListHelper<>(limitType -> {
            getInputViewModel().setLimitType(limitType);
            notifyPropertyChanged(BR.selectedLimitValue);
        });
        // Offers every DateTimeLimitType in its declaration order.
        limitPopupListHelper.setList(Arrays.asList(DateTimeLimitType.values()));
    }

    @NonNull
    @Override
    public LinkedHashMap<DateTimeType, String> getSubTypes() {
        // LinkedHashMap keeps insertion order, so the choices appear as DATE_TIME, DATE, TIME. The
        // string array needs at least three entries.
        LinkedHashMap<DateTimeType, String> types = new LinkedHashMap<>();
        String[] typeNames = getApplication().getResources().getStringArray(R.array.ques_creation_bound_date);
        types.put(DateTimeType.DATE_TIME, typeNames[0]);
        types.put(DateTimeType.DATE, typeNames[1]);
        types.put(DateTimeType.TIME, typeNames[2]);
        return types;
    }

    public void limitClicked(View view) {
        // Hides the keyboard before the popup opens.
        ActivityUtils.hideSoftInput(view);
        limitPopupListHelper.selectList(view);
    }

    @Override
    public void subTypeSelected(DateTimeType dateTimeType) {
        super.subTypeSelected(dateTimeType);
        // Keeps the embedded model's accuracy in step with the selected sub-type, which save later
        // reads.
        getInputViewModel().setDateTimeType(dateTimeType);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        getInputViewModel().setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setResponseData(FormQuestion data) {
        super.setResponseData(data);
        if(data != null) {
            QuestionSetting setting = data.setting;
            // A missing setting passes null to DateTimeType.parse and DateTimeLimitType.parse.
            setSelectedSubTypeHolder(DateTimeType.parse(setting != null ? setting.accuracy : null));
            limitPopupListHelper.setSelectedValue(DateTimeLimitType.parse(setting != null ? setting.limit : null));
        }
    }

    @Override
    public boolean save(FormQuestion questionData, QuestionSetting setting) {
        // Both values are written before super.save runs, so the base save sees the updated
        // setting.
        setting.accuracy = getInputViewModel().getDateTimeType().value;
        setting.setLimitByString(getInputViewModel().getLimitType().value);
        return super.save(questionData, setting);
    }
}
