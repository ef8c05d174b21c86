/*
 * Tracks a start and an end date-time, each in its own LiveData as "yyyy-MM-dd HH:mm", with
 * DATE_DEFAULT_VALUE meaning not yet chosen. dateClicked records which end is being edited and
 * opens a bounded date dialog. onDateSet saves the day in dateTemp, works out a suggested hour and
 * opens a time dialog. onTimeSet checks the combined value against the current minute and, for the
 * end, against the start, then publishes it or reopens the time dialog. isStartDateSelecting and
 * dateTemp carry state between these steps, and every entry point that needs the weakly held
 * activity stops once it is gone.
 */
package com.syrorix.commontools.helper;

import android.app.Activity;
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
import com.syrorix.commontools.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeRangePickHelper implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Placeholder shown for an unset value and compared by equals to detect "not chosen"; it is
     * empty when no activity was given.
     */
    public final String DATE_DEFAULT_VALUE;
    public WeakReference<FragmentActivity> activityRef;
    public boolean isStartDateSelecting;
    public MutableLiveData<String> startDateLive = new MutableLiveData<>();
    public MutableLiveData<String> endDateLive = new MutableLiveData<>();
    /**
     * Static, so every instance shares this one formatter for building and comparing full
     * date-time values.
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * When true the pre-selected day starts from tomorrow before the weekend skip is applied.
     */
    public boolean defaultDayIsTomorrow = true;
    public String dateTemp;
    /**
     * Default hours for a new range; their difference is also the gap added to a start hour to
     * suggest an end hour.
     */
    public int defaultStartHour = 9;
    public int defaultEndHour = 10;


    /**
     * The activity is held only weakly; dialogs can open only while it is still alive.
     */
    public DateTimeRangePickHelper(FragmentActivity activity, String start, String end) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            DATE_DEFAULT_VALUE = activity.getString(R.string.common_date_default_value);
        } else {
            DATE_DEFAULT_VALUE = "";
        }

        if (TextUtils.isEmpty(start)) {
            startDateLive.setValue(DATE_DEFAULT_VALUE);
        } else {
            startDateLive.setValue(start);
        }


        if (TextUtils.isEmpty(end)) {
            endDateLive.setValue(DATE_DEFAULT_VALUE);
        } else {
            endDateLive.setValue(end);
        }

    }

    public void setDefaultDayIsTomorrow(boolean defaultDayIsTomorrow) {
        this.defaultDayIsTomorrow = defaultDayIsTomorrow;
    }

    public FragmentActivity getActivity() {
        if (activityRef != null) {
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * isStartDate chooses both which LiveData onTimeSet will write and which minimum date the
     * dialog uses.
     */
    public void dateClicked(boolean isStartDate) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        this.isStartDateSelecting = isStartDate;
        Calendar instance = Calendar.getInstance();

        if (defaultDayIsTomorrow) {
            instance.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Weekend days move to Monday: with defaultDayIsTomorrow on a Friday the day becomes
        // Saturday, plus 2 gives Monday; on a Saturday it becomes Sunday, plus 1 gives Monday.
        int i = instance.get(Calendar.DAY_OF_WEEK);
        if (i == Calendar.SUNDAY) {
            instance.add(Calendar.DAY_OF_YEAR, 1);
        } else if (i == Calendar.SATURDAY) {
            instance.add(Calendar.DAY_OF_YEAR, 2);
        }
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity, this, year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (isStartDate) {
            // Midnight today is the minimum so that today stays selectable.
            final Calendar todayStart = Calendar.getInstance();
            todayStart.set(Calendar.HOUR_OF_DAY, 0);
            todayStart.set(Calendar.MINUTE, 0);
            todayStart.set(Calendar.SECOND, 0);
            todayStart.set(Calendar.MILLISECOND, 0);
            dialog.getDatePicker().setMinDate(todayStart.getTimeInMillis());
        } else {
            String start = startDateLive.getValue();
            if (!DATE_DEFAULT_VALUE.equals(start)) {
                try {
                    // The pattern has no time part, so SimpleDateFormat.parse reads only the
                    // leading date of "yyyy-MM-dd HH:mm"; the end date can be no earlier than the
                    // start day.
                    Date startDate = sdf.parse(start);
                    dialog.getDatePicker().setMinDate(startDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }

        DialogUtils.showDialogWithColorButton(dialog, new int[]{
                R.color.colorGreenDark,
                R.color.colorGray});
        // This explicit show follows showDialogWithColorButton; the time dialog below relies on
        // that helper alone.
        dialog.show();

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Zero-based monthOfYear is shifted, so a month of 0 and day 5 become "-01-05".
        dateTemp = String.format(Locale.getDefault(), "%d-%02d-%02d",
                year, monthOfYear + 1, dayOfMonth);

        int hourOfDay = 0;
        int minute = 0;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        if (isStartDateSelecting) {
            Calendar instance = Calendar.getInstance();

            // When the start is today the dialog opens at the current hour and minute, so the
            // suggested time is not already past; other days use defaultStartHour:00.
            if (instance.get(Calendar.YEAR) == year && instance.get(Calendar.MONTH) == monthOfYear
                    && instance.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {

                hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
                minute = instance.get(Calendar.MINUTE);
            } else {
                hourOfDay = defaultStartHour;
            }

        } else {
            hourOfDay = defaultEndHour;
            String start = startDateLive.getValue();
            if (!DATE_DEFAULT_VALUE.equals(start)) {
                //转换日期
                try {
                    Date startDate = sdf.parse(start);
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(startDate);
                    hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
                    // The end hour is the start hour plus the default gap: a start at 14:30 with
                    // defaults 9 and 10 suggests 15:00. If the start is unset it stays
                    // defaultEndHour.
                    hourOfDay += (defaultEndHour - defaultStartHour);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }

        showTimePicker(activity, hourOfDay, minute);

    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String time = String.format(Locale.getDefault(), " %02d:%02d",
                hourOfDay, minute);
        String result = dateTemp + time;
        try {
            Date date = simpleDateFormat.parse(result);
            // Dividing and multiplying by 60000 truncates now to the whole minute, so choosing the
            // current minute is accepted: at 10:15:42 the limit is 10:15:00 and 10:15 passes.
            if (System.currentTimeMillis() / 60000 * 60000 > date.getTime()) {
                Activity activity = getActivity();
                if (activity != null) {
                    ToastUtils.show(activity, activity.getString(R.string.common_msg_min_date_limit));
                }
                Calendar instance = Calendar.getInstance();
                // Reopens the time dialog at the current time so a new choice can be made;
                // dateTemp still holds the chosen day.
                showTimePicker(getActivity(), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE));
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (isStartDateSelecting) {
            startDateLive.setValue(result);
            // A new start clears the end, since an end chosen earlier may now fall before it.
            endDateLive.setValue(DATE_DEFAULT_VALUE);
        } else {
            String start = startDateLive.getValue();
            try {
                if (!DATE_DEFAULT_VALUE.equals(start)
                        && simpleDateFormat.parse(result).before(simpleDateFormat.parse(start))) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ToastUtils.show(activity, activity.getString(R.string.common_msg_min_date_limit));
                        showTimePicker(activity, hourOfDay, minute);
                    }
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            endDateLive.setValue(result);
        }
    }

    /**
     * Picks only a new end time on the start's day; it does nothing while the start is unset.
     */
    public void sameDayEndTimeClicked() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        isStartDateSelecting = false;
        String start = startDateLive.getValue();
        if (start == null || DATE_DEFAULT_VALUE.equals(start)) {
            return;
        }

        // Keeps the text before the first space, the "yyyy-MM-dd" part of the start, so onTimeSet
        // can append the chosen time.
        dateTemp = start.substring(0, start.indexOf(' '));
        int hourOfDay = defaultEndHour;
        int minute = 0;
        try {
            Date startDate = simpleDateFormat.parse(start);
            Calendar instance = Calendar.getInstance();
            instance.setTime(startDate);
            hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
            hourOfDay += (defaultEndHour - defaultStartHour);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        showTimePicker(activity, hourOfDay, minute);

    }

    public LiveData<String> getLiveData(boolean isStartDate) {
        return isStartDate ? startDateLive : endDateLive;
    }

    public void setDefaultHour(int defaultStartHour, int defaultEndHour) {
        this.defaultStartHour = defaultStartHour;
        this.defaultEndHour = defaultEndHour;
    }

    /**
     * The OK button sends the picker's values to onTimeSet, which may reopen this dialog; Cancel
     * ends the flow and changes no LiveData.
     */
    private void showTimePicker(FragmentActivity activity, int hourOfDay, int minute) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_time_picker, null);
        final TimePicker timePicker = view.findViewById(R.id.picker_time);
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);
        timePicker.setIs24HourView(Boolean.TRUE);
        AlertDialog create = new AlertDialog.Builder(activity)
                .setTitle(R.string.common_select_time)
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DateTimeRangePickHelper.this.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();

        DialogUtils.showDialogWithColorButton(create, new int[]{
                R.color.colorGreenDark,
                R.color.colorGray});
    }

}
