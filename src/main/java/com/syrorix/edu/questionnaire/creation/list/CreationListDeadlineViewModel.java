/*
 * Holds the deadline row of the questionnaire creation list. Two sources feed setDeadline, which
 * stores the text and notifies bound views: a date-time picker and a static LiveData.
 * setLifecycleOwner must run before either source can reach this model, because that is where both
 * observers are attached. The bound text is a prompt while no deadline is set, and otherwise the
 * stored value with seconds appended.
 */
package com.syrorix.edu.questionnaire.creation.list;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import java.util.Date;

import unnamed.BindingVariables;
import com.syrorix.commontools.helper.DateTimePickHelper;

public class CreationListDeadlineViewModel extends ViewModelObservable {
    /**
     * This is static, so any code can post a deadline, and each non-null value is consumed once by
     * the observer in setLifecycleOwner.
     */
    public static final MutableLiveData<String> deadlineLiveData = new MutableLiveData<>();
    public String deadline;
    public DateTimePickHelper dateTimePicker;

    public CreationListDeadlineViewModel(@NonNull Application application) {
        super(application);
        dateTimePicker = new DateTimePickHelper(null, null, DateTimePickHelper.PickType.DATE_TIME);
        dateTimePicker.setNeutralButton(application.getString(R.string.clear), (d, i) -> {
            dateTimePicker.setPickType(dateTimePicker.getPickType(), null);
        });
        // The earliest selectable date is fixed when the model is built and is not moved forward
        // afterwards.
        dateTimePicker.setMinDate(new Date());
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_list_deadline,
                BindingVariables.formListDeadlineViewModel);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dateTimePicker.getLiveData().observe(lifecycleOwner, this::setDeadline);
        deadlineLiveData.observe(lifecycleOwner, val -> {
            if (val != null) {
                // Resetting to null before applying the value means a later observer does not get
                // the same deadline again, and the null dispatch this causes is skipped by the
                // check above.
                deadlineLiveData.setValue(null);
                setDeadline(val);
            }
        });
    }

    @Bindable
    public String getDisplayDeadline() {
        if (isDeadlineEmpty()) {
            return getApplication().getString(R.string.questionnaire_msg_click_to_select_limit_time);
        } else {
            return getDeadlineValue();
        }
    }

    // The picker gives minutes only; seconds are appended
    public String getDeadlineValue() {
        // For example, a stored "10:30" is returned as "10:30:00", while null stays null rather
        // than becoming ":00".
        return deadline != null ? deadline + ":00" : null;
    }

    @Bindable
    public boolean isDeadlineEmpty() {
        // Both null and the empty string count as no deadline, so either one shows the prompt.
        return TextUtils.isEmpty(deadline);
    }

    public void onDeadlineClick(View view) {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        dateTimePicker.dateClicked((FragmentActivity) getActivity2());
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
        notifyPropertyChanged(BindingVariables.empty);
        notifyPropertyChanged(BindingVariables.displayText);
    }
}
