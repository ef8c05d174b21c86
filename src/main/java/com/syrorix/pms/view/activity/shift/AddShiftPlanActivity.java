/*
 * Edits one shift plan. The plan comes from the intent extra "data", or a new one is made when
 * that extra is absent. The form is filled from it. The shift time, cycle and users are picked on
 * separate screens, and each choice comes back as an RxBus post carrying this screen's TAG and the
 * action "ACTION_SELECT". The shared `plan` field is what initData creates, what the RxBus handler
 * updates and what submitPlan turns into a ShiftPlanDTO for the add or update request. Delete only
 * runs after the user confirms a dialog.
 */
package com.syrorix.pms.view.activity.shift;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.syrorix.base.manager.RxBus;
import unnamed.NamedValue;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.TreeInfoEx;
import com.syrorix.pms.core.model.shift.ShiftCycleInfo;
import com.syrorix.pms.core.model.shift.ShiftPlanDTO;
import com.syrorix.pms.core.model.shift.ShiftPlanInfo;
import com.syrorix.pms.core.model.shift.ShiftTimeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DoubleClickUtils;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import com.annimon.stream.Collectors;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
public class AddShiftPlanActivity extends SchoolBaseActivity {
    public EditText nameEdit = null;
    public EditText remarkEdit = null;
    public TextView timeView = null;
    public TextView usersView = null;
    public TextView cycleView = null;
    public MaterialButton submitButton = null;
    public MaterialButton deleteButton = null;

    /**
     * Working copy of the plan being edited; it is non-null once initData has run, and every
     * selection is written into it before it is displayed.
     */
    public ShiftPlanInfo plan = null;

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives null, which is how a new plan is told apart from an edit.
        plan = (ShiftPlanInfo) getIntent().getSerializableExtra("data");
        if (plan == null) {
            setTitle("新增排班计划");
            plan = new ShiftPlanInfo();
            // A new plan has no id to delete, so the button is hidden.
            deleteButton.setVisibility(View.GONE);
        } else {
            setTitle("修改排班计划");
            nameEdit.setText(plan.getName());
            remarkEdit.setText(plan.getRemark());
            deleteButton.setVisibility(View.VISIBLE);

            if (plan.getTime() != null) {
                timeView.setText(String.format(Locale.CHINA, "%s %s", plan.getTime().getName(), getTime(plan.getTime().getStartTime(), plan.getTime().getEndTime())));
            }

            // Shows at most two names plus a total. For example, users A, B and C give "A,B等3人".
            // The suffix is always added, so one user gives "A等1人" and none gives "等0人".
            usersView.setText(Stream.of(plan.getUsers()).limit(2L).map(user -> user.getName()).collect(
                    Collectors.joining(",", "", String.format(Locale.CHINA, "等%d人", plan.getUsers().size()))));

            // Only "day" and "week" are shown here; any other type leaves the cycle text empty.
            if ("day".equals(plan.getType())) {
                cycleView.setText(Stream.of(plan.getDays()).limit(2L).map(date -> {
                    return DateFormat.format("yyyy-MM-dd", date);
                }).collect(
                        Collectors.joining(",", "", String.format(Locale.CHINA, "等%d天", plan.getDays().size()))));
            } else if ("week".equals(plan.getType())) {
                // The "周" prefix is added once before the whole joined list, not before each name.
                cycleView.setText(Stream.of(plan.getWeeks()).map(ShiftPlanActivity::getWeekName).collect(
                        Collectors.joining(",", "周", "")));
            }
        }
    }

    private void onTypeClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivity(ShiftTypeSelectActivity.class);
    }

    private void onCycleClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Passes the current cycle selection so the cycle screen opens with it already chosen.
        startActivity(ShiftCycleActivity.class, new NamedValue("data", buildCycleInfo()));
    }

    private void onUsersClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Passes the current user set so the tree screen can show what is already selected.
        startActivity(ShiftDeptTreeActivity.class, new NamedValue("users", plan.getUsers()));
    }

    private void onSubmitClicked(View view) {
        submitPlan();
    }

    private void onDeleteClicked(View view) {
        showDeleteDialog();
    }

    /**
     * Formats a shift as a clock range plus its length. For example, 09:00 to 17:30 gives
     * "09:00-17:30 8小时30分钟". Returns an empty string when either time is null.
     */
    public static CharSequence getTime(Date start, Date end) {
        if (start == null || end == null) {
            return "";
        }
        String time = "";
        // Compares the full timestamps. When end is not after start, the shift is treated as
        // running into the next day, and that includes equal times.
        if (start.getTime() < end.getTime()) {
            time = DateFormat.format("HH:mm", start) + "-" + DateFormat.format("HH:mm", end) + " ";
        } else {//隔天
            time = DateFormat.format("HH:mm", start) + "-次日" + DateFormat.format("HH:mm", end) + " ";
        }
        // For an overnight shift such as 22:00 to 06:00 on the same date, the difference is -960
        // minutes. One day is added, giving 480 minutes, which displays as "8小时".
        int minutes = (int) ((end.getTime() - start.getTime()) / 1000 / 60);
        if (minutes < 0) {//隔天
            minutes += 24 * 60;
        }
        int hours = minutes / 60;
        minutes = minutes % 60;
        if (hours > 0) {
            time += hours + "小时";
        }
        if (minutes > 0) {
            time += minutes + "分钟";
        }
        // A zero difference means start equals end, which is shown as a 24-hour shift rather than
        // as an empty duration.
        if (hours == 0 && minutes == 0) {//24小时
            time += "24小时";
        }
        return time;
    }

    @Override
    public void initView() {
        super.initView();
        nameEdit = findViewById(R.id.editText1);
        remarkEdit = findViewById(R.id.editText2);
        timeView = findViewById(R.id.textView1);
        usersView = findViewById(R.id.textView2);
        cycleView = findViewById(R.id.textView3);
        submitButton = findViewById(R.id.subButton);
        deleteButton = findViewById(R.id.delButton);
        // Tapping the time, users or cycle view opens the matching selection screen; their results
        // return through the RxBus subscription set up in onCreate.
        timeView.setOnClickListener(this::onTypeClicked);
        usersView.setOnClickListener(this::onUsersClicked);
        cycleView.setOnClickListener(this::onCycleClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);
        deleteButton.setOnClickListener(this::onDeleteClicked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_shift_activity_add_shift_group);
        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
        // Picker results arrive here on the main thread. The subscription is handed to
        // markDisposable in onSubscribe.
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        // Posts meant for other screens share the same bus, so they are ignored
                        // here.
                        if (!TAG.equals(postInfo.getTag())) {//不是发给本界面的数据
                            return;
                        }
                        if (!"ACTION_SELECT".equals(postInfo.getAction())) {
                            return;
                        }
                        // The runtime type of the data decides which part of the plan it replaces:
                        // ShiftTimeInfo for the time, ShiftCycleInfo for the cycle, and Set for
                        // the users.
                        if (postInfo.getData() instanceof ShiftTimeInfo) {
                            ShiftTimeInfo info = (ShiftTimeInfo) postInfo.getData();
                            plan.setTime(info);
                            timeView.setText(String.format(Locale.CHINA, "%s %s", info.getName(), getTime(info.getStartTime(), info.getEndTime())));
                        } else if (postInfo.getData() instanceof ShiftCycleInfo) {
                            ShiftCycleInfo info = (ShiftCycleInfo) postInfo.getData();
                            plan.setType(info.getType());
                            // A day cycle does not use a holiday flag or a cycle range, so those
                            // are reset to false and null, and submitPlan then sends those values.
                            if ("day".equals(info.getType())) {
                                plan.setHoliday(false);
                                plan.setCycleStartTime(null);
                                plan.setCycleEndTime(null);
                                plan.getDays().clear();
                                plan.getDays().addAll(info.getDays());
                                cycleView.setText(Stream.of(plan.getDays()).limit(2L).map(date -> {
                                    return DateFormat.format("yyyy-MM-dd", date);
                                }).collect(
                                        Collectors.joining(",", "", String.format(Locale.CHINA, "等%d天", plan.getDays().size()))));
                            } else {
                                // Any type other than "day" is handled as a weekly cycle.
                                plan.setHoliday(info.isHoliday());
                                plan.setCycleStartTime(info.getStartTime());
                                plan.setCycleEndTime(info.getEndTime());
                                plan.getWeeks().clear();
                                plan.getWeeks().addAll(info.getWeeks());
                                // The weeks are sorted before naming, so the text follows week
                                // order rather than selection order. This text has no "周" prefix,
                                // unlike the one built in initData.
                                cycleView.setText(Stream.of(info.getWeeks()).sorted().map(ShiftCycleActivity::getWeekName).collect(
                                        Collectors.joining(",")));
                            }

                        } else if (postInfo.getData() instanceof Set) {
                            plan.getUsers().clear();
                            plan.getUsers().addAll((Set<TreeInfoEx>) postInfo.getData());
                            usersView.setText(Stream.of(plan.getUsers()).limit(2L).map(user -> user.getName()).collect(
                                    Collectors.joining(",", "", String.format(Locale.CHINA, "等%d人", plan.getUsers().size()))));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Copies the plan's cycle fields into a ShiftCycleInfo, the reverse of the ShiftCycleInfo
     * branch in onNext. Only the fields for the current type are filled.
     */
    private ShiftCycleInfo buildCycleInfo() {
        ShiftCycleInfo info = new ShiftCycleInfo();
        info.setType(plan.getType());
        if ("day".equals(info.getType())) {
            info.getDays().addAll(plan.getDays());
        } else {
            info.getWeeks().addAll(plan.getWeeks());
            info.setStartTime(plan.getCycleStartTime());
            info.setEndTime(plan.getCycleEndTime());
            info.setHoliday(plan.isHoliday());
        }
        return info;
    }

    /**
     * Builds the DTO first and then validates it. The checks run in order, so only the first
     * missing item (name, shift time, users, cycle) is reported.
     */
    private void submitPlan() {
        //上传数据
        ShiftPlanDTO info = new ShiftPlanDTO();
        info.setName(nameEdit.getText().toString());
        info.setTimeId(plan.getTime() == null ? null : plan.getTime().getId());
        info.setOrganizationId(schoolId);
        info.setType(plan.getType());
        info.setHoliday(plan.isHoliday());
        info.setCycleStartTime(plan.getCycleStartTime());
        info.setCycleEndTime(plan.getCycleEndTime());
        info.setRemark(remarkEdit.getText().toString());
        if ("day".equals(plan.getType())) {
            info.setDays(plan.getDays());
        } else {
            info.setWeeks(plan.getWeeks());
        }
        // Only user ids are sent; an empty selection gives an empty list, which fails the check
        // below.
        info.setUserIds(Stream.of(plan.getUsers()).map(user -> user.getId()).toList());
        if (TextUtils.isEmpty(info.getName())) {
            showError("请输入排班计划名称");
            return;
        }
        if (TextUtils.isEmpty(info.getTimeId())) {
            showError("请选择班次");
            return;
        }
        if (info.getUserIds().isEmpty()) {
            showError("请选择人员");
            return;
        }

        if (TextUtils.isEmpty(info.getType())) {
            showError("请选择排班周期");
            return;
        }

        // Having no id means the plan was never saved, so it is added; otherwise the id is copied
        // into the DTO and the plan is updated.
        if (TextUtils.isEmpty(plan.getId())) {
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addShiftGroup(info));
        } else {
            info.setId(plan.getId());
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateShiftGroup(info));
        }
    }

    private void showDeleteDialog() {
        if (DoubleClickUtils.isDoubleClick()) {//重复点击
            return;
        }
        // The message warns that the plan's generated records, including past ones, are deleted
        // too; nothing is sent until the positive button is pressed.
        new AlertDialog.Builder(this)
                .setMessage("删除本排班计划，将删除根据本排班计划生成的所有排班记录，包括历史排班记录。\n确定删除该排班计划？")
                .setNegativeButton("取消", null)
                .setPositiveButton(AppUtil.getDeleteCharSequence(this), this::onDeleteConfirmed)
                .show();
    }

    /**
     * Runs only from the dialog's positive button and deletes the plan by its id.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).deleteShiftGroup(plan.getId()), true);
    }
}
