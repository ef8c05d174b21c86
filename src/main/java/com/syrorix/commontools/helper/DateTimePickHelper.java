/*
 * Keeps one chosen date, time or date-time string in a LiveData and fills it from platform picker
 * dialogs. dateClicked opens a time dialog for TIME and a date dialog otherwise, with this helper
 * as the date listener. For DATE_TIME, onDateSet parks the date in dateTemp and uses the weakly
 * held activity to open the time dialog; onTimeSet then joins both parts and publishes them. The
 * min and max dates, neutral button, separator and weekend skip are only read when a dialog is
 * built, so set them before dateClicked. formatDate builds its pattern from the same separator and
 * time pattern that the pickers write.
 */
package com.syrorix.commontools.helper;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.R;
import com.syrorix.commontools.util.DialogUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePickHelper implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    //日期 格式  yyyy-mm-dd
    public String dateSplit = "-";
    public String neutralText;
    /**
     * Lower bound for the date dialog; null leaves the picker unbounded.
     */
    public Date minDate;
    public DialogInterface.OnClickListener neutralButtonListener;
    /**
     * Set only for DATE_TIME so onDateSet can open the time dialog; it is weak so a pending dialog
     * does not keep the activity alive.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * When true, a pre-selected day that falls on a weekend moves to the following Monday.
     */
    public boolean defaultSelectedSkipHoliday = true;
    public Date maxDate;
    /**
     * Date part picked in the first step of DATE_TIME, kept until onTimeSet joins it with the
     * time.
     */
    public String dateTemp;

    public enum PickType {
        DATE,
        TIME,
        DATE_TIME
    }

    public PickType pickType;


    public MutableLiveData<String> selectedDateLive = new MutableLiveData<>();

    public void setDateSplit(String dateSplit) {
        this.dateSplit = dateSplit;
    }


    /**
     * selectedStr takes precedence over defaultValue; if both are empty the LiveData stays unset
     * and getValue returns null.
     */
    public DateTimePickHelper(String defaultValue, String selectedStr, PickType pickType) {
        this.pickType = pickType;
        if (TextUtils.isEmpty(selectedStr)) {
            if (!TextUtils.isEmpty(defaultValue)) {
                selectedDateLive.setValue(defaultValue);
            }
        } else {
            selectedDateLive.setValue(selectedStr);
        }
    }


    /**
     * The dialog opens on today's date (or the following Monday), not on the current LiveData
     * value.
     */
    private void showDatePicker(FragmentActivity activity) {

        if (pickType == PickType.DATE_TIME) {
            activityRef = new WeakReference<>(activity);
        }
        Calendar instance = Calendar.getInstance();

        // Saturday gets two days and Sunday one, so both land on Monday.
        if (defaultSelectedSkipHoliday) {
            int i = instance.get(Calendar.DAY_OF_WEEK);
            if (i == Calendar.SUNDAY) {
                instance.add(Calendar.DAY_OF_YEAR, 1);
            } else if (i == Calendar.SATURDAY) {
                instance.add(Calendar.DAY_OF_YEAR, 2);
            }
        }

        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity, this, year, month, day);
        if (neutralButtonListener != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralButtonListener);
        }

        if (minDate != null) {
            // DatePicker takes epoch milliseconds, so the full Date instant is passed.
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }


        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        // One color per dialog button; this dialog can have three because of the optional neutral
        // button.
        DialogUtils.showDialogWithColorButton(dialog, new int[]{
                R.color.colorGreenDark,
                R.color.colorGray,
                R.color.blue_pressed});
    }


    /**
     * DATE and DATE_TIME both start with the date dialog; DATE_TIME continues to time from
     * onDateSet.
     */
    public void dateClicked(FragmentActivity activity) {
        if (pickType == PickType.TIME) {
            showTimePicker(activity);
        } else {
            showDatePicker(activity);
        }
    }

    /**
     * The pattern follows pickType: the date pattern, "HH:mm", or both joined by a space.
     */
    public String formatDate(Date date) {
        if (pickType == PickType.DATE) {
            SimpleDateFormat sdf = new SimpleDateFormat(getDateFormatPattern(), Locale.getDefault());
            return sdf.format(date);
        } else if (pickType == PickType.TIME) {
            SimpleDateFormat sdf = new SimpleDateFormat(getTimeFormatPattern(), Locale.getDefault());
            return sdf.format(date);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(getDateFormatPattern() + " " + getTimeFormatPattern(), Locale.getDefault());
            return sdf.format(date);
        }
    }


    public String getTimeFormatPattern() {
        return "HH:mm";
    }

    public String getDateFormatPattern() {
        return String.format("yyyy%sMM%sdd", getDateSplit(), getDateSplit());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 0 becomes "01"; Locale.US keeps ASCII digits, and a month
        // of 0 with day 7 gives "yyyy-01-07"-style text.
        String date = String.format(Locale.US, "%d%s%02d%s%02d",
                year, dateSplit, monthOfYear + 1, dateSplit, dayOfMonth);
        if (pickType == PickType.DATE) {
            selectedDateLive.setValue(date);

        } else {
            // Only DATE_TIME reaches this branch, because TIME never opens the date dialog.
            dateTemp = date;
            if (activityRef != null) {
                FragmentActivity activity = activityRef.get();
                if (activity != null) {
                    showTimePicker(activity);
                    // Dropping the reference after chaining means a later date set does nothing
                    // until dateClicked stores a new one.
                    activityRef.clear();
                    activityRef = null;
                }
            }
        }
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
        if (pickType == PickType.TIME) {
            selectedDateLive.setValue(time);
        } else {
            // If the date step was skipped, dateTemp is null and the result starts with "null".
            String date = dateTemp + " " + time;
            selectedDateLive.setValue(date);
        }
    }


    public LiveData<String> getLiveData() {
        return selectedDateLive;
    }

    public String getDateSplit() {
        return dateSplit;
    }

    public void setNeutralButton(String buttonText, DialogInterface.OnClickListener neutralButtonListener) {
        this.neutralText = buttonText;
        this.neutralButtonListener = neutralButtonListener;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setDefaultSelectedSkipHoliday(boolean skip) {
        this.defaultSelectedSkipHoliday = skip;
    }


    /**
     * Uses a custom layout in an AlertDialog instead of TimePickerDialog; the OK button calls
     * onTimeSet itself, and Cancel leaves the LiveData untouched.
     */
    private void showTimePicker(FragmentActivity activity) {
        Calendar instance = Calendar.getInstance();

        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_time_picker, null);
        final TimePicker timePicker = view.findViewById(R.id.picker_time);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePicker.setIs24HourView(Boolean.TRUE);
        AlertDialog create = new AlertDialog.Builder(activity)
                .setTitle(R.string.common_select_time)
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();

        DialogUtils.showDialogWithColorButton(create, new int[]{
                R.color.colorGreenDark,
                R.color.colorGray});
    }


    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public PickType getPickType() {
        return pickType;
    }

    /**
     * Overwrites the LiveData even when defaultValue is empty or null, unlike the constructor.
     */
    public void setPickType(PickType pickType, String defaultValue) {
        this.pickType = pickType;
        selectedDateLive.setValue(defaultValue);
    }
}
