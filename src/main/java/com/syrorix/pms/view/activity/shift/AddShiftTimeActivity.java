/*
 * Creates or edits a shift time. It starts from the ShiftTimeInfo in the intent extra "data", or
 * from a new one whose sn comes from the extra "xh". The time view opens an interval picker, and
 * applyTime stores the chosen hours and minutes as dates on the current day and shows them through
 * formatTime. Save validates the name and both times, then sends an add or update request
 * depending on whether the shift time already has an id.
 */
package com.syrorix.pms.view.activity.shift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.shift.ShiftTimeInfo;
import com.syrorix.pms.core.view.TimeIntervalPickerDialogEX;
import com.syrorix.util.DoubleClickUtils;

import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDateTime;

public class AddShiftTimeActivity extends SchoolBaseActivity {
    /**
     * The shift time being edited; it is non-null after initData and holds the name, remark and
     * times that are sent on save.
     */
    public ShiftTimeInfo timeInfo = null;
    public TextView timeView = null;
    public EditText nameEdit = null;
    public EditText remarkEdit = null;
    public MaterialButton submitButton = null;

    @Override
    public void initData() {
        super.initData();
        timeInfo = (ShiftTimeInfo) getIntent().getSerializableExtra("data");
        int xh = getIntent().getIntExtra("xh", -1);

        if (timeInfo == null) {
            setTitle("新增班次");
            timeInfo = new ShiftTimeInfo();
            // -1 is the default when "xh" is absent, and in that case sn is left as it is.
            if (xh != -1) {
                timeInfo.setSn(xh);
            }
        } else {
            setTitle("修改班次");
            nameEdit.setText(timeInfo.getName());
            remarkEdit.setText(timeInfo.getRemark());
            timeView.setText(formatTime(timeInfo.getStartTime(), timeInfo.getEndTime()));
        }
    }

    @Override
    public void initView() {
        super.initView();
        nameEdit = findViewById(R.id.editText1);
        timeView = findViewById(R.id.typeTime);
        remarkEdit = findViewById(R.id.editText2);
        submitButton = findViewById(R.id.subButton);
        submitButton.setOnClickListener(this::onSubmitClicked);
        timeView.setOnClickListener(this::onTimeClicked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_shift_activity_add_shift_type);
        // initView must run before initData, which fills the views it looks up.
        initView();
        initData();
    }

    private void onSubmitClicked(View view) {
        saveTimeInfo();
    }

    private void onTimeClicked(View view) {
        showTimePicker(timeInfo.getStartTime(), timeInfo.getEndTime(),
                (startHour, startMinute, endHour, endMinute)
                        -> applyTime(startHour, startMinute, endHour, endMinute));
    }

    private void applyTime(int startHour, int startMinute, int endHour, int endMinute) {
        // Both dates take today's date with the picked hour and minute, and seconds set to zero.
        // Joda leaves the milliseconds from now() in place. Because both share one date, an end
        // earlier than the start marks an overnight shift.
        timeInfo.setStartTime(LocalDateTime.now().withHourOfDay(startHour).withMinuteOfHour(startMinute).withSecondOfMinute(0).toDate());
        timeInfo.setEndTime(LocalDateTime.now().withHourOfDay(endHour).withMinuteOfHour(endMinute).withSecondOfMinute(0).toDate());
        timeView.setText(formatTime(timeInfo.getStartTime(), timeInfo.getEndTime()));
    }

    /**
     * Double taps are dropped so that only one picker opens. The dialog starts from the stored
     * times, which may be null for a new shift time.
     */
    private void showTimePicker(Date start, Date end, TimeIntervalPickerDialogEX.OnTimeIntervalChangedListener listener) {
        if (DoubleClickUtils.isDoubleClick()) {//重复点击
            return;
        }
        TimeIntervalPickerDialogEX dialog = TimeIntervalPickerDialogEX.getInstance(this, listener);
        dialog.show(start, end);
    }

    /**
     * Only hours and minutes are compared. For example, 22:00 to 06:00 gives "22:00 - 次日06:00".
     * Equal times also take the next-day branch.
     */
    private String formatTime(Date start, Date end) {
        if (start == null || end == null) {
            return "";
        }
        LocalDateTime startTime = LocalDateTime.fromDateFields(start);
        LocalDateTime endTime = LocalDateTime.fromDateFields(end);
        int startHour = startTime.getHourOfDay();
        int startMinute = startTime.getMinuteOfHour();
        int endHour = endTime.getHourOfDay();
        int endMinute = endTime.getMinuteOfHour();
        if (endHour > startHour || (endHour == startHour && endMinute > startMinute)) {//当日
            return String.format(Locale.CHINA, "%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute);
        }
        //次日
        return String.format(Locale.CHINA, "%02d:%02d - 次日%02d:%02d", startHour, startMinute, endHour, endMinute);
    }

    /**
     * Name and remark are copied before validation, so they stay on timeInfo even when a check
     * stops the save.
     */
    private void saveTimeInfo() {
        timeInfo.setName(nameEdit.getText().toString());
        timeInfo.setRemark(remarkEdit.getText().toString());
        if (TextUtils.isEmpty(timeInfo.getName())) {
            showError("请输入班次名称");
            return;
        }
        if (timeInfo.getStartTime() == null) {
            showError("请选择开始时间");
            return;
        }
        if (timeInfo.getEndTime() == null) {
            showError("请选择结束时间");
            return;
        }
        // The organization is set from schoolId on every save, whether the shift time is new or
        // edited.
        timeInfo.setOrganizationId(schoolId);
        if (TextUtils.isEmpty(timeInfo.getId())) {//新增
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addShiftType(timeInfo));
        } else {//修改
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateShiftType(timeInfo));
        }
    }

    @Override
    public Object getRxBusData(String action) {
        // Writes the given action string into the shift time's id and returns what setId returns.
        return timeInfo.setId(action);
    }
}
