/*
 * Shows a calendar above two linked lists: the shift types, and the groups of the selected type,
 * where each group can expand to list its members. initView wires the views, the calendar
 * listeners and both adapters; initData then shows progress and calls loadData, which refills both
 * adapters and marks the first type selected. selectedShiftId is the shared state: the type
 * adapter reads it on every bind to colour rows and rewrites it on click, after which the group
 * adapter is refilled from the clicked type. Calendar changes re-request day markers through
 * requestRecipePoints and reload the lists. An RxBus refresh post carrying this fragment's TAG
 * also calls loadData.
 */
package com.syrorix.pms.schedule.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.shift.ShiftGroupTreeInfo;
import com.syrorix.pms.core.model.shift.ShiftTypeInfo;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.util.DensityUtils;
import com.necer.calendar.BaseCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.enumeration.CalendarState;
import com.annimon.stream.Stream;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.necer.painter.InnerPainter;

public class ShiftAllFragment extends AppBaseFragment {
    public TextView monthTitleView;
    public PmsCalendar calendar;
    public RecyclerView mealRecyclerView;
    public RecyclerView dishRecyclerView;
    public ImageView arrowImage;
    public CommonRVAdapter<ShiftTypeInfo> shiftTypeAdapter;
    public CommonRVAdapter<ShiftGroupTreeInfo> shiftGroupAdapter;
    /**
     * Starts as an empty string, so the equals() calls in the type adapter have a non-null
     * receiver before any type is selected.
     */
    public String selectedShiftId = "";
    public ArrayList<ShiftTypeInfo> shiftTypes = new ArrayList<>();
    public ArrayList<ShiftGroupTreeInfo> shiftGroups = new ArrayList<>();

    public static ShiftAllFragment newInstance() {
        return new ShiftAllFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.pms_shift_fragment_shift_all;
    }

    @Override
    public void initData() {
        super.initData();
        // The progress view shown here is replaced at once, because loadData begins with
        // showContent.
        showProgress();
        loadData();
    }

    @Override
    public void initView() {
        monthTitleView = progressLayout.findViewById(R.id.show_month_view);
        calendar = progressLayout.findViewById(R.id.ncalendar);
        mealRecyclerView = progressLayout.findViewById(R.id.mealRv);
        dishRecyclerView = progressLayout.findViewById(R.id.dishRv);

        arrowImage = progressLayout.findViewById(R.id.imageView);
        arrowImage.setOnClickListener(this::onArrowClick);

        // Resizes the calendar while it is dragged: delta is subtracted from the current height
        // and the result is clamped to between 50 and 250 dp, converted to pixels. At density 2
        // the bounds are 100 and 500 px, so a height of 480 with a delta of -40 becomes 520 and is
        // clamped to 500.
        calendar.setOnCalendarScrollingListener(delta -> {
            int defaultHeight = DensityUtils.dp2px(getContext(), 50);
            int maxHeight = DensityUtils.dp2px(getContext(), 250);
            ViewGroup.LayoutParams layoutParams = calendar.getLayoutParams();
            layoutParams.height -= delta;
            if (layoutParams.height < defaultHeight) {
                layoutParams.height = defaultHeight;
            }
            if (layoutParams.height > maxHeight) {
                layoutParams.height = maxHeight;
            }
            calendar.setLayoutParams(layoutParams);
        });
        calendar.setOnCalendarStateChangedListener(this::onCalendarStateChanged);
        calendar.setOnCalendarChangedListener(this::onCalendarChanged);
        shiftTypeAdapter = new CommonRVAdapter<ShiftTypeInfo>(getContext(), shiftTypes, R.layout.pms_shift_activity_shift_all_type_item) {

            @Override
            public void convert(int position, final CommonRVViewHolder holder, ShiftTypeInfo info) {
                // Whether the row is drawn selected or gray is decided again on every bind, by
                // comparing its id with selectedShiftId.
                holder.setText(R.id.name, buildTypeLabel(info.getName(), info.getStartTime(), info.getEndTime()));
                if (selectedShiftId.equals(info.getId())) {
                    holder.setBackgroundRes(R.id.root, R.drawable.pms_item_detail_child_selector);
                } else {
                    holder.setBackgroundRes(R.id.root, R.drawable.pms_item_detail_child_selector_gray1);
                }
                // The old id is saved before selectedShiftId is overwritten, so the previously
                // selected row can still be found and rebound gray; the clicked row is painted
                // selected directly. The group list is then cleared and refilled with this type's
                // groups. Clicking the row that is already selected just rebinds it as selected.
                holder.setOnClickListener(v -> {
                    holder.setBackgroundRes(R.id.root, R.drawable.pms_item_detail_child_selector);
                    String oldSelectedShiftId = selectedShiftId;
                    selectedShiftId = info.getId();
                    Stream.of(shiftTypes).filter(v1 -> oldSelectedShiftId.equals(v1.getId())).forEach(this::notifyTypeChanged);
                    shiftGroupAdapter.clear();
                    Stream.of(info.getGroups()).forEach(shiftGroupAdapter::add);
                });
            }

            // Finds the row with indexOf on shiftTypes, so the object passed in must be one that
            // this list holds.
            private void notifyTypeChanged(ShiftTypeInfo info) {
                shiftTypeAdapter.notifyItemChanged(shiftTypes.indexOf(info));
            }
        };
        mealRecyclerView.setAdapter(shiftTypeAdapter);
        mealRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a one-pixel light divider under every row, including the last.
        mealRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .showLastDivider()
                .size(1)
                .color(Color.parseColor("#dddddd"))
                .build());

        shiftGroupAdapter = new CommonRVAdapter<ShiftGroupTreeInfo>(getContext(), shiftGroups, R.layout.pms_shift_activity_shift_all_group_item) {

            @Override
            public void convert(int position, final CommonRVViewHolder holder, ShiftGroupTreeInfo info) {
                holder.setText(R.id.name1, info.getName());
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                if (info.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView.setVisibility(View.GONE);
                }
                // Top-level rows show the group header and hide the member section; the nested
                // adapter below does the opposite while using the same item layout.
                holder.setVisibility(R.id.groupLinearLayout, View.VISIBLE);
                holder.setVisibility(R.id.userLinearLayout, View.GONE);
                // A new nested adapter over the group's members is created on every bind.
                recyclerView.setAdapter(new CommonRVAdapter<ShiftGroupTreeInfo>(ShiftAllFragment.this.getContext(), info.getTrees(), R.layout.pms_shift_activity_shift_all_group_item) {

                    @Override
                    public void convert(int position, final CommonRVViewHolder holder, ShiftGroupTreeInfo info) {
                        holder.setText(R.id.name2, info.getName());
                        holder.setVisibility(R.id.recyclerView, View.GONE);
                        holder.setVisibility(R.id.groupLinearLayout, View.GONE);
                        holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(ShiftAllFragment.this.getContext()));
                // Toggles the open flag and rebinds only this row. getAdapterPosition is read at
                // click time, so the row's current position is used rather than the one it had
                // when it was bound.
                holder.setOnClickListener(R.id.groupLinearLayout, v -> {
                    info.setOpen(!info.isOpen());
                    shiftGroupAdapter.notifyItemChanged(holder.getAdapterPosition());
                });
            }
        };
        dishRecyclerView.setAdapter(shiftGroupAdapter);
        dishRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * Resets the screen and both lists, then builds three shift types, each with two groups.
     * Within each type, both groups share one member list object. The try is required because
     * SimpleDateFormat.parse declares ParseException; any exception is dropped, and the lists keep
     * whatever had been added before it.
     */
    public final void loadData() {
        showContent();
        shiftTypeAdapter.clear();
        shiftGroupAdapter.clear();

        try {
            //以下为测试代码
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            ArrayList<ShiftTypeInfo> data = new ArrayList<>();

            ShiftTypeInfo type;
            ArrayList<ShiftGroupTreeInfo> groups;
            ArrayList<ShiftGroupTreeInfo> users;
            ShiftGroupTreeInfo group;

            groups = new ArrayList<>();
            users = new ArrayList<>();
            users.add(new ShiftGroupTreeInfo().setId("1").setName("张三丰").setType(1));
            users.add(new ShiftGroupTreeInfo().setId("2").setName("张无忌").setType(1));
            users.add(new ShiftGroupTreeInfo().setId("3").setName("张娜拉").setType(1));

            group = new ShiftGroupTreeInfo().setId("1").setName("早班一组").setType(0).setTrees(users);
            groups.add(group);

            group = new ShiftGroupTreeInfo().setId("2").setName("早班二组").setType(0).setTrees(users);
            groups.add(group);

            // Times are parsed with HH:mm and only reach buildTypeLabel, which prints them back as
            // HH:mm, so the single-digit hour in 8:30 shows as 08:30.
            type = new ShiftTypeInfo().setId("1").setName("早班").setStartTime(formatter.parse("8:30")).setEndTime(formatter.parse("13:00")).setGroups(groups);
            data.add(type);

            groups = new ArrayList<>();
            users = new ArrayList<>();
            users.add(new ShiftGroupTreeInfo().setId("1").setName("张三丰").setType(1));
            users.add(new ShiftGroupTreeInfo().setId("2").setName("张无忌").setType(1));
            users.add(new ShiftGroupTreeInfo().setId("3").setName("张娜拉").setType(1));

            group = new ShiftGroupTreeInfo().setId("1").setName("午班一组").setType(0).setTrees(users);
            groups.add(group);

            group = new ShiftGroupTreeInfo().setId("2").setName("午班二组").setType(0).setTrees(users);
            groups.add(group);

            type = new ShiftTypeInfo().setId("2").setName("午班").setStartTime(formatter.parse("13:00")).setEndTime(formatter.parse("17:30")).setGroups(groups);
            data.add(type);

            groups = new ArrayList<>();
            users = new ArrayList<>();
            users.add(new ShiftGroupTreeInfo().setId("1").setName("张三丰"));
            users.add(new ShiftGroupTreeInfo().setId("2").setName("张无忌"));
            users.add(new ShiftGroupTreeInfo().setId("3").setName("张娜拉"));

            group = new ShiftGroupTreeInfo().setId("1").setName("晚班一组").setType(0).setTrees(users);
            groups.add(group);

            group = new ShiftGroupTreeInfo().setId("2").setName("晚班二组").setType(0).setTrees(users);
            groups.add(group);

            type = new ShiftTypeInfo().setId("3").setName("晚班").setStartTime(formatter.parse("17:30")).setEndTime(formatter.parse("23:30")).setGroups(groups);
            data.add(type);

            //选中一个
            selectedShiftId = "1";
            Stream.of(data).forEach(shiftTypeAdapter::add);
            // The group list is filled from the first type in data, whose id matches the
            // selectedShiftId set just above.
            Stream.of(Stream.of(data).findFirst().get().getGroups()).forEach(shiftGroupAdapter::add);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the title alone when start is null; otherwise it returns the title, a newline and
     * HH:mm-HH:mm. Everything after the title is shrunk to 0.8 size and grayed. For example, 早班
     * with 8:30 and 13:00 gives a 14-character text whose spans cover characters 2 to 14. With no
     * start, the span range is empty, so the title shows unstyled.
     */
    public final CharSequence buildTypeLabel(String title, Date start, Date end) {
        String line;
        SpannableStringBuilder builder;
        if (start == null) {
            line = String.format(Locale.CHINA, "%s", title);
            builder = new SpannableStringBuilder(line);
        } else {
            line = String.format(Locale.CHINA, "%s\n%s-%s", title,
                    DateFormat.format("HH:mm", start),
                    DateFormat.format("HH:mm", end));
            builder = new SpannableStringBuilder(line);
        }
        // With SPAN_EXCLUSIVE_INCLUSIVE, text appended at the end later would take the same style,
        // but text inserted at the title boundary would not.
        builder.setSpan(new RelativeSizeSpan(0.8f), title.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), title.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }


    /**
     * Runs on every date change: markers are re-requested for the page now shown, the lists are
     * reloaded, and the title is set from the year and month. Joda's month is 1-based, so March
     * shows as 3.
     */
    private void onCalendarChanged(BaseCalendar baseCalendar, int i, int i1, LocalDate localDate, DateChangeBehavior calendarDate) {
        requestRecipePoints(calendar.getCurrPagerDateList());
        loadData();
        monthTitleView.setText(String.format(Locale.CHINA, "%d年%d月", localDate.getYear(), localDate.getMonthOfYear()));
    }

    /**
     * A week/month switch changes the visible date list, so markers are fetched again. The arrow
     * points down in week view, where a tap expands to month view, and up in month view.
     */
    private void onCalendarStateChanged(CalendarState state) {
        requestRecipePoints(calendar.getCurrPagerDateList());
        if (state == CalendarState.WEEK) {
            arrowImage.setImageResource(R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
        } else if (state == CalendarState.MONTH) {
            arrowImage.setImageResource(R.drawable.pms_ic_keyboard_arrow_up_black_24dp);
        }
    }

    /**
     * In any other calendar state, the tap has no effect.
     */
    private void onArrowClick(View view) {
        if (calendar.getCalendarState() == CalendarState.MONTH) {
            calendar.toWeek();
        } else if (calendar.getCalendarState() == CalendarState.WEEK) {
            calendar.toMonth();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Bus posts are delivered on the main thread. Only posts whose tag matches this fragment's
        // TAG, ignoring case, and whose action is ACTION_REFRESH reload the lists. Exceptions
        // raised there are printed instead of escaping onNext.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    public void onNext(RxBusPostInfo it) {
                        try {
                            if (TAG.equalsIgnoreCase(it.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(it.action)) {
                                    loadData();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void onComplete() {
                    }

                    public void onError(Throwable t) {
                    }

                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }
                });
    }

    /**
     * Asks the server which days in the given range have data. Each LocalDate becomes its midnight
     * in yyyy-MM-dd HH:mm:ss, and the first and last of these strings bound the request, together
     * with schoolId. The reply is handled on the main thread: each returned Date is cut to
     * yyyy-MM-dd and the list becomes the calendar painter's point list. The painter must be an
     * InnerPainter, or the cast throws.
     */
    public final void requestRecipePoints(List<LocalDate> dates) {
        Stream<String> dateTexts = Stream.of(dates).map(d -> DateFormat.format("yyyy-MM-dd HH:mm:ss", d.toDate()).toString());
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .recipePoints(schoolId, dateTexts.findFirst().get(), dateTexts.findLast().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<Date>>>() {
            @Override
            public void onNext(Result<ArrayList<Date>> result) {
                ((InnerPainter) calendar.getCalendarPainter()).setPointList(Stream.of(result.getData()).map(date -> DateFormat.format("yyyy-MM-dd", date).toString()).toList());
            }

            @Override
            public void onError(Throwable t) {
                // Failures are only printed; the points already on the calendar stay as they were.
                t.printStackTrace();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }
        });
    }
}
