/*
 * Shows one time range of a week group and applies edits in two places at once: the week group's
 * dayTimes list with its adapters, and a pending TimetableRequest. The request records each change
 * as an entry with an action code, "a" for added and "d" for deleted. showTimePicker validates and
 * inserts a new range, and onDeleteClick removes this one. The rows of one week share the same
 * config, weekGroup and AdapterNotifier, so dayTimes and the adapter items must hold the rows in
 * the same order.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import cn.com.syrorix.edu.R;
import com.syrorix.commontools.util.ToastUtils;
import android.annotation.SuppressLint;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.BaseBindAdapter;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.DialogUtils;
import unnamed.TimetableRequest;
import unnamed.Timetable;
import com.syrorix.commontools.util.ToastUtils;

/**
 * A day time range view model
 */
public class GateDayTimeRangeViewModel extends ViewModelObservable {
    /**
     * Ranges made by showTimePicker have no id; onDeleteClick uses this to tell them apart from
     * ranges that arrived with an id.
     */
    public final Timetable.TimeRange dayTime;
    public final Timetable.WeekTime weekGroup;
    public final String label;
    public final TimetableRequest config;
    public final AdapterNotifier adapterNotifier;

    public void onAddClick(View view) {
        showTimePicker();
    }

    public void onDeleteClick(View view) {
        // The position found in dayTimes is also used for the adapter, which relies on both lists
        // keeping the same order.
        final int position = weekGroup.dayTimes.indexOf(dayTime);
        weekGroup.dayTimes.remove(position);
        adapterNotifier.removeItem(position);
        // update configuration
        if (this.dayTime.id != null) {
            addDayTimeEntry(dayTime, "d");
        } else {
            if (config.weekTimes != null) {
                for (TimetableRequest.RequestWeekTime e : config.weekTimes) {
                    if (e.index == weekGroup.index) {
                        if (e.dayTimes != null) {
                            for (TimetableRequest.RequestDayTime i : e.dayTimes) {
                                // Entries are matched by reference, since addDayTimeEntry stores
                                // this same TimeRange object in the entry.
                                if (i.dayTime == this.dayTime) {
                                    e.dayTimes.remove(i);
                                    // Stops right after the removal, so the loop does not continue
                                    // over the changed list.
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    public final void showTimePicker() {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(activity).inflate(R.layout.fragment_gate_time_range, null, false);
        NumberPicker startHour = view.findViewById(R.id.picker_start_hour);
        NumberPicker startMinute = view.findViewById(R.id.picker_start_minute);
        NumberPicker endHour = view.findViewById(R.id.picker_end_hour);
        NumberPicker endMinute = view.findViewById(R.id.picker_end_minute);
        startHour.setMinValue(0);
        startHour.setMaxValue(23);
        endHour.setMinValue(0);
        endHour.setMaxValue(23);
        startMinute.setMinValue(0);
        startMinute.setMaxValue(59);
        endMinute.setMinValue(0);
        endMinute.setMaxValue(59);
        // The pickers open at 15:00 and 16:00, because the minute pickers start at 0.
        startHour.setValue(15);
        endHour.setValue(16);
        AlertDialog dialog = DialogUtils.createDialog(activity, R.string.settings_gate_time, view);
        view.findViewById(R.id.btn_range_ok).setOnClickListener(view1 -> {
            // validate input
            int startHourValue = startHour.getValue();
            int startMinuteValue = startMinute.getValue();
            int endHourValue = endHour.getValue();
            int endMinuteValue = endMinute.getValue();
            // combine
            int startMinutes = startHourValue * 60 + startMinuteValue, endMinutes = endHourValue * 60 + endMinuteValue;
            // End must be strictly later than start, counted in minutes of the day. For example,
            // 15:30 to 15:30 gives 930 and 930, so it is rejected with a toast and the dialog
            // stays open.
            if (endMinutes <= startMinutes) {
                ToastUtils.show(getActivity2(), R.string.gate_valid_start_end_time);
                return;
            }
            // valid
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Timetable.TimeRange timeRange = new Timetable.TimeRange();
            calendar.set(Calendar.HOUR_OF_DAY, startHourValue);
            calendar.set(Calendar.MINUTE, startMinuteValue);
            timeRange.startTime = calendar.getTime();
            calendar.set(Calendar.HOUR_OF_DAY, endHourValue);
            calendar.set(Calendar.MINUTE, endMinuteValue);
            timeRange.endTime = calendar.getTime();
            GateDayTimeRangeViewModel newItem = new GateDayTimeRangeViewModel(getApplication(), this.config, this.weekGroup, timeRange, this.adapterNotifier);
            // find the position to insert: right after the first range starting at or before the new one
            int position;
            if (weekGroup.dayTimes != null) {
                position = 0;
                int size = weekGroup.dayTimes.size();
                // position is increased before each test, so it ends just after the first range
                // whose start is at or before the new start, or at size if there is none. With
                // ranges starting at 09:00 and 14:00 and a new start of 10:00 (600 minutes), the
                // first test sees 540 and stops at position 1.
                while (position < size) {
                    calendar.setTime(weekGroup.dayTimes.get(position).startTime);
                    position++;
                    if (startMinutes >= calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) {
                        break;
                    }
                }
            } else {
                // A week with no list yet gets an empty one, and the new range becomes its first
                // entry.
                weekGroup.dayTimes = new ArrayList<Timetable.TimeRange>();
                position = 0;
            }
            weekGroup.dayTimes.add(position, timeRange);
            // The model list, the request and the adapter are all updated at the same position
            // before the dialog closes.
            this.addDayTimeEntry(timeRange, "a");
            this.adapterNotifier.insertItem(position, newItem);
            dialog.dismiss();
        });
        view.findViewById(R.id.btn_range_cancel).setOnClickListener(view1 -> dialog.dismiss());
    }

    /**
     * Appends one change entry for dayTime under this week group's request entry, found by index.
     * A week missing from the request is added, and it gets action "a" only when the week group
     * has no id. Each call appends a new entry, so repeated calls for one range give repeated
     * entries.
     */
    public final void addDayTimeEntry(Timetable.TimeRange dayTime, String action) {
        // update configuration
        if (config.weekTimes == null) {
            config.weekTimes = new ArrayList<>();
        }
        TimetableRequest.RequestWeekTime weekEntry = null;
        for (TimetableRequest.RequestWeekTime e : config.weekTimes) {
            if (e.index == weekGroup.index) {
                weekEntry = e;
                break;
            }
        }
        if (weekEntry == null) {
            weekEntry = new TimetableRequest.RequestWeekTime();
            weekEntry.id = weekGroup.id;
            weekEntry.index = weekGroup.index;
            weekEntry.action = weekEntry.id == null ? "a" : null;
            config.weekTimes.add(weekEntry);
        }
        if (weekEntry.dayTimes == null) {
            weekEntry.dayTimes = new ArrayList<>();
        }
        final TimetableRequest.RequestDayTime dayEntry = new TimetableRequest.RequestDayTime();
        dayEntry.dayTime = dayTime;
        dayEntry.action = action;
        dayEntry.id = dayTime.id;
        dayEntry.startTime = dayTime.startTime;
        dayEntry.endTime = dayTime.endTime;
        weekEntry.dayTimes.add(dayEntry);
    }

    public GateDayTimeRangeViewModel(@NonNull Application application,
                                     @NonNull TimetableRequest config,
                                     @NonNull Timetable.WeekTime weekGroup,
                                     Timetable.TimeRange dayTime,
                                     @NonNull AdapterNotifier adapterNotifier
    ) {
        super(application);
        this.config = config;
        this.weekGroup = weekGroup;
        this.dayTime = dayTime;
        // label is computed once here and does not follow later changes to dayTime.
        this.label = GateTimeItemViewModel.formatTimeRange(dayTime);
        this.adapterNotifier = adapterNotifier;
    }

    /**
     * Shared by the rows of one week to keep the bound list adapter and the week pager in step
     * with edits. Either adapter may be null, and a null one is skipped, so changes reach the
     * adapters only after bind has run.
     */
    public static class AdapterNotifier {
        public BaseBindAdapter bindAdapter;
        public GateTimeGroupSetViewModel.TimeGroupWeekPagerAdapter pagerAdapter;

        public void bind(GateTimeGroupSetViewModel.TimeGroupWeekPagerAdapter pagerAdapter, BaseBindAdapter bindAdapter) {
            this.pagerAdapter = pagerAdapter;
            this.bindAdapter = bindAdapter;
        }

        public void insertItem(int position, Object obj) {
            if (bindAdapter != null) {
                // Changes the adapter's own item list, then reports only that position to it.
                bindAdapter.getItems().add(position, obj);
                bindAdapter.notifyItemInserted(position);
            }
            if (pagerAdapter != null) {
                // The pager is told after the list change in both insertItem and removeItem.
                pagerAdapter.notifyDataChanged();
            }
        }

        public void removeItem(int position) {
            if (bindAdapter != null) {
                bindAdapter.getItems().remove(position);
                bindAdapter.notifyItemRemoved(position);
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataChanged();
            }
        }
    }
}
