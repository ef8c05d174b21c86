/*
 * Lets the user build a shift cycle, either as a set of weekdays over a start-to-end date range or
 * as dates checked on a calendar, and posts the result over RxBus when the done menu item is
 * pressed. initView must run before initData, because initData checks chips, fills the calendar
 * and feeds the adapter that initView creates. Every editor writes into the shared cycleInfo:
 * chips set its type, weekday checkboxes edit its weeks, and calendar changes and week-row icons
 * rewrite its days. A holiday list is fetched asynchronously, and it both paints the calendar and
 * limits which dates a week-row tap adds.
 */
package com.syrorix.pms.view.activity.shift;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.HolidayInfo;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.shift.ShiftCycleInfo;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatterBuilder;

import unnamed.AdapterItemConsumer;
import com.necer.painter.CalendarPainter;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import io.reactivex.disposables.Disposable;
import com.annimon.stream.Stream;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.necer.painter.InnerPainter;
import com.necer.enumeration.DateChangeBehavior;

public class ShiftCycleActivity extends SchoolBaseActivity<Integer> {
    /**
     * Dates as "yyyy-MM-dd" strings whose holiday type is "3". It stays empty until loadHolidays
     * succeeds, and isHolidayDate compares against it by string.
     */
    public List<String> holidayDates = new ArrayList<>();
    /**
     * The remaining fetched dates, in the same string form, passed to the painter alongside
     * holidayDates.
     */
    public List<String> nonHolidayDates = new ArrayList<>();
    /**
     * Vertical container that buildWeekRows refills with one tappable icon per week row of the
     * current calendar page.
     */
    public LinearLayout weekRowLayout;
    public PmsCalendar calendarView;
    public ImageView lastMonthView;
    public ImageView nextMonthView;
    public TextView monthView;
    public TextView startDateView;
    public TextView endDateView;
    /**
     * Shared result object: created or read in initData, edited by every listener, and posted
     * as-is on done.
     */
    public ShiftCycleInfo cycleInfo = null;
    public Chip weekChip;
    public Chip dayChip;
    public ViewSwitcher viewSwitcher;
    public Switch holidaySwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_shift_activity_shift_cycle);
        setTitle("排班周期");
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();

        // An incoming cycle is edited in place, and a missing one starts from an empty object.
        cycleInfo = (ShiftCycleInfo) getIntent().getSerializableExtra("data");
        if (cycleInfo == null) {
            cycleInfo = new ShiftCycleInfo();
        }

        // Checking a chip here goes through the chip group listener registered in initView, which
        // sets the type and the visible panel.
        if ("day".equals(cycleInfo.getType())) {
            dayChip.setChecked(true);
            // Stored day dates are turned into "yyyy-MM-dd" strings, the form setCheckedDates
            // takes here.
            calendarView.setCheckedDates(Stream.of(cycleInfo.getDays())
                    .map((date) -> DateFormat.format("yyyy-MM-dd", date).toString())
                    .toList());
        } else {
            weekChip.setChecked(true);
            if (cycleInfo.getStartTime() != null) {
                startDateView.setText(DateFormat.format("yyyy-MM-dd", cycleInfo.getStartTime()));
            }

            if (cycleInfo.getEndTime() != null) {
                endDateView.setText(DateFormat.format("yyyy-MM-dd", cycleInfo.getEndTime()));
            }

            holidaySwitch.setChecked(cycleInfo.isHoliday());
        }

        // range(1, 7) mapped by i % 7 yields 1, 2, 3, 4, 5, 6, 0, so the list runs Monday to
        // Sunday, using getWeekName's 0–6 codes.
        Observable.range(1, 7).map((i) -> i % 7).subscribe(new AdapterItemConsumer(mAdapter));
        loadHolidays();
    }

    @Override
    public void initView() {
        ChipGroup chipGroup = findViewById(R.id.chipGroup);
        weekChip = findViewById(R.id.chip1);
        dayChip = findViewById(R.id.chip2);
        viewSwitcher = findViewById(R.id.viewSwitcher);
        RecyclerView recyclerView = findViewById(R.id.recyclerView1);

        Animation enterAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation exitAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        enterAnim.setDuration(200);
        exitAnim.setDuration(200);
        viewSwitcher.setInAnimation(enterAnim);
        viewSwitcher.setOutAnimation(exitAnim);
        // Child 0 is the weekday panel and child 1 the calendar, matching onCycleTypeChanged.
        viewSwitcher.setDisplayedChild(0);

        chipGroup.setOnCheckedChangeListener(this::onCycleTypeChanged);

        lastMonthView = findViewById(R.id.lastMonth);
        nextMonthView = findViewById(R.id.nextMonth);
        monthView = findViewById(R.id.monthView);
        startDateView = findViewById(R.id.textView1);
        endDateView = findViewById(R.id.textView2);
        holidaySwitch = findViewById(R.id.jjrSwitch);

        weekRowLayout = findViewById(R.id.linearLayout);
        startDateView.setOnClickListener(this::onStartDateClick);
        endDateView.setOnClickListener(this::onEndDateClick);

        lastMonthView.setOnClickListener(this::showPreviousMonth);
        nextMonthView.setOnClickListener(this::showNextMonth);
        calendarView = findViewById(R.id.calendarView);

        // Multiple-check mode lets the day cycle hold any number of separate dates.
        calendarView.setCanToWeek(false);
        calendarView.setCheckMode(CheckModel.MULTIPLE);
        calendarView.setOnCalendarStateChangedListener(this::updateMonthTitle);
        calendarView.setOnCalendarMultipleChangedListener(this::onDatesChanged);

        // Each row is one weekday code, and its checkbox mirrors whether cycleInfo's weeks contain
        // that code.
        mAdapter = new CommonRVAdapter<Integer>(this, data, R.layout.school_shift_activity_shift_cycle_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final Integer item) {
                holder.setText(R.id.name, getWeekName(item));
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                // The listener is set before setChecked. A recycled checkbox therefore reports to
                // the listener for this row's item, and setChecked may call back into
                // setWeekChecked right away.
                checkBox.setOnCheckedChangeListener((curView, checked) -> setWeekChecked(item, curView, checked));
                checkBox.setChecked(cycleInfo.getWeeks().contains(item));

                holder.setOnClickListener((view) -> toggleWeekFromRow(checkBox, item, view));
            }

            // Adds or removes the weekday code in cycleInfo's weeks, so the weeks always follow
            // the checkbox state.
            private void setWeekChecked(Integer item, CompoundButton curView, boolean checked) {
                if (checked) {
                    cycleInfo.getWeeks().add(item);
                } else {
                    cycleInfo.getWeeks().remove(item);
                }
            }

            // A tap anywhere on the row flips the checkbox from the current membership, and the
            // change reaches the weeks through the checkbox listener.
            private void toggleWeekFromRow(CheckBox checkBox, Integer item, View view) {
                checkBox.setChecked(!cycleInfo.getWeeks().contains(item));
            }

        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(this, 16), DensityUtils.dp2px(this, 16))
                .showLastDivider()
                .build());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Maps 0 to Sunday through 6 to Saturday. Any other value gives an empty label.
     */
    public static String getWeekName(Integer item) {
        switch (item) {
            case 0:
                return "星期日";
            case 1:
                return "星期一";
            case 2:
                return "星期二";
            case 3:
                return "星期三";
            case 4:
                return "星期四";
            case 5:
                return "星期五";
            case 6:
                return "星期六";
        }

        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.school_menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a snackbar: type, then for
     * week cycles the weekdays, start date and end date, and for day cycles at least one date. The
     * type is compared ignoring case here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            if (TextUtils.isEmpty(cycleInfo.getType())) {
                SnackBarUtils.errorShort(viewSwitcher, getString(R.string.school_plase_select_cycle_type));
                return false;
            }

            if ("week".equalsIgnoreCase(cycleInfo.getType())) {
                if (cycleInfo.getWeeks().size() == 0) {
                    SnackBarUtils.errorShort(viewSwitcher, "请选择排班周期");
                    return false;
                }

                if (TextUtils.isEmpty(startDateView.getText())) {
                    SnackBarUtils.errorShort(viewSwitcher, "请选择开始日期");
                    return false;
                }

                if (TextUtils.isEmpty(endDateView.getText())) {
                    SnackBarUtils.errorShort(viewSwitcher, "请选择结束日期");
                    return false;
                }

                // Both text views hold "yyyy-MM-dd" text written by onDatePicked or initData, so
                // parsing with that pattern matches what was stored.
                LocalDate startDate = LocalDate.parse(startDateView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());
                LocalDate endDate = LocalDate.parse(endDateView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());
                cycleInfo.setStartTime(startDate.toDate());
                cycleInfo.setEndTime(endDate.toDate());
                cycleInfo.setHoliday(holidaySwitch.isChecked());
            } else if ("day".equalsIgnoreCase(cycleInfo.getType())) {
                if (cycleInfo.getDays().size() == 0) {
                    SnackBarUtils.errorShort(viewSwitcher, "请选择排班日期");
                    return false;
                }
            }

            // Subscribers receive the activity's tag with "ACTION_SELECT" and the edited
            // cycleInfo. The screen then closes.
            RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(cycleInfo));
            finish();
            return true;
        }

        return false;
    }

    private void showPreviousMonth(View view) {
        calendarView.toLastPager();
    }

    private void showNextMonth(View view) {
        calendarView.toNextPager();
    }

    /**
     * Chip 1 selects the week cycle and chip 2 the day cycle. Clearing the selection nulls the
     * type, which the done handler rejects.
     */
    private void onCycleTypeChanged(ChipGroup group, int checkedId) {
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

    private void onEndDateClick(View view) {
        showDatePicker(endDateView);
    }


    /**
     * Rebuilds the row icons on each calendar change, because the page's row count can differ from
     * month to month.
     */
    private void buildWeekRows() {
        // One icon per week row shown on the current calendar page
        int rowCount = calendarView.getCurrPagerDateList().size() / 7;
        weekRowLayout.removeAllViews();
        // Fewer rows get more padding: a 35-date page gives 5 rows and 14dp, a 42-date page gives
        // 6 rows and 10dp.
        int padding = DensityUtils.dp2px(this, rowCount < 6 ? 14 : 10);

        Observable.range(0, rowCount).subscribe((i) -> addWeekIcon(padding, i));
    }

    private void onStartDateClick(View view) {
        showDatePicker(startDateView);
    }

    /**
     * Takes the middle entry of the page, which falls inside the displayed month rather than the
     * spill-over days of neighbouring months. For example, on a 42-date page that starts with 6
     * days of the previous month, index 21 is the 16th. Month 3 is shown zero-padded as "03".
     */
    private void updateMonthTitle(CalendarState calendarState) {
        List<LocalDate> pagerDateList = calendarView.getCurrPagerDateList();
        LocalDate date = pagerDateList.get(pagerDateList.size() / 2);
        monthView.setText(String.format(Locale.CHINA, "%d年%02d月", date.getYear(), date.getMonthOfYear()));
    }

    /**
     * Only the second date list is copied into cycleInfo's days. distinct drops repeated dates,
     * and the title is refreshed the same way as in updateMonthTitle.
     */
    private void onDatesChanged(BaseCalendar calendar, int year, int month, List<LocalDate> localDates, List<LocalDate> localDates2, DateChangeBehavior multipleChangeInfo) {
        buildWeekRows();
        cycleInfo.getDays().clear();
        cycleInfo.getDays().addAll(Stream.of(localDates2).map(LocalDate::toDate).distinct().toList());
        List<LocalDate> pagerDateList = calendarView.getCurrPagerDateList();
        LocalDate date = pagerDateList.get(pagerDateList.size() / 2);
        monthView.setText(String.format(Locale.CHINA, "%d年%02d月", date.getYear(), date.getMonthOfYear()));
    }

    /**
     * Equal weight with zero height spreads the icons evenly down the layout, one per calendar
     * row, and each icon keeps its row index i for the click.
     */
    private void addWeekIcon(int padding, int i) {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener((view) -> onWeekIconClicked(i, view));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(R.drawable.circle_ic_done_checkbox_lv);
        weekRowLayout.addView(imageView);
    }

    private void onWeekIconClicked(int i, View view) {
        selectWeek(i);
    }

    /**
     * Adds to the existing checked dates those dates of row i that are not yet checked and are in
     * holidayDates. It then rewrites both cycleInfo's days and the calendar's checked dates from
     * that combined list.
     */
    private void selectWeek(int i) {
        List<LocalDate> checkedDates = calendarView.getTotalCheckedDateList();

        // slidingWindow(7, 7) splits the page into weeks, and get(i) picks the row whose icon was tapped.
        checkedDates.addAll(Stream.of((Iterable<LocalDate>) Stream.of(calendarView.getCurrPagerDateList())
                        .slidingWindow(7, 7)
                        .toList()
                        .get(i))
                .filterNot(calendarView.getTotalCheckedDateList()::contains)
                .filter((s) -> this.isHolidayDate(s))
                .toList());

        // Days are replaced, not appended, so they match the calendar's checked set exactly.
        cycleInfo.getDays().clear();
        cycleInfo.getDays().addAll(Stream.of(checkedDates).map(LocalDate::toDate).toList());
        calendarView.setCheckedDates(Stream.of(checkedDates).map((s) -> s.toString("yyyy-MM-dd")).toList());
        // Redraws the calendar so the new checked dates appear.
        calendarView.notifyCalendar();
    }

    private boolean isHolidayDate(LocalDate date) {
        return holidayDates.contains(date.toString("yyyy-MM-dd"));
    }

    /**
     * The picker opens on the date already in the field, or on today when the field is empty.
     */
    private void showDatePicker(TextView textView) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        LocalDate date = LocalDate.now();

        if (!TextUtils.isEmpty(textView.getText())) {
            date = LocalDate.parse(textView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());
        }

        // DatePickerDialog months start at 0, so Joda's month 1–12 is lowered by one.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> onDatePicked(textView, view, year, month, dayOfMonth), date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth()).show();
    }

    /**
     * Writes the pick back as "yyyy-MM-dd", restoring the 1-based month. Once both fields are
     * filled, an end date earlier than the start is cleared: start on the 10th and end on the 5th
     * empties the end field.
     */
    private void onDatePicked(TextView textView, DatePicker datePicker, int year, int month, int dayOfMonth) {
        textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));

        if (!TextUtils.isEmpty(startDateView.getText()) && !TextUtils.isEmpty(endDateView.getText())) {
            LocalDate startDate = LocalDate.parse(startDateView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());
            LocalDate endDate = LocalDate.parse(endDateView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());

            if (endDate.toDate().getTime() < startDate.toDate().getTime()) {
                endDateView.setText("");
            }
        }
    }

    /**
     * Requests holidays from 1 January of last year to 31 December of next year, three calendar
     * years in all. The work runs on the IO scheduler, and results are handled on the main thread
     * so the painter update touches views safely.
     */
    private void loadHolidays() {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .holidays(LocalDate.now().minusYears(1).toString("yyyy-01-01"), LocalDate.now().plusYears(1).toString("yyyy-12-31"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<HolidayInfo>>>() {
                    @Override
                    public void onNext(Result<ArrayList<HolidayInfo>> arrayListResult) {
                        // Only a ret of 200 replaces the lists and repaints. Any other ret leaves
                        // the earlier lists in place.
                        if (arrayListResult.getRet() == 200) {
                            holidayDates = Stream.of(arrayListResult.getData()).filter((holiday) -> "3".equals(holiday.getType())).map((holiday) -> DateFormat.format("yyyy-MM-dd", holiday.getDate()).toString()).toList();
                            nonHolidayDates = Stream.of(arrayListResult.getData()).filterNot((holiday) -> "3".equals(holiday.getType())).map((holiday) -> DateFormat.format("yyyy-MM-dd", holiday.getDate()).toString()).toList();
                            ((InnerPainter) calendarView.getCalendarPainter()).setLegalHolidayList(holidayDates, nonHolidayDates);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the error is only printed, so holidayDates keeps its earlier
                        // value and stays empty if nothing has loaded. While it is empty,
                        // selectWeek adds no dates.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is handed to the base class through markDisposable.
                        markDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
