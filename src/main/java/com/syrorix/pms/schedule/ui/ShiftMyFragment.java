/*
 * Shows the shifts for one selected day under a calendar. The selected date is kept in
 * currentDate: onCalendarChanged stores it and then calls loadData, which rebuilds mAdapter from
 * it, so the store must happen first. The list shows either a single bare row or a single shift.
 * Calendar page and state changes re-fetch day markers through requestRecipePoints.
 */
package com.syrorix.pms.schedule.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.shift.ShiftTypeInfo;
import com.syrorix.pms.core.view.PmsCalendar;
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

public class ShiftMyFragment extends AppBaseFragment {
    public TextView monthTitleView;
    public PmsCalendar calendar;
    public RecyclerView shiftRecyclerView;
    /**
     * Starts at today, so the first loadData call from initData has a date before any calendar
     * callback arrives.
     */
    public LocalDate currentDate = LocalDate.now();

    public static ShiftMyFragment newInstance() {
        return new ShiftMyFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.pms_shift_fragment_shift_my;
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        loadData();
    }

    @Override
    public void initView() {
        monthTitleView = progressLayout.findViewById(R.id.show_month_view);
        calendar = progressLayout.findViewById(R.id.ncalendar);
        shiftRecyclerView = progressLayout.findViewById(R.id.recyclerView);

        calendar.setOnCalendarStateChangedListener(this::onCalendarStateChanged);
        calendar.setOnCalendarChangedListener(this::onCalendarChanged);
        // A row whose ShiftTypeInfo has a null or empty id shows the empty layout instead of a
        // label; loadData adds a row like this on some days.
        mAdapter = new CommonRVAdapter<ShiftTypeInfo>(getContext(), data, R.layout.pms_shift_activity_shift_my_type_item) {

            @Override
            public void convert(int i, CommonRVViewHolder holder, ShiftTypeInfo o) {
                if (!TextUtils.isEmpty(o.getId())) {
                    holder.setVisibility(R.id.contentLayout, View.VISIBLE);
                    holder.setVisibility(R.id.emptyLayout, View.GONE);
                    holder.setText(R.id.name, buildTypeLabel(o.getName(), o.getStartTime(), o.getEndTime()));
                } else {
                    holder.setVisibility(R.id.contentLayout, View.GONE);
                    holder.setVisibility(R.id.emptyLayout, View.VISIBLE);
                }
            }
        };
        shiftRecyclerView.setAdapter(mAdapter);
        shiftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Same label rule as in ShiftAllFragment: the title, then an optional HH:mm-HH:mm line shrunk
     * to 0.8 size and grayed. A null start leaves only the title, unstyled.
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
        builder.setSpan(new RelativeSizeSpan(0.8f), title.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), title.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Clears the list, then branches on the day of month of currentDate. On day 14 it adds one
     * bare ShiftTypeInfo, drawn as the empty layout, and returns; on day 15 it adds the single
     * 08:30-13:00 shift. The try covers the ParseException declared by SimpleDateFormat.parse.
     */
    public final void loadData() {
        showContent();
        mAdapter.clear();

        try {
            //以下为测试代码，每两天显示一条数据
            if (currentDate.getDayOfMonth() % 2 == 0) {
                mAdapter.add(new ShiftTypeInfo());
                return;
            }

            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            ArrayList<ShiftTypeInfo> data = new ArrayList<>();

            ShiftTypeInfo type;
            type = new ShiftTypeInfo().setId("1").setName("早班").setStartTime(formatter.parse("8:30")).setEndTime(formatter.parse("13:00"));
            data.add(type);

            Stream.of(data).forEach(mAdapter::add);
        } catch (Exception e) {
        }
    }

    private void onCalendarChanged(BaseCalendar baseCalendar, int i, int i1, LocalDate localDate, DateChangeBehavior calendarDate) {
        requestRecipePoints(calendar.getCurrPagerDateList());
        // Must be set before loadData, which reads it.
        currentDate = localDate;
        loadData();
        // Uses Joda's 1-based month, so March shows as 3.
        monthTitleView.setText(String.format(Locale.CHINA, "%d年%d月", localDate.getYear(), localDate.getMonthOfYear()));
    }


    /**
     * Unlike ShiftAllFragment, a week/month switch here only refreshes the markers, since this
     * screen has no arrow to update.
     */
    private void onCalendarStateChanged(CalendarState state) {
        requestRecipePoints(calendar.getCurrPagerDateList());
    }

    /**
     * Works the same way as ShiftAllFragment.requestRecipePoints: the first and last dates of the
     * page, as yyyy-MM-dd HH:mm:ss strings, bound the request. The reply's dates become yyyy-MM-dd
     * strings in the InnerPainter's point list, which is updated on the main thread.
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
                // Errors are printed, and the markers are left unchanged.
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
