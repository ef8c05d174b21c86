/*
 * Shows one user's daily records for the day picked on a calendar. A calendar change asks the
 * presenter to load a whole month only when the year or month differs from the previous selection.
 * Otherwise showDailys filters the presenter's day map, keyed by yyyy-MM-dd strings, down to the
 * selected day. The DailyView callbacks let entries, deletions, errors and a loading dialog be
 * pushed back here, and a matching string event on RxBus reloads the selected month. selectedDate
 * is the shared state that every lookup and reload keys on.
 */
package com.syrorix.pms.view.activity.pms;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.activity.ToolbarActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.pms.DailyInfo;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import io.reactivex.disposables.Disposable;
import com.necer.painter.InnerPainter;
import unnamed.DailyPresenter;
import unnamed.DailyView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import unnamed.DailyPresenterImpl;

public class DailyListActivity extends ToolbarActivity implements DailyView {

    public TextView monthView;
    public TextView yearView;
    public Button backTodayButton;
    public RecyclerView recyclerView;
    public PmsCalendar calendarView;

    /**
     * Null until the calendar first reports a date; showDailys, deleteItem and the refresh handler
     * all build their key or their reload from it.
     */
    public LocalDate selectedDate = null;
    public String userId;
    public CommonRVAdapter<DailyInfo> adapter = null;
    /**
     * The backing list handed to the adapter; showDailys checks its size to decide whether to add
     * the placeholder.
     */
    public List<DailyInfo>dailyList = new ArrayList<>();
    public DailyPresenter presenter = null;
    public LoadingProgress loadingProgress = null;

    public static DailyPresenter getPresenter(DailyListActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DailyPresenterImpl(this);
        setContentView(R.layout.pms_activity_daily_list);
        setDisplayHomeAsUpEnabled(true);
        getSwipeBackLayout().setEdgeSize(100);
        setSwipeBackEnable(false);
        setTitle("我的记录");
        initView();
        initListeners();
        initData();
        // reload the selected month when a refresh event is posted
        RxBus.get().toObservable(String.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Passes the subscription to the base activity through markDisposable, which this
                // class's override forwards unchanged.
                markDisposable(disposable);
            }

            @Override
            public void onNext(String s) {
                // Only this event string triggers a reload; the match ignores case, and any other
                // string posted on the bus is ignored.
                if("REFRESH_COST_LIST".equalsIgnoreCase(s)){
                    presenter.loadDailys(selectedDate.getYear(),selectedDate.getMonthOfYear(),userId);
                }
            }
        });

    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        calendarView = findViewById(R.id.ncalendar);
        monthView = findViewById(R.id.show_month_view);
        yearView = findViewById(R.id.show_year_view);
        backTodayButton = findViewById(R.id.back_today_button);

        adapter = new DailyInfoAdapter(this,this,dailyList,
                R.layout.pms_activity_daily_list_item);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        // Falls back to an empty string when no user_id is stored, and that value is what
        // loadDailys then receives.
        userId = SharedPreferenceUtils.get(this,"user_id","");
    }

    public final void initListeners() {
        calendarView.setOnCalendarChangedListener((baseCalendar,
                                                  i,
                                                  i1,
                                                  localDate,
                                                  dateType)->{
            // The first report always loads. After that, moving from the 5th to the 12th of the
            // same month only re-filters the already loaded map, while moving into the next month
            // reloads. selectedDate is set before either call because showDailys reads it.
            if(selectedDate != null) {
                // the month's data is already loaded unless year or month changed
                if (selectedDate.getYear() != localDate.getYear() ||
                        selectedDate.getMonthOfYear() != localDate.getMonthOfYear()) {
                    selectedDate = localDate;
                    presenter.loadDailys(localDate.getYear(), localDate.getMonthOfYear(), userId);
                } else{
                    selectedDate = localDate;
                    showDailys();
                }
            }else{
                selectedDate = localDate;
                presenter.loadDailys(localDate.getYear(), localDate.getMonthOfYear(), userId);
            }
            // String.valueOf stops MessageFormat from formatting the year as a grouped number with
            // a thousands separator.
            yearView.setText(MessageFormat.format("{0}年",String.valueOf(localDate.getYear())));
            monthView.setText(String.valueOf(localDate.getMonthOfYear()));
        });

        backTodayButton.setOnClickListener(view -> {
            // A tap within 500 ms of the previous one, as judged by DoubleClickUtils, is dropped.
            if (DoubleClickUtils.isDoubleClick(500L)) return;
            calendarView.toToday();
        });
    }

    @Override
    public void addItem(DailyInfo dailyInfo) {
        adapter.add(dailyInfo);
    }

    @Override
    public void showDailys() {
        adapter.clear();
        // Looks up the day's list by selectedDate formatted as yyyy-MM-dd; a missing key means
        // that day has no entries.
        ArrayList<DailyInfo>list = presenter.getDailyMap().get(selectedDate.toString("yyyy-MM-dd"));
        if(list != null) {
            for (DailyInfo info : list) {
                adapter.add(info);
            }
        }
        // placeholder item shows the empty message
        if(dailyList.size()==0)adapter.add(new DailyInfo());
    }

    @Override
    public void markDisposable(Disposable d) {
        super.markDisposable(d);
    }

    @Override
    public void deleteItem(int position) {
        // position comes from getAdapterPosition, which can be RecyclerView.NO_POSITION (-1),
        // hence the range check. It matches the list index because showDailys adds the day's
        // entries in list order, with no header row.
        ArrayList<DailyInfo>list = presenter.getDailyMap().get(selectedDate.toString("yyyy-MM-dd"));
        if(list != null && position < list.size() && position >= 0) {
            list.remove(position);
            // Dropping the emptied day's key removes that day from the calendar points built next.
            if(list.size() == 0) presenter.getDailyMap().remove(selectedDate.toString("yyyy-MM-dd"));
        }
        // Every remaining key becomes a calendar point. Then the day is redrawn, which adds the
        // placeholder if the day is now empty.
        List<String> set = new ArrayList<>(presenter.getDailyMap().keySet());
        setNcalendarPoint(set);
        showDailys();
    }

    @Override
    public void clear() {
        adapter.clear();
    }

    @Override
    public void showLoadingProgress() {
        // A new non-cancellable dialog is created only when none is showing, so repeated calls do
        // not stack dialogs.
        if(loadingProgress == null || !loadingProgress.isShowing()) {
            loadingProgress = new LoadingProgress(this);
            loadingProgress.setCancellable(false);
            loadingProgress.show();
        }
    }

    @Override
    public void loadingProgressDismiss() {
        if(loadingProgress != null && loadingProgress.isShowing()){
            loadingProgress.dismiss();
        }
    }

    @Override
    public void showError(String message) {
        SnackBarUtils.errorShort(recyclerView,message);
    }

    /**
     * The cast fails unless the calendar's painter is an InnerPainter; entries are "yyyy-MM-dd"
     * keys.
     */
    @Override
    public void setNcalendarPoint(List<String> pointStringList) {
        ((InnerPainter) calendarView.
                getCalendarPainter()).setPointList(pointStringList);
    }
}
