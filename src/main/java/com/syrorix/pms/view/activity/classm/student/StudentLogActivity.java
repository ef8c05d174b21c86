/*
 * Lists the students of the class passed in the intent, each shown with one log picked from the
 * day selected on the calendar, and lets the user search the list by name. onCreate runs initData,
 * which starts the student request, and then initView, which builds the adapter and list;
 * responses are delivered on the main thread after onCreate returns, so the views exist by then. A
 * successful student load fills the shared data list, registers the calendar listener and loads
 * that day's logs, which are attached to their students before the list is redrawn. Typing in the
 * search view updates filter and steps through matching rows using matchPosition.
 */
package com.syrorix.pms.view.activity.classm.student;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.TakerLogInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.util.DensityUtils;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.bumptech.glide.Priority;
import io.reactivex.schedulers.Schedulers;
import com.necer.enumeration.DateChangeBehavior;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class StudentLogActivity extends SchoolBaseActivity<StudentInfo> {

    /**
     * Read from the "data" intent extra; its id is used for both the student and the log requests.
     */
    public ClassInfo classInfo;
    public RecyclerView recyclerView;
    public PmsCalendar calendar;
    public TextView dateTextView;
    /**
     * Day whose logs are shown; it starts as today and is replaced by the calendar listener when
     * the user picks another day.
     */
    public LocalDate date = LocalDate.now();
    /**
     * Index of the row last scrolled to by the search; -1 means the next search starts from the
     * first row.
     */
    public int matchPosition = -1;

    @Override
    public void initData() {
        super.initData();
        classInfo = (ClassInfo) getIntent().getSerializableExtra("data");
        loadStudents();
    }

    @Override
    public void initView() {
        toolbar.setTranslationZ(0);
        recyclerView = findViewById(R.id.recyclerView);
        calendar = findViewById(R.id.ncalendar);
        dateTextView = findViewById(R.id.dataTv);
        // Header shows only year and month, formatted with Locale.CHINA so the digits and suffixes
        // stay fixed whatever the device locale.
        dateTextView.setText(String.format(Locale.CHINA, "%d年%d月", date.getYear(), date.getMonthOfYear()));

        mAdapter = new CommonRVAdapter<StudentInfo>(this, data, R.layout.school_activity_student_log_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, StudentInfo item) {
                // Picks one log from the student's logs by comparing temperatures; pickedLog is null
                // when none is picked, and the row then falls back to the student's own photo.
                TakerLogInfo pickedLog = Stream.of(item.getLogs())
                        .max((o1, o2) -> Float.compare(o1.getTemperature(), o2.getTemperature()))
                        .orElse(null);

                // The image follows the same choice as the text below: the picked log's photo when
                // there is one, else the student's photo, with the default child drawable while
                // loading or on failure.
                Glide.with(StudentLogActivity.this).load(pickedLog == null ? item.getPhotoUrl() : pickedLog.getPhoto())
                        .apply(RequestOptions.centerCropTransform()
                                .error(R.drawable.school_ic_default_child)
                                .placeholder(R.drawable.school_ic_default_child)
                                .priority(Priority.NORMAL)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView));
                if (pickedLog != null) {
                    holder.setText(R.id.student, AppUtil.getCharSequenceStr(StudentLogActivity.this, String.format("%s  %s˚C", item.getName(), pickedLog.getTemperature()), filter));
                    holder.setText(R.id.address, pickedLog.getDeviceAddress());
                    holder.setText(R.id.passTime, DateFormat.format("HH:mm:ss", pickedLog.getPassTime()));
                } else {
                    holder.setText(R.id.student, AppUtil.getCharSequenceStr(StudentLogActivity.this, item.getName(), filter));
                    holder.setText(R.id.address, "无记录");
                    holder.setText(R.id.passTime, "");
                }
                // Rows are recycled, so the listener must be cleared explicitly when there is
                // nothing to open; otherwise a tap would open the photo of whichever student last
                // used this holder.
                if (pickedLog == null && TextUtils.isEmpty(item.getPhotoUrl())) {
                    holder.setOnClickListener(null);
                } else {
                    holder.setOnClickListener(view -> openPhoto(pickedLog, item, view));
                }
            }

            private void openPhoto(TakerLogInfo takerLogInfo, StudentInfo item, View v) {
                // Opens the same URL the row displays, passing 0 as the second argument.
                ImageActivity.newInstance(StudentLogActivity.this, 0, takerLogInfo == null ? item.getPhotoUrl() : takerLogInfo.getPhoto());

            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // One-pixel dividers inset by 16dp, including one after the last row.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .size(1)
                        .margin(DensityUtils.dp2px(this, 16))
                        .showLastDivider()
                        .build());
    }

    /**
     * initData comes before initView here, which works only because the request callbacks are
     * posted to the main thread and cannot run until this method has returned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_student_log);
        setTitle("学生测温记录");
        initData();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pms_menu_cx, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The search listener is attached when the search item is selected rather than when the menu
     * is created, so queries have no effect until the item has been tapped once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("学生姓名");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting steps to the next match after the current one, so repeated
                    // submits cycle through all matching rows.
                    scrollToFilterMatch();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // A null query becomes an empty filter, which turns searching off; the redraw
                    // lets rows rebuild their names with the new filter, and resetting
                    // matchPosition makes the search start again from the top.
                    filter = Optional.ofNullable(newText).orElse("");
                    mAdapter.notifyDataSetChanged();
                    matchPosition = -1;
                    scrollToFilterMatch();
                    return true;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the time spent on this page, from the activity's start time to now, both in the
        // same second-precision format.
        ServiceFactory.instance.trackingService.onPageStayEvent("班级管理", "学生测温记录", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * An empty result still shows the content view instead of an empty-state layout, so the list
     * and calendar stay usable.
     */
    @Override
    public void showProgressLayoutEmpty(String message, ProgressLayout.OnRetryListen retryListen) {
        showContent();
    }

    @Override
    public void showProgressLayoutError(String message, ProgressLayout.OnRetryListen retryListen) {
        showContent();
        showError(message);
    }

    // Scrolls to the next student after the last match whose name contains the filter, wrapping around once.
    private void scrollToFilterMatch() {
        // An empty filter does nothing, leaving matchPosition as it is.
        if (!TextUtils.isEmpty(filter)) {
            calendar.toWeek();
            for (int i = 0; i < data.size(); i++) {
                StudentInfo student = data.get(i);
                // Rows up to and including the last match are skipped. Example: names [Ann, Bo,
                // Anna] with filter "Ann": the first search stops at 0, the next at 2, and the
                // third finds nothing after 2, so it resets and lands on 0 again.
                if (i > matchPosition) {
                    if (student.getName().contains(filter)) {
                        matchPosition = i;
                        recyclerView.smoothScrollToPosition(i);
                        return;
                    }
                }
            }
            // The wrap-around only happens after an earlier match, so when no name matches at all
            // matchPosition stays -1 and the recursion cannot repeat endlessly.
            if (matchPosition > -1) {
                matchPosition = -1;
                scrollToFilterMatch();
            }
        }
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen retryListen) {
        showContent();
    }

    /**
     * Falls back to a generic message when the throwable carries none, so showError always gets
     * text.
     */
    @Override
    public void showProgressLayoutError(Throwable e, ProgressLayout.OnRetryListen retryListen) {
        showContent();
        if (e.getMessage() != null) {
            showError(e.getMessage());
        } else {
            showError("未知错误");
        }
    }

    /**
     * The start and end strings bound the query; the third argument is null here, where the detail
     * screen passes a student id.
     */
    private void loadLogs(String schoolId, String classId, String startTime, String endTime) {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .studentLogs(schoolId, classId, null, "student", startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TakerLogInfo>>>() {

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null) {
                            showError(e.getMessage());
                        } else {
                            showError("未知错误");
                        }
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with markDisposable lets the base activity
                        // dispose it; the loading indicator shown here is dismissed in onComplete
                        // or onError.
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    // Every student's logs are replaced, so a student with no match in the new
                    // day's results gets an empty list and its row shows the no-record text
                    // instead of a stale log from the previous day.
                    @Override
                    public void onNext(Result<ArrayList<TakerLogInfo>> result) {
                        // Attach to each student the logs whose business key is the student's id
                        Stream.of(data).forEach(i -> i.setLogs(Stream.of(result.getData()).filter(log -> i.getId().equals(log.getBusinessKey())).toList()));
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Loads the class roster; each retry path calls this again, and nothing is added to the
     * adapter on those failure paths.
     */
    private void loadStudents() {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .students(classInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<StudentInfo>>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, this::retryOnFailure);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<ArrayList<StudentInfo>> result) {
                        // Only 200 fills the list; 404 is treated as an empty class and any other
                        // code as an error carrying the server message.
                        if (result.getRet() == 200) {
                            showContent();
                            Stream.of(result.getData()).forEach(mAdapter::add);
                            // The calendar listener is hooked only after students are in the list,
                            // so a date change always has rows to attach logs to.
                            calendar.setOnCalendarChangedListener(this::onCalendarChanged);
                            // The joda pattern keeps the digits literal, so the query spans the
                            // selected day from 00:00:00 to 23:59:59.
                            loadLogs(schoolId, classInfo.getId(), date.toString("yyyy-MM-dd 00:00:00"), date.toString("yyyy-MM-dd 23:59:59"));
                        } else if (result.getRet() == 404) {
                            showProgressLayoutEmpty("未查询到学生列表", this::retryOnEmpty);
                        } else {
                            showProgressLayoutError(result.getMsg(), this::retryOnError);
                        }
                    }

                    private void retryOnError() {
                        loadStudents();
                    }

                    private void retryOnEmpty() {
                        loadStudents();
                    }

                    private void retryOnFailure() {
                        loadStudents();
                    }

                    // Stores the chosen day first so that later reads of date match the logs being
                    // loaded, then refreshes the logs and the month header.
                    private void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                        date = localDate;
                        loadLogs(schoolId, classInfo.getId(), localDate.toString("yyyy-MM-dd 00:00:00"), localDate.toString("yyyy-MM-dd 23:59:59"));
                        dateTextView.setText(String.format(Locale.CHINA, "%d年%d月", localDate.getYear(), localDate.getMonthOfYear()));
                    }
                });
    }
}
