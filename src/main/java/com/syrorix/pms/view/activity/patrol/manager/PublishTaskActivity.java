/*
 * Edits a patrol schedule held in the TaskInfo field task and sends it as a ScheduleDTO through
 * SchoolApiService to add, update or delete it. onCreate binds the views in initView and then
 * fills them from the intent's "data" extra in initData; a missing task, or one with an empty id,
 * starts a new schedule with 08:30 to 17:30 hours. The target, cycle and personnel pickers are
 * separate activities launched with this screen's TAG. Their choices come back as RxBus posts that
 * onNext writes into task and the views. Personnel show in a horizontal list whose last entry, a
 * TreeInfo without id, acts as the add button; saveTask validates the fields, skips that entry and
 * builds the request.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.TreeInfo;
import com.syrorix.pms.core.model.patrol.CycleInfo;
import com.syrorix.pms.core.model.patrol.DayInfo;
import com.syrorix.pms.core.model.patrol.LineInfo;
import com.syrorix.pms.core.model.patrol.PatrolTreeInfo;
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.model.patrol.ScheduleDTO;
import com.syrorix.pms.core.model.patrol.TaskInfo;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.pms.core.view.TimeIntervalPickerDialog;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
public class PublishTaskActivity extends SchoolBaseActivity {

    /**
     * The form's state: picker results, the remark watcher, the time picker and the allocation
     * buttons all write into it, and saveTask builds the request from it.
     */
    public TaskInfo task;
    public EditText remarkEdit;
    public TextView targetText;
    public TextView cycleText;
    public TextView startTimeText;
    public TextView endTimeText;
    public RecyclerView personnelList;
    public MaterialButton delButton;
    public TextView groupButton;
    public TextView singleButton;

    @Override
    public void initData() {
        super.initData();

        // The "data" extra is cast to TaskInfo, and whether it carries an id decides between edit
        // mode and a fresh task.
        task = (TaskInfo) getIntent().getSerializableExtra("data");
        if (task == null || TextUtils.isEmpty(task.getId())) {
            task = new TaskInfo();

            setTitle("排班");

            task.setSchoolId(schoolId);

            try {
                // Each parse yields a Date that carries only hour and minute. These defaults seed
                // the time picker and are sent by saveTask if the user never changes them.
                task.setStartTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse("08:30"));
                task.setEndTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse("17:30"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A new schedule has nothing on the server to delete yet.
            delButton.setVisibility(View.GONE);

            startTimeText.setText(DateFormat.format("HH:mm", task.getStartTime()));
            endTimeText.setText(DateFormat.format("HH:mm", task.getEndTime()));

        } else {
            setTitle("修改排班");

            if (!TextUtils.isEmpty(task.getLineName())) {
                targetText.setText(task.getLineName());
            } else if (task.getPoints() != null && task.getPoints().size() > 0) {
                // saveTask checks only pointId and lineId, so the first point of the loaded list
                // is copied into pointId and pointName. Without this an edited point schedule
                // would fail the target check. Only this one id is sent back as pointIds.
                task.setPointId(task.getPoints().get(0).getId());
                task.setPointName(task.getPoints().get(0).getName());
                targetText.setText(task.getPoints().get(0).getName());
            }

            // For "day" cycleText shows one date, and for "week" it shows weekday names. Any other
            // type leaves cycleText as laid out.
            if ("day".equalsIgnoreCase(task.getDispatchType())) {
                if (task.getDate() != null) {
                    cycleText.setText(DateFormat.format("yyyy-MM-dd", task.getDate()));
                }
            } else if ("week".equalsIgnoreCase(task.getDispatchType())) {
                if (task.getDays() != null) {
                    // The sort reorders the stored list itself, so saveTask sends the days in
                    // ascending order. formatDays' text order does not depend on it.
                    Collections.sort(task.getDays());

                    formatDays(task.getDays());
                }
            }

            // setText fires the TextWatcher from initView, which stores the trimmed text back into
            // task's remark. setSelection then puts the cursor after the last character.
            remarkEdit.setText(task.getRemark());
            remarkEdit.setSelection(remarkEdit.length());

            startTimeText.setText(DateFormat.format("HH:mm", task.getStartTime()));
            endTimeText.setText(DateFormat.format("HH:mm", task.getEndTime()));

            delButton.setVisibility(View.VISIBLE);

        }

        // The adapter and saveTask both read this list, so it must not be null.
        if (task.getUsers() == null) {
            task.setUsers(new ArrayList<>());
        }

        // The adapter is given task.getUsers() as its data; saveTask later reads the chosen users
        // from task.getUsers().
        mAdapter = new CommonRVAdapter<TreeInfo>(this, task.getUsers(), R.layout.patrol_activity_addtask_userlist_item) {


            private void onUserDeleteClick(CommonRVViewHolder holder, View v) {
                // The position is read at click time, so the row removed is where the holder sits
                // now, even after earlier removals shifted rows.
                mAdapter.remove(holder.getAdapterPosition());
            }

            private void onUserAddClick(View view) {

                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(PublishTaskActivity.this, DeptTreeActivityEx.class);
                intent.putExtra("TAG", TAG);
                // The current users, placeholder included, go out as the "users" extra. The new
                // selection returns as an ArraySet post handled in onCreate's subscriber.
                intent.putExtra("users", task.getUsers());
                startActivity(intent);
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, TreeInfo item) {
                NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                // An empty id marks the add tile. Holders are recycled between person rows and the
                // add tile, so the listener of the unused view is reset to null; otherwise a
                // recycled row could keep the other role's click.
                if (TextUtils.isEmpty(item.getId())) {
                    // Clears the name and photo a recycled person row may have left before the add
                    // drawable is set.
                    imageView.setText("");
                    imageView.setPhotoUrl("");

                    holder.setImageResource(R.id.imageView, R.drawable.leave_ic_add);
                    holder.setText(R.id.textView1, "");
                    holder.setVisibility(R.id.deleteImageView, View.GONE);
                    holder.setOnClickListener(R.id.deleteImageView, null);
                    holder.setOnClickListener(R.id.imageView, v -> onUserAddClick(v));
                } else {
                    imageView.setText(item.getName());
                    imageView.setPhotoUrl(item.getPhotoUrl());

                    holder.setText(R.id.textView1, item.getName());
                    holder.setVisibility(R.id.deleteImageView, View.VISIBLE);
                    holder.setOnClickListener(R.id.imageView, null);
                    holder.setOnClickListener(R.id.deleteImageView, v -> onUserDeleteClick(holder, v));
                }
            }
        };

        personnelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        personnelList.setAdapter(mAdapter);


        // The checkbox drawable marks the chosen option at its end side. Any other value leaves
        // both unmarked, and saveTask then asks for an allocation type.
        if ("group".equalsIgnoreCase(task.getAllocateType())) {
            groupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
            singleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if ("single".equalsIgnoreCase(task.getAllocateType())) {
            groupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            singleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
        }

        // An entry without id is shown as the "add person" button
        mAdapter.add(new TreeInfo());
    }

    @Override
    public void initView() {
        super.initView();

        targetText = findViewById(R.id.target);
        cycleText = findViewById(R.id.cycle);
        startTimeText = findViewById(R.id.startTime);
        endTimeText = findViewById(R.id.endTime);
        personnelList = findViewById(R.id.personnel);
        remarkEdit = findViewById(R.id.remark);

        groupButton=findViewById(R.id.group);
        singleButton=findViewById(R.id.single);

        // onNavigateBackClicked sets allocation type "group" and selectSingleAllocate sets
        // "single".
        groupButton.setOnClickListener(this::onNavigateBackClicked);
        singleButton.setOnClickListener(this::selectSingleAllocate);

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // task is assigned only in initData, after this watcher is registered. Each edit
                // stores the trimmed text, which saveTask sends as the remark.
                if (task != null) {
                    task.setRemark(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        targetText.setOnClickListener(this::openTargetActivity);
        // The whole time row, not only the two labels, opens the picker.
        findViewById(R.id.linearLayout).setOnClickListener(this::onTimePickerClick);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        cycleText.setOnClickListener(this::openCycleActivity);
        // delButton must be looked up here, because initData sets its visibility.
        delButton = findViewById(R.id.delButton);
        delButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.patrol_activity_publish_task);

        // initView must run first: initData writes into the views and delButton that initView
        // looks up, and would hit null fields otherwise.
        initView();
        initData();

        // Picker results are delivered on the main thread because the handler touches views. The
        // Disposable is handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {


                        // Only posts whose tag equals TAG and whose action is ACTION_SELECT are
                        // handled. The payload's runtime type then decides which part of task
                        // changes.
                        if (TAG.equalsIgnoreCase(rxBusPostInfo.tag) && "ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action)) {

                            if (rxBusPostInfo.getData() == null)
                                return;

                            if (rxBusPostInfo.getData() instanceof CycleInfo) {

                                CycleInfo cycleInfo = (CycleInfo) rxBusPostInfo.getData();
                                // "day" keeps one date and clears days, while "week" clears date
                                // and rebuilds days from each DayInfo number. Either way only one
                                // of them is set when saveTask checks the cycle.
                                task.setDispatchType(cycleInfo.getType());

                                if ("day".equalsIgnoreCase(cycleInfo.getType())) {
                                    task.setDate(cycleInfo.getDay());
                                    task.setDays(null);

                                    cycleText.setText(DateFormat.format("yyyy-MM-dd", task.getDate()));
                                } else if ("week".equalsIgnoreCase(cycleInfo.getType())) {
                                    task.setDate(null);
                                    task.setDays(new ArrayList<>());
                                    for (DayInfo dayInfo : cycleInfo.getDays()) {
                                        task.getDays().add(dayInfo.getNumber());
                                    }

                                    // Example: picked Wednesday and Monday give numbers [2, 0],
                                    // which sort to [0, 2] and display as "星期一,星期三".
                                    Collections.sort(task.getDays());

                                    formatDays(task.getDays());
                                }

                            } else if (rxBusPostInfo.getData() instanceof PointInfo) {
                                PointInfo pointInfo = (PointInfo) rxBusPostInfo.getData();
                                // Point and line exclude each other. Picking a point clears the
                                // line, so saveTask sends only pointIds.
                                task.setLineId(null);
                                task.setLineName(null);

                                task.setPointId(pointInfo.getId());
                                task.setPointName(pointInfo.getName());

                                targetText.setText(task.getPointName());
                            } else if (rxBusPostInfo.getData() instanceof LineInfo) {
                                LineInfo lineInfo = (LineInfo) rxBusPostInfo.getData();
                                // Picking a line clears the point, so saveTask sends only lineId.
                                task.setPointId(null);
                                task.setPointName(null);

                                task.setLineId(lineInfo.getId());
                                task.setLineName(lineInfo.getName());

                                targetText.setText(task.getLineName());
                            } else if (rxBusPostInfo.getData() instanceof ArraySet) {
                                ArraySet<PatrolTreeInfo> datas = (ArraySet) rxBusPostInfo.getData();

                                // The whole list is rebuilt from the selection. Entries without id
                                // are skipped, and the placeholder is added back last so the add
                                // tile stays at the end.
                                mAdapter.clear();

                                for (PatrolTreeInfo data : datas) {

                                    if (TextUtils.isEmpty(data.getId())) {
                                        continue;
                                    }

                                    mAdapter.add(new TreeInfo().setId(data.getId()).setName(data.getName()).setPhotoUrl(data.getPhotoUrl()));
                                }

                                mAdapter.add(new TreeInfo());

                                personnelList.smoothScrollToPosition(task.getUsers().size());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Shows the selected weekdays (0 = Monday ... 6 = Sunday) comma-separated
    public final void formatDays(ArrayList<Integer> days) {
        String weekdaysText = "";

        // Each weekday is appended in fixed Monday-first order, whatever the list order, and a
        // repeated number adds nothing extra. For example, [4, 0] builds "星期一,星期五,". Null or no
        // matching numbers leave the text empty.
        if (days != null) {
            if (days.contains(0)) {
                weekdaysText += "星期一,";
            }

            if (days.contains(1)) {
                weekdaysText += "星期二,";
            }

            if (days.contains(2)) {
                weekdaysText += "星期三,";
            }

            if (days.contains(3)) {
                weekdaysText += "星期四,";
            }

            if (days.contains(4)) {
                weekdaysText += "星期五,";
            }

            if (days.contains(5)) {
                weekdaysText += "星期六,";
            }

            if (days.contains(6)) {
                weekdaysText += "星期日,";
            }

            if (!TextUtils.isEmpty(weekdaysText)) {
                // Drops the trailing comma, so "星期一,星期五," becomes "星期一,星期五".
                weekdaysText = weekdaysText.substring(0, weekdaysText.length() - 1);
            }
        }

        cycleText.setText(weekdaysText);
    }

    public final void showDeleteDialog() {

        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Only the "是" button deletes; "否" just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> confirmDelete(dialog, which))
                .setNegativeButton("否", null)
                .show();

    }

    public final void showTimePicker() {

        // The current "HH:mm" label texts seed the picker, and the four chosen numbers go to
        // setTimeRange.
        TimeIntervalPickerDialog.getInstance(PublishTaskActivity.this).setOnTimeIntervalChangedListener((startHour, startMinute, endHour, endMinute) -> {

            setTimeRange(startHour, startMinute, endHour, endMinute);

        }).show(startTimeText.getText().toString(), endTimeText.getText().toString());
    }

    @Override
    public void showError(String msg) {
        // The error snackbar is anchored to the remark field.
        SnackBarUtils.errorShort(remarkEdit, msg);
    }

    @Override
    public Object getRxBusData(String id) {
        // Stores id on task and returns what task.setId(id) returns.
        return task.setId(id);
    }

    /**
     * Checks target, cycle, personnel and allocation type in that order, shows the first one
     * missing and stops. Otherwise it copies task into a new ScheduleDTO, which it sends to
     * addTask when the id is empty and to updateTask when it is not.
     */
    public final void saveTask() {
        // A repeated tap reported by isDoubleClick returns early, so one press sends one request.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        // A single user entry is only the "add person" placeholder
        if (TextUtils.isEmpty(task.getPointId()) && TextUtils.isEmpty(task.getLineId())) {
            showError("请选择巡检目标");
            return;
        } else if (task.getDate() == null && (task.getDays() == null || task.getDays().size() == 0)) {
            showError("请选择巡检周期");
            return;
        } else if (task.getUsers().size() == 1) {
            showError("请选择巡检人员");
            return;
        } else if (TextUtils.isEmpty(task.getAllocateType())) {
            showError("请选择分配类型");
            return;
        }

        ScheduleDTO scheduleDTO = new ScheduleDTO();

        scheduleDTO.setId(task.getId());

        scheduleDTO.setStartTime(task.getStartTime());

        scheduleDTO.setEndTime(task.getEndTime());

        scheduleDTO.setRemark(task.getRemark());

        if (!TextUtils.isEmpty(task.getLineId())) {
            scheduleDTO.setLineId(task.getLineId());
        }

        scheduleDTO.setSchoolId(task.getSchoolId());
        scheduleDTO.setDispatchType(task.getDispatchType());

        // Date and days are both copied; the cycle handling leaves one of them null.
        scheduleDTO.setDate(task.getDate());

        scheduleDTO.setDays(task.getDays());

        // The single chosen point is wrapped in a one-element list.
        if (!TextUtils.isEmpty(task.getPointId())) {
            ArrayList<String> pointIds = new ArrayList<>();
            pointIds.add(task.getPointId());

            scheduleDTO.setPointIds(pointIds);
        }

        // The placeholder has no id and is skipped. For example, users [A, B, placeholder] become
        // [A's id, B's id].
        ArrayList<String> users = new ArrayList<>();
        for (TreeInfo item : task.getUsers()) {
            if (TextUtils.isEmpty(item.getId())) {
                continue;
            }

            users.add(item.getId());
        }

        scheduleDTO.setUserIds(users);
        scheduleDTO.setAllocateType(task.getAllocateType());


        // A new schedule records userId as creator, and an existing one records it as modifier.
        // Both calls pass false, while deletion passes true.
        if (TextUtils.isEmpty(scheduleDTO.getId())) {
            scheduleDTO.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addTask(scheduleDTO), false);
        } else {
            scheduleDTO.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateTask(scheduleDTO), false);
        }
    }

    private void setTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        try {
            // "%d:%d" gives unpadded text such as "8:5" for 8 and 5. Lenient SimpleDateFormat
            // still reads it as 08:05, and the label shows "08:05". If parsing throws, the labels
            // keep their old text.
            task.setStartTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse(String.format(Locale.CHINA, "%d:%d", startHour, startMinute)));
            task.setEndTime(new SimpleDateFormat("HH:mm", Locale.CHINA).parse(String.format(Locale.CHINA, "%d:%d", endHour, endMinute)));

            startTimeText.setText(DateFormat.format("HH:mm", task.getStartTime()));
            endTimeText.setText(DateFormat.format("HH:mm", task.getEndTime()));
        } catch (Exception ignored) {

        }
    }

    private void confirmDelete(DialogInterface dialog, int which) {
        // Deletes by task's id; the delete button is visible only in edit mode.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).deleteTask(task.getId()), true);
    }
    
    private void onDeleteClick(View view){
        showDeleteDialog();
    }
    
    private void onSubmitClick(View view){
        saveTask();
    }
    
    private  void  openCycleActivity(View view){
        Intent intent = new Intent();
        intent.setClass(PublishTaskActivity.this, CycleActivity.class);
        intent.putExtra("TAG", TAG);
        // The current date and days are passed to the cycle screen, and its choice returns as a
        // CycleInfo post.
        intent.putExtra("day", task.getDate());
        intent.putExtra("days", task.getDays());
        startActivity(intent);
    }
    
    private void onTimePickerClick(View view){
        showTimePicker();
    }
    
    private void openTargetActivity(View view){
        Intent intent = new Intent();
        // Only TAG is passed; the choice returns as a PointInfo or LineInfo post.
        intent.setClass(PublishTaskActivity.this, TaskTargetActivity.class);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    private void selectSingleAllocate(View view){
        task.setAllocateType("single");

        groupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        singleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
    }

    private void onNavigateBackClicked(View view) {
        task.setAllocateType("group");

        groupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.photo_ic_done_checkbox, 0);
        singleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }
}
