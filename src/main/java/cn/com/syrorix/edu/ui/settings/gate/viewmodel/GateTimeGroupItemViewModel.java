/*
 * Shows one time group as a row with its name, a text summary of its week times, and a checked
 * state used to pick it. The constructor builds the summary once: ranges used on all days are
 * grouped under the every-day label, and the rest are listed by week day. toggle flips checked and
 * reports the new value to the listener. The click handlers open other screens and pass either the
 * group's id or the whole group in a Bundle.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ObservableCallback;
import unnamed.Timetable;

public class GateTimeGroupItemViewModel extends ViewModelObservable {
    public final Timetable timeGroup;
    /**
     * Null when the group or its weekTimes is null; nothing updates it after the constructor.
     */
    public String summary;
    public boolean checked;
    public ObservableCallback listener;

    public GateTimeGroupItemViewModel(@NonNull Application context, Timetable timeGroup, MutableLiveData<List<GateTimeGroupItemViewModel>> groups, boolean checked, ObservableCallback listener) {
        super(context);
        this.timeGroup = timeGroup;
        this.listener = listener;
        if (timeGroup != null && timeGroup.weekTimes != null) {
            // fill summary here
            // full week row
            Map<String, Integer> timeValue = new HashMap<>();
            // Maps each formatted range text to a bit mask of the week indexes that use it. For
            // example, a range used at indexes 0 and 2 gets 1 | 4 = 5.
            for (Timetable.WeekTime e : timeGroup.weekTimes) {
                final int mask = 1 << e.index;
                if (e.dayTimes != null) {
                    for (Timetable.TimeRange i : e.dayTimes) {
                        String timeText = GateTimeItemViewModel.formatTimeRange(i);
                        @SuppressWarnings("ConstantConditions") int value = timeValue.get(timeText) == null ? 0 : timeValue.get(timeText);
                        value |= mask;
                        timeValue.put(timeText, value);
                    }
                }
            }
            StringBuilder builder = new StringBuilder();
            // Each range whose mask equals 127 gets one every-day line. HashMap iteration order
            // decides the order of these lines.
            for (String key : timeValue.keySet()) {
                Integer value = timeValue.get(key);
                if (value != null && value == 127) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append(context.getString(R.string.every_day));
                    builder.append(": ");
                    builder.append(key);
                }
            }
            // When every-day lines were written, firstWeek is false, so the first per-day line
            // starts with a newline.
            boolean firstWeek = builder.length() == 0;
            for (Timetable.WeekTime e : timeGroup.weekTimes) {
                boolean firstDay = true;
                if (e.dayTimes != null) {
                    for (Timetable.TimeRange i : e.dayTimes) {
                        String key = GateTimeItemViewModel.formatTimeRange(i);
                        Integer value = timeValue.get(key);
                        // Ranges already listed under every day are skipped here, so each range
                        // text appears either under the every-day label or under its days, not
                        // both. A day whose ranges are all every-day gets no line.
                        if (value == null || value != 127) {
                            // The day label and a full-width colon come before a day's first
                            // range, and later ranges follow after '、'. So a day with two ranges
                            // gives one line.
                            if (firstDay) {
                                if (firstWeek) {
                                    firstWeek = false;
                                } else {
                                    builder.append('\n');
                                }
                                builder.append(Timetable.getWeekText(getApplication(), e.index));
                                builder.append('：');
                                firstDay = false;
                            } else {
                                builder.append('、');
                            }
                            builder.append(key);
                        }
                    }
                }
            }
            this.summary = builder.toString();
        }
    }

    public void onDeviceStatusClick(View view) {
        Bundle bundle = new Bundle();
        // The group id goes to the sync status list under "extra_id".
        bundle.putString("extra_id", timeGroup.id);
        SimpleFragment.start(getActivity2(), getApplication().getString(R.string.gate_time_group_sync_status), R.layout.layout_list_live_binding_swipe_smart,
                com.syrorix.databindingtools.BR.liveVM, DeviceSyncStatusListViewModel.class, bundle);
    }

    @Bindable
    public int getTextColor() {
        // The color follows checked, with getActivity2 as the context.
        return ContextCompat.getColor(getActivity2(), checked ? R.color.status_ok : R.color.chip_bg_unchecked);
    }

    @Bindable
    public String getName() {
        return timeGroup != null ? timeGroup.name : null;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The listener gets the value after the flip, so true means the group has just become checked.
     */
    public void toggle() {
        setChecked(!isChecked());
        if (listener != null) {
            listener.onValueChanged(this, isChecked());
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(263);
    }

    /**
     * Opens the set screen with no extras.
     */
    public void onSetClick() {
        SimpleFragment.start(getActivity2(), getApplication().getString(R.string.gate_time_group_add), R.layout.fragment_gate_time_group_set, BR.gateTimeGroupSetVM, GateTimeGroupSetViewModel.class, null);
    }

    /**
     * The whole group is passed as a Serializable under "extra_data".
     */
    public void onEditClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", timeGroup);
        SimpleFragment.start(getActivity2(), getApplication().getString(R.string.gate_time_group_set), R.layout.fragment_gate_time_group_set, BR.gateTimeGroupSetVM, GateTimeGroupSetViewModel.class, bundle);
    }
}
