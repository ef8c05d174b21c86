/*
 * Lets the user choose how often a patrol runs: on a set of weekdays ("week") or on one calendar
 * date ("day"), both held in the shared cycle object. The intent extras "day" (a Date) or "days"
 * (weekday numbers) preselect the mode. A chip group switches a ViewSwitcher between a weekday
 * list and a calendar. Weekday checkboxes add or remove DayInfo entries in cycle.getDays(), and
 * the calendar writes the picked date into cycle. The done item checks the choice, posts cycle on
 * RxBus under the tag with "ACTION_SELECT", then closes.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.CycleInfo;
import com.syrorix.pms.core.model.patrol.DayInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.SnackBarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CycleActivity extends SchoolBaseActivity {
    /**
     * Created with the field so the listeners set in initView always have an object to write into,
     * even before initData runs.
     */
    public CycleInfo cycle = new CycleInfo();
    public ViewSwitcher viewSwitcher;
    public Chip weekChip;
    public Chip dayChip;
    public CalendarView calendarView;
    /**
     * Turns the calendar's year, month and day into a Date that starts at midnight.
     */
    public SimpleDateFormat dateFormat;

    public CycleActivity() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }


    @Override
    public void initData() {
        super.initData();
        // When both extras are present, "day" wins and "days" is ignored.
        Date date = (Date) getIntent().getSerializableExtra("day");
        ArrayList<Integer> days = (ArrayList<Integer>) getIntent().getSerializableExtra("days");

        if (date != null) {
            cycle.setType("day");
            cycle.setDay(date);
            // Once the day chip is checked, the chip-group listener set in initView switches the
            // ViewSwitcher to the calendar page.
            dayChip.setChecked(true);
        } else if (days != null) {
            cycle.setType("week");
            // Numbers outside 0 to 6 match no branch and are silently skipped.
            for (Integer d : days) {
                // 0 = Monday ... 6 = Sunday
                if (Objects.equals(d, 0)) {
                    // These are new DayInfo objects, separate from the adapter rows built below.
                    // The rows show as checked only if DayInfo equality treats objects with the
                    // same number and name as equal.
                    cycle.getDays().add(new DayInfo().setNumber(d).setName(getString(R.string.school_xingqiyi)));
                } else if (Objects.equals(d, 1)) {
                    cycle.getDays().add(new DayInfo().setNumber(d).setName(getString(R.string.school_xingqier)));
                } else if (Objects.equals(d, 2)) {
                    cycle.getDays().add(new DayInfo().setNumber(d).setName(getString(R.string.school_xingqisan)));
                } else if (Objects.equals(d, 3)) {
                    cycle.getDays().add(new DayInfo().setNumber(d).setName(getString(R.string.school_xingqisi)));
                } else if (Objects.equals(d, 4)) {
                    cycle.getDays().add(new DayInfo().setNumber(d).setName(getString(R.string.school_xingqiwu)));
                } else if (Objects.equals(d, 5)) {
                    cycle.getDays().add(new DayInfo().setNumber(d).setName(getString(R.string.school_xingqiliu)));
                } else if (Objects.equals(d, 6)) {
                    cycle.getDays().add(new DayInfo().setNumber(d).setName(getString(R.string.school_xingqiri)));
                }
            }
            weekChip.setChecked(true);
        } else {
            // With neither extra the screen opens in week mode with no days chosen, so at least
            // one day must be ticked before done is accepted.
            weekChip.setChecked(true);
        }
        // getTime() is called whatever the mode, so cycle.getDay() must return a Date even in week
        // mode.
        calendarView.setDate(cycle.getDay().getTime());

        // The list always holds seven rows, Monday first, numbered 0 to 6 to match the numbering
        // of the "days" extra.
        mAdapter.add(new DayInfo().setNumber(0).setName(getString(R.string.school_xingqiyi)));
        mAdapter.add(new DayInfo().setNumber(1).setName(getString(R.string.school_xingqier)));
        mAdapter.add(new DayInfo().setNumber(2).setName(getString(R.string.school_xingqisan)));
        mAdapter.add(new DayInfo().setNumber(3).setName(getString(R.string.school_xingqisi)));
        mAdapter.add(new DayInfo().setNumber(4).setName(getString(R.string.school_xingqiwu)));
        mAdapter.add(new DayInfo().setNumber(5).setName(getString(R.string.school_xingqiliu)));
        mAdapter.add(new DayInfo().setNumber(6).setName(getString(R.string.school_xingqiri)));
    }

    @Override
    public void initView() {
        ChipGroup chipGroup = findViewById(R.id.chipGroup);
        weekChip = findViewById(R.id.chip1);
        dayChip = findViewById(R.id.chip2);
        viewSwitcher = findViewById(R.id.viewSwitcher);
        RecyclerView recyclerView = findViewById(R.id.recyclerView1);

        // Despite their names, the incoming page fades in and the outgoing page fades out, each
        // over 200 ms.
        Animation up_out = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation up_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        up_out.setDuration(200);
        up_in.setDuration(200);
        viewSwitcher.setInAnimation(up_out);
        viewSwitcher.setOutAnimation(up_in);
        // Child 0 is the weekday list and child 1 is the calendar; the screen starts on the list.
        viewSwitcher.setDisplayedChild(0);

        // Keeps cycle.type in step with the checked chip. If no chip is checked the type becomes
        // null, and the done item rejects it.
        chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.chip1) {
                cycle.setType("week");
                viewSwitcher.setDisplayedChild(0);
            } else if (checkedId == R.id.chip2) {
                cycle.setType("day");
                viewSwitcher.setDisplayedChild(1);
            } else {
                cycle.setType(null);
            }
        });
        calendarView = findViewById(R.id.calendarView);
        // Earlier dates cannot be picked because the minimum is the current moment.
        calendarView.setMinDate(new Date().getTime());
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            try {
                // CalendarView months start at 0, hence month + 1: month 2 becomes "3". The fields
                // are separated by '-', so SimpleDateFormat accepts the unpadded single digit. If
                // parsing fails, the trace is printed and the previous day is kept.
                cycle.setDay(dateFormat.parse(String.format(Locale.CHINA, "%d-%d-%d", year, month + 1, dayOfMonth)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });

        // mAdapter and data come from the base activity; the adapter is built here so that
        // initData can add the seven rows to it.
        mAdapter = new CommonRVAdapter<DayInfo>(this, data, R.layout.patrol_activity_cycle_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, DayInfo dayInfo) {

                holder.setText(R.id.name, dayInfo.getName());

                CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);
                // The listener is attached before the saved state is applied. If that state
                // differs from the recycled checkbox's current state, onDayCheckedChanged also
                // runs for this day.
                checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> onDayCheckedChanged(dayInfo, buttonView, isChecked));
                if (cycle.getDays().contains(dayInfo)) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }

                // Tapping the row only flips the checkbox; the checkbox listener then updates
                // cycle.
                holder.setOnClickListener(v -> updateCheckState(dayInfo, checkbox, v));

            }

            private void updateCheckState(DayInfo dayInfo, CheckBox checkbox, View v) {
                if (cycle.getDays().contains(dayInfo)) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
            }

            // After initData, this is the only place the chosen days change.
            private void onDayCheckedChanged(DayInfo dayInfo, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cycle.getDays().add(dayInfo);
                } else {
                    cycle.getDays().remove(dayInfo);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1 px light grey divider inset by 16 dp on both sides, including one after the
        // last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(this, 16.0F), DensityUtils.dp2px(this, 16.0F))
                .showLastDivider().build());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_cycle);
        setTitle(getString(R.string.school_zhixing_cylcle));
        // initView must come first, because initData checks the chips, sets the calendar date and
        // fills mAdapter, all of which initView creates.
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the done action that confirms the cycle.
        getMenuInflater().inflate(R.menu.patrol_menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // The type is empty when the chip group reports no checked chip.
            if (TextUtils.isEmpty(cycle.getType())) {
                SnackBarUtils.errorShort(viewSwitcher, getString(R.string.school_plase_select_cycle_type));
                return false;
            }
            // Week mode needs at least one ticked day; day mode has no further check here.
            if ("week".equalsIgnoreCase(cycle.getType()) && cycle.getDays().size() == 0) {
                SnackBarUtils.errorShort(viewSwitcher, getString(R.string.school_plase_select_meizhou_date));
                return false;
            }

            // Posts the same cycle object. The tag lets the receiving screen tell which request
            // this answers.
            RxBus.get().post(new RxBusPostInfo()
                    .setTag(tag)
                    .setAction("ACTION_SELECT")
                    .setData(cycle));
            finish();
            return true;
        }
        // Any other item returns false without being passed to super.
        return false;
    }
}
