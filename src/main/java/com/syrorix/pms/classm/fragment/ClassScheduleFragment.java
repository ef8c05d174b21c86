/*
 * Builds a weekly timetable from a day-by-segment map: a left column of period time labels and a
 * grid with one column per day. loadSchedule fills timeLabels and scheduleItems row by row and
 * records dayCount and afternoonStartSn. initViews reads those values to set the grid's column
 * count, the extra header labels and the divider that marks the start of the afternoon, so
 * loadSchedule must run before onCreateView first builds the view. Each course cell is coloured by
 * getCourseState, which compares the current weekday and time with the course slot, and the two
 * lists keep their vertical scroll in step.
 */
package com.syrorix.pms.classm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.fragment.BaseFragment;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.classm.ClassScheduleInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 班级课程表
 */
public class ClassScheduleFragment extends BaseFragment {

    /**
     * Kept across view recreation, so the layout and both adapters are built only once.
     */
    public View rootView;
    public RecyclerView subjectRecyclerView;
    public TextView labelView1, labelView2;
    public RecyclerView gridRecyclerView;

    /**
     * One label per segment, at index segment - 1.
     */
    public List<CharSequence> timeLabels = new ArrayList<>();
    /**
     * Row-major order: all days of segment 1, then all days of segment 2, and so on, matching the
     * grid's dayCount columns.
     */
    public List<ClassScheduleInfo> scheduleItems = new ArrayList<>();

    /**
     * Number of days in the schedule map; it also sets the grid's column count.
     */
    public int dayCount = 0;
    /**
     * The sn of the first course found starting after 12:00; 0 means none has been seen yet.
     */
    public int afternoonStartSn = 0;

    public static ClassScheduleFragment newInstance() {
        Bundle args = new Bundle();

        ClassScheduleFragment fragment = new ClassScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses course times given as "HH:mm:ss".
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated only once; later calls reuse the cached view.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.classm_fragment_class_schedule, null);
            initViews();
        }
        // A cached view may still be attached to the previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    public void initViews() {
        labelView1 = rootView.findViewById(R.id.textView6);
        labelView2 = rootView.findViewById(R.id.textView7);

        // With 7 days both extra header labels show, with 6 only the first, and with any other
        // count neither.
        switch (dayCount) {
            case 7:
                labelView1.setVisibility(View.VISIBLE);
                labelView2.setVisibility(View.VISIBLE);
                break;
            case 6:
                labelView1.setVisibility(View.VISIBLE);
                labelView2.setVisibility(View.GONE);
                break;
            default:
                labelView1.setVisibility(View.GONE);
                labelView2.setVisibility(View.GONE);
                break;
        }

        subjectRecyclerView = rootView.findViewById(R.id.recyclerView1);
        CommonRVAdapter<CharSequence> labelRVAdapter = new CommonRVAdapter<CharSequence>(getContext(), timeLabels, R.layout.classm_fragment_schedule_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, CharSequence item) {

                TextView subjectTv = (TextView) holder.getView(R.id.subjectTv);
                subjectTv.setTextColor(Color.parseColor("#333333"));
                subjectTv.setMaxLines(3);
                subjectTv.setText(item);

                // Shows the separator under the label whose index equals afternoonStartSn - 1.
                if (position == afternoonStartSn - 1) {
                    holder.setVisibility(R.id.lineView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.lineView, View.GONE);
                }

                holder.setVisibility(R.id.lineView1, View.VISIBLE);
            }
        };
        subjectRecyclerView.setAdapter(labelRVAdapter);
        subjectRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .size(1)
                .showLastDivider()
                .color(Color.parseColor("#dddddd"))
                .build();
        subjectRecyclerView.addItemDecoration(divider);

        gridRecyclerView = rootView.findViewById(R.id.recyclerView2);
        CommonRVAdapter<ClassScheduleInfo> gridRVAdapter = new CommonRVAdapter<ClassScheduleInfo>(getContext(), scheduleItems, R.layout.classm_fragment_schedule_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ClassScheduleInfo item) {

                TextView subjectTv = (TextView) holder.getView(R.id.subjectTv);
                if (TextUtils.isEmpty(item.getSubjectName())) {
                    subjectTv.setText("");
                } else {
                    subjectTv.setText(item.getSubjectName());
                    // Grids with six or seven days use smaller text, and names longer than four
                    // characters shrink further: 8 or 12 sp with more than five days, 10 or 14 sp
                    // otherwise.
                    if (dayCount > 5) {
                        if (item.getSubjectName().length() > 4) {
                            subjectTv.setTextSize(8);
                        } else {
                            subjectTv.setTextSize(12);
                        }
                    } else {
                        if (item.getSubjectName().length() > 4) {
                            subjectTv.setTextSize(10);
                        } else {
                            subjectTv.setTextSize(14);
                        }
                    }

                    // Only a course in progress (state 0) is highlighted in orange; past and
                    // upcoming courses use the same dark grey.
                    switch (getCourseState(item)) {
                        case 1:
                            subjectTv.setTextColor(Color.parseColor("#333333"));
                            break;

                        case 0:
                            subjectTv.setTextColor(Color.parseColor("#FDA422"));
                            break;

                        case -1:
                            subjectTv.setTextColor(Color.parseColor("#333333"));
                            break;
                    }
                }

                // position / dayCount is the row, i.e. segment - 1; with 5 days, position 12 falls
                // in row 2, so the divider appears on every cell of row afternoonStartSn - 1.
                if (position / dayCount == afternoonStartSn - 1) {
                    holder.setVisibility(R.id.lineView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.lineView, View.GONE);
                }
            }
        };
        gridRecyclerView.setAdapter(gridRVAdapter);

        // dayCount is read only here, when the view is built, so later changes do not alter the
        // column count.
        gridRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), dayCount));
        RecyclerView.ItemDecoration divider1 = new HorizontalDividerItemDecoration.Builder(getContext())
                .size(1)
                .showLastDivider()
                .color(Color.parseColor("#dddddd"))
                .build();
        gridRecyclerView.addItemDecoration(divider1);

        // 左侧时间列与课程表格同步滚动
        subjectRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // State 0 is SCROLL_STATE_IDLE, so only a list being dragged or flung passes on
                // its offset; the following list stays idle, so its own listener does not send the
                // scroll back.
                if (recyclerView.getScrollState() != 0) {
                    gridRecyclerView.scrollBy(dx, dy);
                }
            }
        });

        gridRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != 0) {
                    subjectRecyclerView.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Converts Calendar's Sunday=1 … Saturday=7 to Monday=1 … Sunday=7; on Sunday DAY_OF_WEEK - 1
     * is 0, which becomes 7.
     */
    public final int getTodayWeekday() {
        Calendar calendar = Calendar.getInstance();
        return ((calendar.get(Calendar.DAY_OF_WEEK) - 1) != 0) ? calendar.get(Calendar.DAY_OF_WEEK) - 1 : 7;
    }

    /**
     * -1过去，0表示正在上，1表示即将上
     */
    public final int getCourseState(ClassScheduleInfo scheduleInfo) {
        // Returns 1 if the course day is later in the week than today and -1 if it is earlier; on
        // the same day it compares HHmm integers with both bounds inclusive. For a start of
        // 08:00:00 and an end of 08:45:00 (800 and 845), the result is 0 at 08:30 (830), 1 at
        // 07:50 (750) and -1 at 09:00 (900). Null input, a missing time or a parse failure falls
        // through to -1.
        try {
            if (scheduleInfo != null
                    && scheduleInfo.getStartTime() != null
                    && scheduleInfo.getEndTime() != null
            ) {
                int today = getTodayWeekday();
                if (today < scheduleInfo.getDay()) {
                    return 1;
                } else if (today > scheduleInfo.getDay()) {
                    return -1;
                } else {
                    long courseStartTime = Long.valueOf(DateFormat.format("HHmm", timeFormat.parse(scheduleInfo.getStartTime())).toString());
                    long courseEndTime = Long.valueOf(DateFormat.format("HHmm", timeFormat.parse(scheduleInfo.getEndTime())).toString());

                    long now = Long.valueOf(DateFormat.format("HHmm", new Date()).toString());
                    if (courseStartTime <= now && now <= courseEndTime) {
                        return 0;
                    } else if (now < courseStartTime) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            }
        } catch (Exception e) {

        }

        return -1;
    }

    public void loadSchedule(ArrayMap<Integer, ArrayMap<Integer, ClassScheduleInfo>> schedule) {

        // A null map leaves all state unchanged.
        if (schedule == null) return;
        // Days and segments are looked up by 1-based keys, so day keys are expected to run from 1
        // to dayCount.
        dayCount = schedule.size();

        // Day 1 sets the number of segments for every day; without a day 1 entry nothing is
        // loaded.
        ArrayMap<Integer, ClassScheduleInfo> example = schedule.get(1);
        if (example == null) return;

        int segmentCount = example.size();
        for (int segment = 1; segment <= segmentCount; segment++) {
            // A blank label is inserted first, so the list keeps one entry per segment even when
            // no course time parses.
            timeLabels.add(segment - 1, "");

            for (int day = 1; day <= dayCount; day++) {
                ArrayMap<Integer, ClassScheduleInfo> daySchedule = schedule.get(day);
                if (daySchedule != null) {
                    ClassScheduleInfo scheduleInfo = daySchedule.get(segment);
                    if (scheduleInfo != null) {
                        // Cells are appended segment by segment and then day by day, which gives
                        // the grid its row-major layout.
                        scheduleItems.add(scheduleInfo);

                        try {
                            long courseStartTime = Long.valueOf(DateFormat.format("HHmm", timeFormat.parse(scheduleInfo.getStartTime())).toString());
                            // Only the first course found starting after noon sets
                            // afternoonStartSn; 13:30 gives 1330 > 1200, while exactly 12:00
                            // (1200) counts as morning.
                            if (afternoonStartSn == 0 && courseStartTime > 1200) {
                                afternoonStartSn = scheduleInfo.getSn();
                            }

                            boolean isPm = courseStartTime > 1200;
                            String topLabel;

                            // The label has three lines: the start time, "下午" or "上午" followed by
                            // sn, and the end time; highlightTimeText styles it by these fixed
                            // positions.
                            if (isPm) {
                                topLabel = DateFormat.format("HH:mm", timeFormat.parse(scheduleInfo.getStartTime()))
                                        + "\n" + "下午" + scheduleInfo.getSn()
                                        + "\n" + DateFormat.format("HH:mm", timeFormat.parse(scheduleInfo.getEndTime()));
                            } else {
                                topLabel = DateFormat.format("HH:mm", timeFormat.parse(scheduleInfo.getStartTime()))
                                        + "\n" + "上午" + scheduleInfo.getSn()
                                        + "\n" + DateFormat.format("HH:mm", timeFormat.parse(scheduleInfo.getEndTime()));
                            }


                            // Each parsed course of the segment replaces the label again, so the
                            // last day that parses supplies it.
                            timeLabels.remove(segment - 1);
                            timeLabels.add(segment - 1, highlightTimeText(topLabel));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

        }

    }

    /**
     * Styles the three-line label by fixed offsets: chars 0–6 (start time and newline) at 0.7 size
     * in light grey, chars 6–8 (the two-character period word) at 0.5 size in darker grey, and the
     * last five chars (end time) at 0.7 size in light grey. For "08:00\n上午1\n08:45" (length 15)
     * the end span covers 10–15, and the sn digit and the newline after it keep the default style.
     * Null or empty input is returned unchanged.
     */
    public static CharSequence highlightTimeText(String timeText) {
        if (!TextUtils.isEmpty(timeText)) {
            SpannableStringBuilder view = new SpannableStringBuilder(timeText);

            view.setSpan(new RelativeSizeSpan(0.7f), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            view.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            view.setSpan(new RelativeSizeSpan(0.5f), 6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            view.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            view.setSpan(new RelativeSizeSpan(0.7f), timeText.length() - 5, timeText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            view.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), timeText.length() - 5, timeText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            return view;
        }

        return timeText;
    }
}
