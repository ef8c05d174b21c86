/*
 * Lets the user edit a CycleInfo passed in the "cycleData" extra as either a weekly cycle or a
 * single day, then posts it back. onCreate runs initView before initData, because initData checks
 * chips, fills text views and the calendar, and adds rows to mAdapter, all of which initView looks
 * up or creates. The chip group sets the cycle type and switches viewSwitcher between its two
 * children. The weekday checkboxes and the calendar write straight into cycleInfo, while the date
 * fields and holiday switch are copied in only when Done is pressed. Done checks the type and
 * weekdays, posts cycleInfo through RxBus with action ACTION_SELECT and the activity's tag, and
 * finishes.
 */
package com.syrorix.patrol.view.activity.paiban;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.CycleInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

/**
 * The Integer type parameter is a weekday index from 0 to 6, one per list row.
 */
public class CycleActivity extends AppBaseActivity<Integer> {

    public TextView textView1;
    public TextView textView2;
    public SwitchCompat jjrSwitch;
    public ViewSwitcher viewSwitcher;
    public CycleInfo cycleInfo;
    public CalendarView calendarView;
    public Chip chip1;
    public Chip chip2;
    /**
     * Used only by onCalendarDateSelected, which builds its text without zero padding, e.g.
     * "Y-3-7"; this pattern still accepts single-digit month and day when parsing.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * The chosen chip sets both the cycle type and the visible child, 0 for week and 1 for day.
     * Any other id, such as no chip checked, clears the type so Done refuses to finish.
     */
    private void onChipChecked(ChipGroup group, int checkedId) {
        if (checkedId == R.id.chip1) {
            cycleInfo.setType("week");
            viewSwitcher.setDisplayedChild(0);
        } else if (checkedId == R.id.chip2) {
            cycleInfo.setType("day");
            viewSwitcher.setDisplayedChild(1);
        } else {
            cycleInfo.setType(null);
        }
    }

    private void onStartDateClick(View view) {
        openDatePickDialog(textView1);
    }

    private void onEndDateClick(View view) {
        openDatePickDialog(textView2);
    }

    /**
     * Shared by both date fields: the dialog opens on the date already in the field, or today if
     * it is empty, and onDatePicked writes the pick back into that same field.
     */
    private void openDatePickDialog(TextView view) {
        // Returns early when DoubleClickUtils reports a repeat click, so a fast second tap does
        // not open a second dialog.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        LocalDate localDate = LocalDate.now();
        if (!TextUtils.isEmpty(view.getText())) {
            // Parsed with the same yyyy-MM-dd pattern that onDatePicked writes.
            localDate = LocalDate.parse(view.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());
        }
        // DatePickerDialog counts months from 0 while Joda counts from 1, so month 3 opens as
        // picker month 2.
        new DatePickerDialog(this, (datePicker, year, month, day) -> onDatePicked(view, datePicker, year, month, day), localDate.getYear(), localDate.getMonthOfYear() - 1, localDate.getDayOfMonth()).show();
    }

    @Override
    public void initData() {
        super.initData();
        // Without the extra there is nothing to edit, so the screen closes before any rows are
        // added; convert therefore never runs with a null cycleInfo.
        cycleInfo = (CycleInfo) getIntent().getSerializableExtra("cycleData");
        if (cycleInfo == null) {
            finish();
            return;
        }
        // The stored type picks the chip to check; an unknown or missing type falls back to the
        // weekly chip.
        if ("day".equalsIgnoreCase(cycleInfo.getType())) {
            if (cycleInfo.getDay() != null) {
                // Only the calendar's position is set here; cycleInfo's day keeps its loaded value
                // until the user picks a date.
                calendarView.setDate(cycleInfo.getDay().getTime());
            }
            chip2.setChecked(true);
        } else if ("week".equalsIgnoreCase(cycleInfo.getType())) {
            if (cycleInfo.getStartDate() != null) {
                textView1.setText(cycleInfo.getStartDate());
            }
            if (cycleInfo.getEndDate() != null) {
                textView2.setText(cycleInfo.getEndDate());
            }
            jjrSwitch.setChecked(cycleInfo.isHoliday());
            chip1.setChecked(true);
        } else {
            chip1.setChecked(true);
        }

        // One row per weekday index, 0 for Monday through 6 for Sunday as getWeekName labels them;
        // the checkboxes read and write cycleInfo.getDays() by these indices.
        mAdapter.add(0);
        mAdapter.add(1);
        mAdapter.add(2);
        mAdapter.add(3);
        mAdapter.add(4);
        mAdapter.add(5);
        mAdapter.add(6);
    }

    @Override
    public void initView() {
        ChipGroup chipGroup = findViewById(R.id.chipGroup);
        chip1 = findViewById(R.id.chip1);
        chip2 = findViewById(R.id.chip2);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        jjrSwitch = findViewById(R.id.jjrSwitch);
        viewSwitcher = findViewById(R.id.viewSwitcher);

        textView1.setOnClickListener(this::onStartDateClick);
        textView2.setOnClickListener(this::onEndDateClick);

        RecyclerView recyclerView = findViewById(R.id.recyclerView1);
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        in.setDuration(200);
        out.setDuration(200);
        viewSwitcher.setInAnimation(in);
        viewSwitcher.setOutAnimation(out);
        viewSwitcher.setDisplayedChild(0);

        chipGroup.setOnCheckedChangeListener(this::onChipChecked);

        calendarView = findViewById(R.id.calendarView);
        // Days before the current moment cannot be picked on the calendar.
        calendarView.setMinDate(new Date().getTime());
        calendarView.setOnDateChangeListener(this::onCalendarDateSelected);
        mAdapter = new CommonRVAdapter<Integer>(this, data, R.layout.patrol_activity_cycle_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, Integer item) {
                holder.setText(R.id.name, getWeekName(item));
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                // Clears the recycled row's previous listener first, otherwise setChecked on
                // rebind would fire it and add or remove another row's weekday.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(cycleInfo.getDays().contains(item));
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateDay(item, buttonView, isChecked));
                holder.setOnClickListener((v) -> toggleDay(checkBox, item, v));
            }

            // Flips the box from set membership; the checkbox listener then updates the set, so a
            // row tap and a box tap take the same path.
            private void toggleDay(CheckBox checkBox, Integer item, View v) {
                checkBox.setChecked(!cycleInfo.getDays().contains(item));
            }

            // Keeps cycleInfo.getDays() in step with the checkbox. Because day is a boxed Integer,
            // on a List this calls remove(Object), not the remove-by-index overload.
            private void updateDay(Integer day, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cycleInfo.getDays().add(day);
                } else {
                    cycleInfo.getDays().remove(day);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(this, 16f), DensityUtils.dp2px(this, 16f))
                .showLastDivider()
                .build());
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_cycle);
        setTitle("选择执行周期");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patrol_menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Getting here with no type means no chip is checked.
            if (TextUtils.isEmpty(cycleInfo.getType())) {
                SnackBarUtils.errorShort(viewSwitcher, "请选择周期类型");
                return false;
            }
            // Only the weekly type needs weekdays and carries dates and the holiday flag; a day
            // cycle is posted with whatever day the calendar last set.
            if ("week".equalsIgnoreCase(cycleInfo.getType())) {
                if (cycleInfo.getDays().size() == 0) {
                    SnackBarUtils.errorShort(viewSwitcher, "请选择每周执行日");
                    return false;
                }
                // Blank fields leave the existing start and end dates in cycleInfo unchanged
                // instead of clearing them.
                if (!TextUtils.isEmpty(textView1.getText().toString())) cycleInfo.setStartDate(textView1.getText().toString());
                if (!TextUtils.isEmpty(textView2.getText().toString())) cycleInfo.setEndDate(textView2.getText().toString());
                cycleInfo.setHoliday(jjrSwitch.isChecked());
            }
            RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(cycleInfo));
            finish();
            return true;
        }
        return false;
    }

    private void onCalendarDateSelected(CalendarView view, int year, int month, int dayOfMonth) {
        try {
            // CalendarView months are 0-based, hence month + 1; e.g. month 2, day 9 gives "Y-3-9".
            // On a parse failure the trace is printed and the previous day stays.
            cycleInfo.setDay(sdf.parse(String.format(Locale.CHINA, "%d-%d-%d", year, month + 1, dayOfMonth)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void onDatePicked(TextView view, DatePicker datePicker, int year, int month, int day) {
        // Zero-padded, e.g. month 0 and day 5 give "-01-05", matching the yyyy-MM-dd pattern
        // openDatePickDialog parses when reopening.
        view.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
        if (!TextUtils.isEmpty(textView1.getText()) && !TextUtils.isEmpty(textView2.getText())) {
            DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter();
            LocalDate startDate = LocalDate.parse(textView1.getText().toString(), dateFormatter);
            LocalDate endDate = LocalDate.parse(textView2.getText().toString(), dateFormatter);
            // Only a strictly earlier end is rejected; the same day for start and end passes. The
            // end field is the one cleared, even when the start was the field just changed.
            if (endDate.toDate().getTime() < startDate.toDate().getTime()) {
                textView2.setText("");
                showError("结束日期不能早于开始日期");
            }
        }
    }

    /**
     * Maps indices 0 to 6 to Monday through Sunday labels; any other value gives an empty label.
     */
    private String getWeekName(int item) {
        switch (item) {
            case 0:
                return "星期一";
            case 1:
                return "星期二";
            case 2:
                return "星期三";
            case 3:
                return "星期四";
            case 4:
                return "星期五";
            case 5:
                return "星期六";
            case 6:
                return "星期日";
            default:
                return "";
        }
    }
}
