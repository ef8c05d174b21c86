/*
 * Shows one day's sign logs for the current school, fetched page by page with twenty per request,
 * and narrowed by a record type menu and by a department and teacher picked in a side drawer. The
 * query state sits in public fields: selectedDate, status, page, deptId and teacherId, which
 * loadData reads on every request, alongside helper listeners and observers constructed with this
 * activity. No request is made until selectedDate has a value. Department and teacher suggestions
 * load into two small lists in the drawer as the user focuses or types in either field, and
 * opening the department search resets the teacher choice, since teacher lookup is scoped by
 * deptId.
 */
package com.syrorix.pms.view.activity.statistics;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.DeptInfo;
import com.syrorix.pms.core.model.classm.TeacherInfo;
import com.syrorix.pms.core.model.sign.SignInfo;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;

import io.reactivex.disposables.Disposable;
import unnamed.DeptAdapter;
import unnamed.DeptSearchWatcher;
import unnamed.DeptsObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.SignLogsObserver;
import unnamed.SignCalendarListener;
import unnamed.TeacherSearchWatcher;
import unnamed.TeachersObserver;
import unnamed.SignDrawerListener;
import unnamed.SignAdapter;
import unnamed.TeacherAdapter;

public class SignStatisticsActivity extends SwipeBackActivity implements DialogInterface.OnClickListener, LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    public LoadMoreOrRefreshRecyclerView recyclerView;
    public PmsCalendar calendar;
    public TextView monthView;
    public TextView typeView;

    public DrawerLayout drawerLayout;
    public View popupWindow;
    public EditText deptEdit;
    public EditText userEdit;
    public ContentLoadingProgressBar deptLoadingBar;
    public ContentLoadingProgressBar teacherLoadingBar;

    public Disposable disposable;
    public Toolbar toolbar = null;
    public String schoolCode = "";
    public String deptId = "";
    public String deptName = "";
    public String teacherId = "";
    public String teacherName = "";

    public CommonRVAdapter<SignInfo> signAdapter = null;
    public List<SignInfo> signList = new ArrayList<>();

    /**
     * While null, loadData returns at once without sending any request.
     */
    public LocalDate selectedDate = null;
    /**
     * Set to an empty string, "0" or "1" by the type menu and sent as the signLogs status filter;
     * it is null until the first choice.
     */
    public String status;
    /**
     * One-based page index sent to signLogs; onLoadMore advances it and each new query resets it
     * to 1.
     */
    public int page = 1;

    public boolean refreshing = false;

    public CommonRVAdapter<DeptInfo> deptAdapter = null;
    public List<DeptInfo> deptList = new ArrayList<>();
    public CommonRVAdapter<TeacherInfo> teacherAdapter = null;
    public List<TeacherInfo> teacherList = new ArrayList<>();

    public TextWatcher deptWatcher = new DeptSearchWatcher(this);
    public TextWatcher teacherWatcher = new TeacherSearchWatcher(this);
    public final void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        // The action bar title is blanked so the text set on the layout's own toolbar_title view
        // is the only title shown.
        setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("考勤记录");
        // Must follow the toolbar assignment above, because setDisplayHomeAsUpEnabled attaches its
        // navigation listener to toolbar.
        setDisplayHomeAsUpEnabled(true);
        getSwipeBackLayout().setEdgeSize(100);
    }

    @Override
    public void initData() {
        schoolCode = SharedPreferenceUtils.get(this, "school_code", "");
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button that reports to this activity closes the screen, whichever button was
        // pressed.
        finish();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        calendar = findViewById(R.id.ncalendar);
        monthView = findViewById(R.id.show_month_view);
        typeView = findViewById(R.id.typeText);
        typeView.setOnClickListener(v -> showTypeMenu(v));
        TextView filterText = findViewById(R.id.filterText);
        drawerLayout = findViewById(R.id.drawerLayout);
        popupWindow = findViewById(R.id.popupWindow);
        deptEdit = findViewById(R.id.deptEdit);
        userEdit = findViewById(R.id.userEdit);
        Button button = (MaterialButton) findViewById(R.id.button);

        deptLoadingBar = findViewById(R.id.loadingProgressBar1);
        teacherLoadingBar = findViewById(R.id.loadingProgressBar2);

        deptEdit.setOnClickListener(v -> onDeptEditClick(v));
        deptEdit.setOnFocusChangeListener((v, hasFocus) -> onDeptFocusChange(v, hasFocus));

        userEdit.setOnClickListener(v -> onUserEditClick(v));
        userEdit.setOnFocusChangeListener((v, hasFocus) -> onUserFocusChange(v, hasFocus));

        // An empty listener makes the drawer panel consume taps so they do not reach the views
        // underneath it.
        popupWindow.setOnClickListener(v -> {});
        filterText.setOnClickListener(v -> onFilterClick(v));
        button.setOnClickListener(v -> onSearchClick(v));

        drawerLayout.addDrawerListener(new SignDrawerListener(this));

        findViewById(R.id.deptClear).setOnClickListener(v -> onDeptClearClick(v));
        findViewById(R.id.teacherClear).setOnClickListener(v -> onTeacherClearClick(v));

        setupCalendar();

        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        signAdapter = new SignAdapter(this, this, signList, R.layout.statistics_activity_sign_statistics_list_item);
        recyclerView.setAdapter(signAdapter);
        recyclerView.setLinearLayout();
        recyclerView.getRecyclerView().setHasFixedSize(true);
        // Paging and pull-to-refresh on the sign list call back into onLoadMore and onRefresh
        // through this listener.
        recyclerView.setOnLoadMoreOrRefreshListener(this);

        RecyclerView deptRecyclerView = findViewById(R.id.deptRecyclerView);
        RecyclerView teacherRecyclerView = findViewById(R.id.teacherRecyclerView);

        // Department and teacher results share one item layout; nested scrolling is turned off so
        // each list moves with the drawer content rather than scrolling on its own.
        deptAdapter = new DeptAdapter(this, this, deptList, R.layout.statistics_activity_sign_statistics_list_item_name);
        deptRecyclerView.setAdapter(deptAdapter);
        deptRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deptRecyclerView.setNestedScrollingEnabled(false);

        teacherAdapter = new TeacherAdapter(this, this, teacherList, R.layout.statistics_activity_sign_statistics_list_item_name);
        teacherRecyclerView.setAdapter(teacherAdapter);
        teacherRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        teacherRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar looks up views, and initData runs before
        // initView so schoolCode is filled before any listener can start a department or teacher
        // search.
        setContentView(R.layout.statistics_activity_sign_statistics);
        setupToolbar();
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        // Stops the stored subscription so its result is not delivered to a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so with twenty per page the second call asks
        // for items 21 to 40.
        page += 1;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Unlike onLoadMore and onSearchClick, this path sets refreshing before restarting at page
        // 1.
        refreshing = true;
        page = 1;
        loadData();
    }

    public void loadData() {
        // With no day chosen, neither a dialog nor a request is created.
        if (selectedDate == null) return;
        // The dialog is made non-cancellable and handed to SignLogsObserver; this method itself
        // never shows it.
        LoadingProgress loadingProgress = new LoadingProgress(this);
        loadingProgress.setCancellable(false);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectedDate.getYear());
        // Calendar months count from 0 while LocalDate months count from 1, so March, month 3, is
        // set as 2.
        calendar.set(Calendar.MONTH, selectedDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DATE, selectedDate.getDayOfMonth());

        // Both bounds take the chosen day with fixed time text and ignore the current clock time
        // left in the Calendar, so the query spans that whole day from 00:00:00 to 23:59:59.
        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String endTime = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();

        // Sends the current filters with the page and a page size of 20; the response is observed
        // on the main thread by SignLogsObserver, which also receives the dialog.
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .signLogs(this.schoolCode, this.deptId, this.teacherId, status, startTime, endTime, page, 20)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(new SignLogsObserver(this, loadingProgress));
    }

    public void setDisplayHomeAsUpEnabled(boolean displayHomeAsEnabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(displayHomeAsEnabled);
        }
        // Requires toolbar to be assigned first; the navigation arrow then hides the keyboard and
        // finishes the activity.
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    private void onUserFocusChange(View v, boolean hasFocus) {
        // The watcher is removed first so repeated focus or click events never attach it twice and
        // fire duplicate searches.
        userEdit.removeTextChangedListener(teacherWatcher);
        if (hasFocus) {
            userEdit.addTextChangedListener(teacherWatcher);
            loadTeachers();
            // Only one suggestion list shows at a time: opening the teacher search empties the
            // department results.
            deptAdapter.clear();
        } else {
            // Text typed without picking a teacher is wiped on focus loss; the watcher is already
            // detached, so this setText starts no search.
            if (TextUtils.isEmpty(this.teacherId)) {
                userEdit.setText("");

            }
            teacherAdapter.clear();
        }
    }

    private void onUserEditClick(View v) {
        userEdit.removeTextChangedListener(teacherWatcher);
        userEdit.addTextChangedListener(teacherWatcher);
        deptAdapter.clear();
        loadTeachers();
    }

    private void onDeptFocusChange(View v, boolean hasFocus) {
        deptEdit.removeTextChangedListener(deptWatcher);
        if (hasFocus) {
            deptEdit.addTextChangedListener(deptWatcher);
            loadDepts(deptEdit.getText().toString().trim());

            // teacherWatcher is detached before the teacher field is cleared so setText does not
            // trigger a teacher search; the teacher choice is reset because teacher lookup depends
            // on the department.
            userEdit.removeTextChangedListener(teacherWatcher);
            this.teacherId = "";
            this.teacherName = "";
            userEdit.setText("");
            teacherAdapter.clear();

        } else {
            // Keeps the field empty unless a department id was actually chosen; the watcher is
            // already off, so clearing starts no search.
            if (TextUtils.isEmpty(this.deptId)) {
                deptEdit.setText("");
            }
            deptAdapter.clear();
        }
    }

    /**
     * Repeats the focus-gained path for taps on a field that already has focus, where no focus
     * change event fires.
     */
    private void onDeptEditClick(View v) {
        deptEdit.removeTextChangedListener(deptWatcher);
        deptEdit.addTextChangedListener(deptWatcher);
        loadDepts(deptEdit.getText().toString().trim());

        userEdit.removeTextChangedListener(teacherWatcher);
        this.teacherId = "";
        this.teacherName = "";
        userEdit.setText("");
        teacherAdapter.clear();
    }

    private void showTypeMenu(View v) {
        // The items are added without ids, so onTypeMenuItemClick matches them by title text.
        PopupMenu popupMenu = new PopupMenu(this, typeView);
        Menu menu = popupMenu.getMenu();
        menu.add("全部");
        menu.add("签到");
        menu.add("签退");
        popupMenu.setOnMenuItemClickListener(item -> onTypeMenuItemClick(item));
        popupMenu.show();
    }

    private void onFilterClick(View v) {
        drawerLayout.openDrawer(popupWindow);
    }

    private void onSearchClick(View v) {
        drawerLayout.closeDrawers();
        // Applies the drawer's department and teacher choice by restarting at page 1; refreshing
        // is left as it was.
        page = 1;
        loadData();
    }

    private void onBackClick(View v) {
        KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
        finish();
    }

    public final void setupCalendar() {
        calendar.setOnCalendarChangedListener(new SignCalendarListener(this));
    }

    private void onDeptClearClick(View v) {
        this.deptId = "";
        this.deptName = "";
        deptEdit.setText("");
        // When the field did not already have focus, this triggers onDeptFocusChange, which
        // reloads departments for the now empty text and resets the teacher.
        deptEdit.requestFocus();
    }

    private void onTeacherClearClick(View v) {
        this.teacherId = "";
        this.teacherName = "";
        userEdit.setText("");
        // When focus actually moves here, onUserFocusChange reloads teachers with an empty name
        // query.
        userEdit.requestFocus();
    }

    private boolean onTypeMenuItemClick(MenuItem item) {
        // Choosing the type already shown returns false and sends no request, so the current page
        // is kept.
        if (typeView.getText().toString().equalsIgnoreCase(item.getTitle().toString())) return false;
        switch (item.getTitle().toString()) {
            case "全部":
            {
                page = 1;
                // An empty status selects all records; the second and third titles map to "0" and
                // "1". Each choice restarts at page 1.
                status = "";
                typeView.setText("全部");
                loadData();
                return true;
            }

            case "签到":
            {
                page = 1;
                status = "0";
                typeView.setText("签到");
                loadData();
                return true;
            }

            case "签退":
            {
                page = 1;
                status = "1";
                typeView.setText("签退");
                loadData();
                return true;
            }
        }

        // A title other than the three shown adds no filter and returns false.
        return false;
    }

    /**
     * The parameter shadows the deptName field, so this searches by the trimmed text passed in and
     * leaves the field unchanged; results go to DeptsObserver on the main thread.
     */
    public final void loadDepts(String deptName) {
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .getDepts(this.schoolCode, deptName, true)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(new DeptsObserver(this));
    }

    public final void loadTeachers() {
        // Searches within the chosen department, or the whole school when deptId is empty, using
        // the trimmed teacher field text as the name query.
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .getTeachersBydeptId(TextUtils.isEmpty(this.deptId) ? this.schoolCode : this.deptId, userEdit.getText().toString().trim())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(new TeachersObserver(this));
    }
}
