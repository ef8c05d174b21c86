/*
 * Shows one day's class timetable under a calendar and marks each period as finished, in progress
 * or upcoming. The timetable map passed to setScheduleMap is keyed by weekday and then by period
 * number. On each calendar change, onCalendarChanged stores the chosen date, loadDaySchedules
 * refills the list with that weekday's periods, and the month title is updated. While binding,
 * each row compares the selected day with today and, for today, compares its own position with
 * findCurrentClassPosition to pick its line colors and badge background. Rows appear only if the
 * map was set before a date change, and selectedDate stays null until the first calendar callback.
 */
package com.syrorix.pms.classm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.fragment.BaseFragment;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.classm.ClassScheduleInfo;
import com.syrorix.pms.core.view.PmsCalendar;
import com.necer.calendar.BaseCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

import com.necer.enumeration.DateChangeBehavior;

public class ClassScheduleListFragment extends BaseFragment {
    public PmsCalendar calendar;

    public LocalDate selectedDate = null;
    public CommonRVAdapter<ClassScheduleInfo> adapter = null;
    public List<ClassScheduleInfo> schedules = new ArrayList<>();
    public TextView monthView;
    /**
     * The outer key is the Joda weekday number (Monday 1 through Sunday 7), matched against
     * selectedDate.getDayOfWeek(). The inner key is the period number, read from 1 upward. The
     * field is null until setScheduleMap is called.
     */
    public ArrayMap<Integer, ArrayMap<Integer, ClassScheduleInfo>> scheduleMap;
    public RecyclerView scheduleRecycler;

    /**
     * Start and end times must be in hour:minute:second form, such as 08:30:00, or parsing throws.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);


    /**
     * Returns the index of the class running now, an index minus 0.5 when the next class
     * has not started yet, or 100 when no class is left today.
     */
    public final float findCurrentClassPosition() {
        try {
            // Times are reduced to HHmm integers so they compare as numbers: 08:30:00 becomes 830,
            // and 9:05 now becomes 905. Entries without an id are skipped but still count toward
            // i, so the result lines up with list positions. Example: periods 8:00-8:45 and
            // 9:00-9:45 give 0.5 at 8:50, because the first has ended and the second has not
            // begun; at 9:10 they give 1.
            for (int i = 0, j = schedules.size(); i < j; i++) {
                ClassScheduleInfo scheduleInfo = schedules.get(i);
                if (scheduleInfo == null || TextUtils.isEmpty(scheduleInfo.getId())) {
                    continue;
                }
                long start = Long.valueOf(DateFormat.format("HHmm", timeFormat.parse(scheduleInfo.getStartTime())).toString());
                long end = Long.valueOf(DateFormat.format("HHmm", timeFormat.parse(scheduleInfo.getEndTime())).toString());
                long now = Long.valueOf(DateFormat.format("HHmm", new Date()).toString());
                if (start <= now && now <= end) {
                    return i;
                }
                if (now < start) {
                    return i - 0.5f;
                }
            }
        } catch (Exception e) {

        }
        // This is reached when no period is running or still ahead, and also when a parse or
        // number failure is caught and ignored. Rows at positions below 100 then fall into the
        // finished branch.
        return 100;
    }

    /**
     * Compares the selected day with today: -1 before, 0 same day, 1 after.
     */
    public final int compareSelectedWithToday() {
        // Formatting both days as yyyyMMdd numbers makes numeric order match calendar order.
        // selectedDate must already be set, which holds once onCalendarChanged has run.
        long now = Long.valueOf(DateFormat.format("yyyyMMdd", new Date()).toString());
        long select = Long.valueOf(DateFormat.format("yyyyMMdd", selectedDate.toDate()).toString());
        return Long.compare(select, now);
    }

    private void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior currectDate) {
        // This is stored before loadDaySchedules runs, because that method reads selectedDate to
        // pick the weekday.
        this.selectedDate = localDate;
        loadDaySchedules();
        monthView.setText(String.format(Locale.CHINA, "%d年%d月", localDate.getYear(), localDate.getMonthOfYear()));
    }

    public static ClassScheduleListFragment newInstance() {

        // The arguments bundle stays empty; data arrives through setScheduleMap instead.
        Bundle args = new Bundle();

        ClassScheduleListFragment fragment = new ClassScheduleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once and then reused when the view is recreated, so
        // the adapter, calendar listener and list contents carry over. Because it is inflated with
        // a null parent, the layout root gets no LayoutParams from a container here.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.classm_fragment_simple_class_schedule, null);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so it is detached from the previous container before
        // being returned again. Only this root view is removed from that container.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    public void initViews() {
        scheduleRecycler = rootView.findViewById(R.id.recyclerView);
        calendar = rootView.findViewById(R.id.ncalendar);

        monthView = rootView.findViewById(R.id.show_month_view);

        // Rows form a vertical timeline: each row has a top connector, a bottom connector and an
        // index badge, and their look depends on whether the period is over, current or still
        // ahead.
        adapter = new CommonRVAdapter<ClassScheduleInfo>(getContext(), schedules, R.layout.classm_fragment_simple_schedule_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ClassScheduleInfo bean) {
                String startTime = "";
                String endTime = "";
                // If a time fails to parse, the strings not yet assigned stay empty, so the label
                // can read just "-".
                try {
                    startTime = DateFormat.format("HH:mm", timeFormat.parse(bean.getStartTime())).toString();
                    endTime = DateFormat.format("HH:mm", timeFormat.parse(bean.getEndTime())).toString();
                } catch (Exception e) {
                }

                String time = String.format(Locale.CHINA, "%s-%s", startTime, endTime);
                holder.setText(R.id.time, time);
                holder.setText(R.id.indexTv, String.valueOf(bean.getSn()));
                holder.setText(R.id.subjectTv, bean.getSubjectName());
                holder.setText(R.id.teacherTv, bean.getTeacherName());

                // The connectors are hidden at the ends so the timeline starts at the first row
                // and stops at the last one.
                if (position == 0) {
                    holder.setVisibility(R.id.lineTop, View.GONE);
                } else {
                    holder.setVisibility(R.id.lineTop, View.VISIBLE);
                }

                if (position == datas.size() - 1) {
                    holder.setVisibility(R.id.lineBottom, View.GONE);
                } else {
                    holder.setVisibility(R.id.lineBottom, View.VISIBLE);
                }


                // A past day draws every row as finished and a future day draws every row as
                // upcoming; only today uses the current-period position.
                switch (compareSelectedWithToday()) {
                    case 0:
                        float currentClassPosition = findCurrentClassPosition();
                        // f is how far this row lies after the current position. With current 1:
                        // row 2 gives f 1 and takes the next-class look, row 1 gives 0 and shows
                        // in class, and row 0 lies 1 before and takes the just-ended look. With
                        // 0.5 (between periods), row 1 gets f 0.5 and row 0 lies 0.5 before, so
                        // both rows beside the gap are marked. The first branch must stay ahead of
                        // the general later-row branch, or the next class would lose its look.
                        float f = position - currentClassPosition;
                        if (0 < f && f <= 1) {
                            //未开始
                            holder.setBackgroundColor(R.id.lineTop, Color.parseColor("#FDA422"));
                            holder.setBackgroundColor(R.id.lineBottom, Color.parseColor("#88ADE4"));
                            holder.setBackgroundRes(R.id.indexTv, R.drawable.classm_round_bg_3);
                        } else if (0 < currentClassPosition - position && currentClassPosition - position <= 1) {
                            //刚结束
                            holder.setBackgroundColor(R.id.lineTop, Color.parseColor("#559CFA"));
                            holder.setBackgroundColor(R.id.lineBottom, Color.parseColor("#FDA422"));
                            holder.setBackgroundRes(R.id.indexTv, R.drawable.classm_round_bg_1);
                        } else if (currentClassPosition == position) {
                            //上课中
                            holder.setBackgroundColor(R.id.lineTop, Color.parseColor("#FDA422"));
                            holder.setBackgroundColor(R.id.lineBottom, Color.parseColor("#FDA422"));
                            holder.setBackgroundRes(R.id.indexTv, R.drawable.classm_round_bg_2);
                        } else if (position < currentClassPosition) {
                            //已结束
                            holder.setBackgroundColor(R.id.lineTop, Color.parseColor("#559CFA"));
                            holder.setBackgroundColor(R.id.lineBottom, Color.parseColor("#559CFA"));
                            holder.setBackgroundRes(R.id.indexTv, R.drawable.classm_round_bg_1);
                        } else if (position > currentClassPosition) {
                            //未开始
                            holder.setBackgroundColor(R.id.lineTop, Color.parseColor("#88ADE4"));
                            holder.setBackgroundColor(R.id.lineBottom, Color.parseColor("#88ADE4"));
                            holder.setBackgroundRes(R.id.indexTv, R.drawable.classm_round_bg_3);
                        }
                        break;
                    case -1:
                        //已结束
                        holder.setBackgroundColor(R.id.lineTop, Color.parseColor("#559CFA"));
                        holder.setBackgroundColor(R.id.lineBottom, Color.parseColor("#559CFA"));
                        holder.setBackgroundRes(R.id.indexTv, R.drawable.classm_round_bg_1);
                        break;

                    case 1:
                        //未开始
                        holder.setBackgroundColor(R.id.lineTop, Color.parseColor("#88ADE4"));
                        holder.setBackgroundColor(R.id.lineBottom, Color.parseColor("#88ADE4"));
                        holder.setBackgroundRes(R.id.indexTv, R.drawable.classm_round_bg_3);
                        break;

                }
            }
        };
        scheduleRecycler.setAdapter(adapter);
        scheduleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        scheduleRecycler.setHasFixedSize(true);

        setCalendarListener();
    }


    public void setScheduleMap(ArrayMap<Integer, ArrayMap<Integer, ClassScheduleInfo>> scheduleMap) {
        this.scheduleMap = scheduleMap;
    }

    public void loadDaySchedules() {
        // The list is cleared first, so a missing map or weekday leaves it empty rather than
        // showing the previous day's rows.
        adapter.clear();
        if (scheduleMap == null) {
            return;
        }
        ArrayMap<Integer, ClassScheduleInfo> classScheduleInfoArrayMap = scheduleMap.get(selectedDate.getDayOfWeek());
        if (classScheduleInfoArrayMap != null) {
            // Periods are looked up by number from 1 to the map's size, so the numbering must be
            // contiguous. With keys 1, 2 and 4, the loop looks up 3, skips it as null, and never
            // reaches 4.
            for (int i = 1, j = classScheduleInfoArrayMap.size(); i <= j; i++) {
                ClassScheduleInfo classScheduleInfo = classScheduleInfoArrayMap.get(i);
                // Entries that are null or have no id are left out, so list positions can differ
                // from period numbers; the badge shows getSn instead.
                if (classScheduleInfo == null || TextUtils.isEmpty(classScheduleInfo.getId())) {
                    continue;
                }
                adapter.add(classScheduleInfoArrayMap.get(i));
            }
        }

    }

    public final void setCalendarListener() {
        // This is called from initViews, so the listener is registered once per inflated view.
        calendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, currectDate) ->
                onCalendarChanged(baseCalendar, year, month, localDate, currectDate));
    }


}
