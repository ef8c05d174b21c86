/*
 * Builds the screen for creating or editing a patrol schedule. The schedule holds a target (one
 * line or a set of points), a cycle (a single date, or weekdays with a date range and holiday
 * flag), a daily time window, the assigned users, an allocation type and a remark. onCreate looks
 * up the views in initView before initData fills them, either from an existing TaskInfo or from a
 * line or point passed in. It then listens on RxBus for the results of the cycle, target and user
 * pickers. addOrUpdate checks the inputs in a fixed order, copies the state into a ScheduleDTO,
 * and sends an add request when the task has no id and an update request otherwise.
 */
package com.syrorix.patrol.view.activity.paiban;

import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.CycleInfo;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.ScheduleDTO;
import com.syrorix.patrol.core.model.TaskInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.pms.core.view.TimeIntervalPickerDialog;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatterBuilder;


/**
 * The adapter items are TreeInfo users; the list always ends with one id-less entry that acts as
 * the add button.
 */
public class PublishTaskActivity extends AppBaseActivity<TreeInfo> {

    /**
     * Target as points. It is cleared when a line is chosen, and a point choice resets line, so at
     * most one kind of target carries ids.
     */
    public ArrayList<PointInfo> points = new ArrayList<>();
    /**
     * An empty LineInfo with no id means no line is chosen, which is what the target check in
     * addOrUpdate tests.
     */
    public LineInfo line = new LineInfo();
    /**
     * Weekday indexes for a weekly cycle, 0 for Monday through 6 for Sunday, kept sorted before
     * display and submit.
     */
    public ArrayList<Integer> days = new ArrayList<>();
    /**
     * Date for a daily cycle. It starts as the current moment and is set to null once a weekly
     * cycle is picked.
     */
    public Date day = new Date();

    public TextView target;
    public TextView cycle;
    public TextView startTime;
    public TextView endTime;
    public RecyclerView personnel;
    public TaskInfo taskInfo;
    public EditText remark;
    public TextView group;
    public TextView single;
    /**
     * Holds "group" or "single" once chosen; an empty value blocks submit.
     */
    public String allocateType = "";
    public MaterialButton delButton;


    @Override
    public Object getRxBusData(String tag) {
        return taskInfo.setId(tag);
    }

    @Override
    public void initData() {
        super.initData();
        // The "data" extra picks the mode: a missing task, or one without an id, means a new
        // schedule; otherwise the task is edited.
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("data");
        if (taskInfo == null || TextUtils.isEmpty(taskInfo.getId())) {
            taskInfo = new TaskInfo();
            setTitle("排班");
            // A new schedule needs a line or a point from the caller, and a line wins if both are
            // given. With neither, the screen finishes and returns before any other setup.
            LineInfo lineInfo = (LineInfo) getIntent().getSerializableExtra("lineData");
            PointInfo pointInfo = (PointInfo) getIntent().getSerializableExtra("pointData");
            if (lineInfo != null) {
                line = lineInfo;
                target.setText(lineInfo.getName());
            } else if (pointInfo != null) {
                points.clear();
                points.add(pointInfo);
                target.setText(pointInfo.getName());
            } else {
                finish();
                return;
            }
            // The default window is 08:30 to 17:30. Parsing only a time gives a Date on the epoch
            // day, and only its hour and minute are shown.
            taskInfo.setOrganizationId(organizationId);
            try {
                taskInfo.setStartTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse("08:30"));
                taskInfo.setEndTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse("17:30"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A new schedule has nothing to delete, so the delete button is hidden.
            delButton.setVisibility(View.GONE);
            startTime.setText(DateFormat.format("HH:mm", taskInfo.getStartTime()));
            endTime.setText(DateFormat.format("HH:mm", taskInfo.getEndTime()));
        } else {
            setTitle("修改排班");
            // When editing, a stored line name takes precedence over stored points.
            if (!TextUtils.isEmpty(taskInfo.getLineName())) {
                line = new LineInfo().setId(taskInfo.getLineId()).setName(taskInfo.getLineName());
                target.setText(taskInfo.getLineName());
            } else if (taskInfo.getPoints() != null && taskInfo.getPoints().size() > 0) {
                points.clear();
                points.addAll(taskInfo.getPoints());
                String pointNames = "";
                for (PointInfo pointInfo : points) {
                    pointNames = pointNames + pointInfo.getName() + ",";
                }
                // Cuts the trailing comma, so points A and B give "A,B," and then "A,B".
                pointNames = TextUtils.isEmpty(pointNames)?pointNames: pointNames.substring(0, pointNames.length() - 1);
                target.setText(pointNames);
            }
            allocateType = taskInfo.getAllocateType();
            // Only "day" and "week" restore the cycle label; any other dispatch type leaves it
            // blank.
            if ("day".equalsIgnoreCase(taskInfo.getDispatchType())) {
                if (taskInfo.getDate() != null) {
                    day = taskInfo.getDate();
                    cycle.setText(DateFormat.format("yyyy-MM-dd", day));
                }
            } else if ("week".equalsIgnoreCase(taskInfo.getDispatchType())) {
                if (taskInfo.getDays() != null) {
                    days.clear();
                    days.addAll(taskInfo.getDays());
                    Collections.sort(days);
                    setCycleTextView(days);
                }
            }
            // Setting the text also fires the remark watcher, which writes the trimmed text back
            // into taskInfo.
            remark.setText(taskInfo.getRemark());
            // Places the cursor after the restored remark.
            remark.setSelection(remark.length());
            startTime.setText(DateFormat.format("HH:mm", taskInfo.getStartTime()));
            endTime.setText(DateFormat.format("HH:mm", taskInfo.getEndTime()));
            delButton.setVisibility(View.VISIBLE);
        }

        // The chosen option gets the check drawable at its end. When allocateType is empty or
        // another value, neither option is marked.
        if ("group".equalsIgnoreCase(allocateType)) {
            group.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
            single.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if ("single".equalsIgnoreCase(allocateType)) {
            group.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            single.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
        }

        // Existing users come first; the add entry is appended after them, so it stays last.
        for (TreeInfo treeInfo : taskInfo.getUsers()) {
            mAdapter.add(treeInfo);
        }
        // Entry without id is shown as the "add user" button
        mAdapter.add(new TreeInfo());
    }

    @Override
    public void initView() {
        // The views found here are written by initData, which is why onCreate calls this method
        // first.
        super.initView();
        target = findViewById(R.id.target);
        cycle = findViewById(R.id.cycle);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        personnel = findViewById(R.id.personnel);
        remark = findViewById(R.id.remark);
        group = findViewById(R.id.group);
        single = findViewById(R.id.single);
        group.setOnClickListener(this::chooseGroupType);
        single.setOnClickListener(this::chooseSingleType);
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // taskInfo is assigned only in initData, which runs after this listener is
                // attached, so the check avoids writing into a null task.
                if (taskInfo != null) {
                    taskInfo.setRemark(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.linearLayout).setOnClickListener(this::onTimeIntervalClick);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        cycle.setOnClickListener(this::onCycleClick);

        // The adapter is built over data, so adding or removing through mAdapter changes the same
        // list that addOrUpdate reads.
        mAdapter = new CommonRVAdapter<TreeInfo>(this, data, R.layout.patrol_activity_addtask_userlist_item) {
            @Override
            public void convert(final int position, CommonRVViewHolder holder, TreeInfo treeInfo) {
                NameImageView nameImageView = holder.getView(R.id.imageView);
                // An id-less entry is drawn as the add button. Both branches set or clear each
                // listener, so a recycled row does not keep the other form's click handler.
                if (TextUtils.isEmpty(treeInfo.getId())) {
                    nameImageView.setText("");
                    nameImageView.setPhotoUrl("");
                    holder.setImageResource(R.id.imageView, R.drawable.patrol_ic_add);
                    holder.setText(R.id.textView1, "");
                    holder.setVisibility(R.id.deleteImageView, View.GONE);
                    holder.setOnClickListener(R.id.deleteImageView, null);
                    holder.setOnClickListener(R.id.imageView, this::openUserPicker);
                } else {
                    nameImageView.setText(treeInfo.getName());
                    nameImageView.setPhotoUrl(treeInfo.getPhotoUrl());
                    holder.setText(R.id.textView1, treeInfo.getName());
                    holder.setVisibility(R.id.deleteImageView, View.VISIBLE);
                    holder.setOnClickListener(R.id.imageView, null);
                    holder.setOnClickListener(R.id.deleteImageView, view -> removeUser(holder, view));
                }
            }

            private void removeUser(CommonRVViewHolder holder, View view) {
                // The position is read at click time, because earlier removals may have shifted
                // the row since it was bound.
                PublishTaskActivity.this.mAdapter.remove(holder.getAdapterPosition());
            }

            private void openUserPicker(View view) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The current list, add entry included, is sent to the picker. The picked users
                // come back over RxBus as an ArraySet.
                PublishTaskActivity.this.startActivityEx(DeptTreeActivity.class,
                        new Extra("users", PublishTaskActivity.this.data));
            }
        };

        personnel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        personnel.setAdapter(mAdapter);

        delButton = findViewById(R.id.delButton);
        delButton.setOnClickListener(this::onDeleteClick);
    }

    /**
     * Uses the same drawable rule as the restore step in initData.
     */
    private void chooseGroupType(View v) {
        allocateType = "group";
        group.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
        single.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void chooseSingleType(View v) {
        allocateType = "single";
        group.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        single.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
    }

    private void onTimeIntervalClick(View v) {
        openTimePikerDialog();
    }

    /**
     * Asks for confirmation first; only the positive button leads to the delete request.
     */
    private void delete() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage("确认删除?").setPositiveButton("是",
                (dialog, which)
                        -> removeTask(dialog, which))
                .setNegativeButton("否", null).show();
    }

    /**
     * Deletes by the id of the task being edited, which is only reachable when the delete button
     * is visible.
     */
    private void removeTask(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class)
                .deleteTask(taskInfo.getId()),true);
    }

    private void onSubmitClick(View v) {
        addOrUpdate();
    }


    private void onCycleClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The current cycle selection is passed along. day is null after a weekly cycle; today,
        // which the calendar then shows, stands in for it. The result comes back over RxBus as a
        // CycleInfo.
        CycleInfo cycleInfo = new CycleInfo().setDay(day == null ? new Date() : day).setDays(days).setStartDate(taskInfo.getStartDate())
                .setEndDate(taskInfo.getEndDate()).setHoliday(taskInfo.isHoliday())
                .setType(taskInfo.getDispatchType());
        startActivityEx(CycleActivity.class,
                new Extra("cycleData", cycleInfo));
    }

    private void onDeleteClick(View v) {
        delete();
    }

    /**
     * The dialog is seeded with the current labels, and the chosen hours and minutes are returned
     * to updateTimeRange.
     */
    private void openTimePikerDialog() {
        TimeIntervalPickerDialog.getInstance(this)
                .setOnTimeIntervalChangedListener((st_h, st_m, ed_h, ed_m)
                        -> updateTimeRange(st_h, st_m, ed_h, ed_m)).show(startTime.getText().toString(), endTime.getText().toString());
    }

    /**
     * The numbers are formatted without padding and then parsed back. For example, 8 and 5 give
     * "8:5", which parses as 08:05 and is shown as "08:05". If parsing throws, the labels are not
     * updated.
     */
    private void updateTimeRange(int startHourOfDay, int startMinute, int endHourOfDay, int endMinute) {
        try {
            taskInfo.setStartTime(new SimpleDateFormat("HH:mm", Locale.CHINA)
                    .parse(String.format(Locale.CHINA, "%d:%d", startHourOfDay, startMinute)));
            taskInfo.setEndTime(new SimpleDateFormat("HH:mm", Locale.CHINA)
                    .parse(String.format(Locale.CHINA, "%d:%d", endHourOfDay, endMinute)));
            startTime.setText(DateFormat.format("HH:mm", taskInfo.getStartTime()));
            endTime.setText(DateFormat.format("HH:mm", taskInfo.getEndTime()));
        } catch (Exception e) {
        }
    }

    /**
     * Labels are emitted in fixed Monday-to-Sunday order, whatever the list order, and values
     * outside 0 to 6 are ignored. For example, [4, 0] gives "星期一,星期五"; a null or empty list gives
     * a blank label.
     */
    private void setCycleTextView(ArrayList<Integer> days) {
        String cycleString = "";
        if (days != null) {
            if (days.contains(0)) {
                cycleString += "星期一,";
            }
            if (days.contains(1)) {
                cycleString += "星期二,";
            }
            if (days.contains(2)) {
                cycleString += "星期三,";
            }
            if (days.contains(3)) {
                cycleString += "星期四,";
            }
            if (days.contains(4)) {
                cycleString += "星期五,";
            }
            if (days.contains(5)) {
                cycleString += "星期六,";
            }
            if (days.contains(6)) {
                cycleString += "星期日,";
            }
            if (!TextUtils.isEmpty(cycleString)) {
                cycleString = cycleString.substring(0, cycleString.length() - 1);
            }
        }
        cycle.setText(cycleString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the views in it.
        setContentView(R.layout.patrol_activity_publish_task);
        initView();
        initData();

        // Events are observed on the main thread because every branch below updates views. The
        // disposable is handed to markDisposable when the subscription starts.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        markDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        // Only posts with this screen's TAG and the ACTION_SELECT action are
                        // handled, both compared ignoring case. The payload's type then decides
                        // which field changes.
                        if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)) {
                            if ("ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action)) {
                                if (rxBusPostInfo.getData() == null) {
                                    return;
                                }
                                if (rxBusPostInfo.getData() instanceof CycleInfo) {
                                    CycleInfo cycleInfo = (CycleInfo) rxBusPostInfo.getData();
                                    // For a daily cycle, the weekday list is cleared. For a weekly
                                    // cycle, day becomes null and the date range and holiday flag
                                    // come from the picker.
                                    taskInfo.setDispatchType(cycleInfo.getType());
                                    if ("day".equalsIgnoreCase(cycleInfo.getType())) {
                                        day = cycleInfo.getDay();
                                        days.clear();
                                        cycle.setText(DateFormat.format("yyyy-MM-dd", day));
                                    } else if ("week".equalsIgnoreCase(cycleInfo.getType())) {
                                        day = null;
                                        days.clear();
                                        taskInfo.setStartDate(cycleInfo.getStartDate());
                                        taskInfo.setEndDate(cycleInfo.getEndDate());
                                        taskInfo.setHoliday(cycleInfo.isHoliday());
                                        days.addAll(cycleInfo.getDays());
                                        Collections.sort(days);
                                        setCycleTextView(days);
                                    }
                                } else if (rxBusPostInfo.getData() instanceof ArrayList) {
                                    // Only the first element is checked, so a non-empty list whose
                                    // first item is a PointInfo is taken as a list of points.
                                    if (((ArrayList) rxBusPostInfo.getData()).size() == 0) {
                                        return;
                                    }
                                    if (((ArrayList) rxBusPostInfo.getData()).get(0) instanceof PointInfo) {
                                        // A fresh LineInfo has no id, so the earlier line no
                                        // longer counts as a target.
                                        line = new LineInfo();
                                        points.clear();
                                        points.addAll((ArrayList<PointInfo>) rxBusPostInfo.getData());
                                        String pointNames = "";
                                        for (PointInfo pointInfo : points) {
                                            pointNames = pointNames + pointInfo.getName() + ",";
                                        }
                                        pointNames = TextUtils.isEmpty(pointNames)?pointNames: pointNames.substring(0, pointNames.length() - 1);
                                        target.setText(pointNames);
                                    }
                                } else if (rxBusPostInfo.getData() instanceof LineInfo) {
                                    // Choosing a line drops any chosen points.
                                    line = (LineInfo) rxBusPostInfo.getData();
                                    points.clear();
                                    target.setText(line.getName());
                                } else if (rxBusPostInfo.getData() instanceof ArraySet) {
                                    // The list is rebuilt from the picker's set. Id-less entries,
                                    // such as the add entry that was sent out, are skipped, and
                                    // each user is copied into a new TreeInfo with only its id,
                                    // name and photo.
                                    ArraySet<TreeInfo> users = (ArraySet<TreeInfo>) rxBusPostInfo.getData();
                                    mAdapter.clear();
                                    for (TreeInfo treeInfo : users) {
                                        if(TextUtils.isEmpty(treeInfo.getId())){
                                            continue;
                                        }
                                        mAdapter.add(new TreeInfo().setId(treeInfo.getId())
                                                .setName(treeInfo.getName()).setPhotoUrl(treeInfo.getPhotoUrl()));
                                    }
                                    // The add entry is appended again so it stays last, and the
                                    // list scrolls toward the end.
                                    mAdapter.add(new TreeInfo());
                                    personnel.smoothScrollToPosition(PublishTaskActivity.this.data.size());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void showError(String err) {
        // Errors appear as a short snackbar anchored to the remark field.
        SnackBarUtils.errorShort(remark, err);
    }

    /**
     * The checks run in order (target, cycle, users, allocation type), and the first failure shows
     * its message and stops.
     */
    private void addOrUpdate() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // A target exists when there is at least one point or the line has an id.
        if (points.size() == 0 && TextUtils.isEmpty(line.getId())) {
            showError("请选择巡检目标");
            return;
        }
        // day is preset to today, so a task whose cycle was never chosen is told by its missing
        // dispatch type.
        if (TextUtils.isEmpty(taskInfo.getDispatchType()) || day == null && days.size() == 0) {
            showError("请选择巡检周期");
            return;
        }
        // Only the "add user" placeholder is in the list
        if (data.size() == 1) {
            showError("请选择巡检人员");
            return;
        }

        if (TextUtils.isEmpty(allocateType)) {
            showError("请选择分配类型");
            return;
        }
        // Parses the "yyyy-MM-dd" strings for the weekly start and end dates into Dates at the
        // start of that day.
        org.joda.time.format.DateTimeFormatter pattern
                = new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter();
        ScheduleDTO scheduleDTO = new ScheduleDTO();
        scheduleDTO.setId(taskInfo.getId());
        scheduleDTO.setStartTime(taskInfo.getStartTime());
        scheduleDTO.setEndTime(taskInfo.getEndTime());
        scheduleDTO.setRemark(taskInfo.getRemark());
        scheduleDTO.setOrganizationId(organizationId);
        scheduleDTO.setAllocateType(allocateType);
        scheduleDTO.setDispatchType(taskInfo.getDispatchType());
        // The holiday flag and date range are sent only for weekly cycles; an empty date string is
        // left unset.
        if ("week".equalsIgnoreCase(taskInfo.getDispatchType())) {
            scheduleDTO.setHoliday(taskInfo.isHoliday());
            if (!TextUtils.isEmpty(taskInfo.getStartDate())) {
                scheduleDTO.setStartDate(LocalDate.parse(taskInfo.getStartDate(), pattern).toDate());
            }
            if (!TextUtils.isEmpty(taskInfo.getEndDate())) {
                scheduleDTO.setEndDate(LocalDate.parse(taskInfo.getEndDate(), pattern).toDate());
            }
        }
        // Both the line id and the point ids are sent; the target rules above leave one of them
        // empty.
        scheduleDTO.setLineId(line.getId());
        Stream.of(points)
                .map(PointInfo::getId)
                .forEach(scheduleDTO.getPointIds()::add);
        // The date and the weekday list are both copied. After a weekly pick, day is null.
        scheduleDTO.setDate(day);
        scheduleDTO.getDays().addAll(days);
        // The add entry has no id, so filtering on an empty id leaves only the real users.
        Stream.of(data)
                .filterNot(treeInfo -> TextUtils.isEmpty(treeInfo.getId()))
                .map(TreeInfo::getId)
                .forEach(scheduleDTO.getUserIds()::add);

        // A task without an id is created and stamped with createBy; otherwise it is updated and
        // stamped with modifyBy.
        if (TextUtils.isEmpty(scheduleDTO.getId())) {
            scheduleDTO.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addTask(scheduleDTO), false);
        } else {
            scheduleDTO.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updateTask(scheduleDTO), false);
        }
    }
}
