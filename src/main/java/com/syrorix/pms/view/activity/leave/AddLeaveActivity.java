/*
 * Shows a form for applying for leave or editing an existing application, and submits it through
 * an AddLeavePresenter. onCreate builds the presenter, then initView wires the widgets, then
 * initData fills them from the intent's LeaveInfo and asks the presenter for leave types, which
 * come back one by one through addTypeItem as chips. Approvers are picked in UserListActivity and
 * return over RxBus, tagged TAG plus "1" for the single primary approver or TAG plus "2" for
 * secondary ones. Submitting copies the form into leaveInfo. When the presenter's progress dialog
 * is dismissed, a refresh event goes to the caller's tag and the screen closes.
 */
package com.syrorix.pms.view.activity.leave;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.activity.ProgressActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.photo.PhotoView;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.UserInfo;
import com.syrorix.pms.core.model.leave.ApproverInfo;
import com.syrorix.pms.core.model.leave.LeaveInfo;
import com.syrorix.pms.core.model.leave.LeaveTypeInfo;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.pms.core.view.TimePickerDialog;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AddLeavePresenter;
import unnamed.AddLeavePresenterImpl;
import unnamed.LeaveTypeView;
import unnamed.ListDataView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observer;

/**
 * The day field is kept between 0 and dayCount, the inclusive day span of the chosen dates. Each
 * approver list ends with an empty ApproverInfo that draws as an add button and is skipped on
 * submit.
 */
public class AddLeaveActivity extends ProgressActivity implements LeaveTypeView, ListDataView, View.OnClickListener {
    public String userId = "";
    public String userName = "";
    public String callerTag = "";
    public ChipGroup chipGroup;
    public TextView startDateText, startTimeText;
    public TextView endDateText, endTimeText;
    public EditText dayCountEdit;
    public EditText reasonEdit;
    public PhotoView photoView;
    public View labelView1, labelView2, labelView3, labelView4, labelView5, labelView6, labelView7;
    public View lineView1, lineView2, lineView3, lineView4, lineView5, lineView7, lineView8;
    public RecyclerView primaryRecyclerView = null;
    public CommonRVAdapter<ApproverInfo> primaryAdapter = null;
    /**
     * Backing list for the primary adapter. The RxBus handler and the submit code read this list
     * to find chosen approvers.
     */
    public List<ApproverInfo> primaryApprovers = new ArrayList<>();
    public RecyclerView secondaryRecyclerView = null;
    public CommonRVAdapter<ApproverInfo> secondaryAdapter = null;
    public List<ApproverInfo> secondaryApprovers = new ArrayList<>();
    public AddLeavePresenter presenter = null;
    public LoadingProgress loadingProgress = null;
    public TextView titleText;
    public LeaveInfo leaveInfo = null;
    /**
     * Upper bound for the day field. It stays 1.00 until updateDayCount computes the span from the
     * two date texts.
     */
    public float dayCount = 1.00f;
    /**
     * Set while a permission request or its denial dialog is open, so repeated onResume calls
     * don't stack requests.
     */
    private boolean permissionRequestPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the layout exists. initView must run before initData, because initData
        // writes into the views that initView looks up.
        presenter = new AddLeavePresenterImpl(this, this);
        setContentView(R.layout.pms_activity_add_leave);
        initToolbar();
        setTitle("");
        setDisplayHomeAsUpEnabled(true);
        initView();
        initData();
        // Receives approvers picked in UserListActivity. onAddClicked sends the tag TAG plus the
        // list type, and this handler compares against that tag.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo value) {
                        // Primary pick: it is refused if the same id is already a secondary
                        // approver.
                        if ((TAG + "1").equalsIgnoreCase(value.tag)
                                && "ACTION_SELECT".equalsIgnoreCase(value.action)) {
                            UserInfo info = (UserInfo) value.getData();

                            for (ApproverInfo item : secondaryApprovers) {
                                if (info.getId().equals(item.getApproverId())) {
                                    showWarning(getString(R.string.school_is_chaosongren));
                                    return;
                                }
                            }

                            //单批，替换
                            primaryAdapter.clear();
                            ApproverInfo approver = new ApproverInfo();
                            approver.setApproverId(info.getId());
                            approver.setApproverName(info.getName());
                            approver.setPrimary(true);
                            primaryAdapter.add(approver);
                        } else if ((TAG + "2").equalsIgnoreCase(value.tag)
                                && "ACTION_SELECT".equalsIgnoreCase(value.action)) {
                            UserInfo info = (UserInfo) value.getData();
                            //判重，追加
                            for (ApproverInfo item : primaryApprovers) {
                                if (info.getId().equals(item.getApproverId())) {
                                    showWarning(getString(R.string.school_is_shenpiren));
                                    return;
                                }
                            }

                            for (ApproverInfo item : secondaryApprovers) {
                                if (info.getId().equals(item.getApproverId())) {
                                    showWarning(getString(R.string.school_chaosongren_yicunzai));
                                    return;
                                }
                            }

                            ApproverInfo approver = new ApproverInfo();
                            approver.setApproverId(info.getId());
                            approver.setApproverName(info.getName());
                            approver.setPrimary(false);
                            // Inserts before the trailing placeholder, so the add button stays
                            // last. For example, [A, +] has size 2, so the insert at 1 gives [A,
                            // B, +].
                            secondaryAdapter.add(secondaryApprovers.size() - 1, approver);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                });
    }

    /**
     * Hides the base toolbar and uses the layout's own toolbar and title view instead.
     */
    public final void initToolbar() {
        getToolBar().setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText(getString(R.string.school_leave_shenqing));
    }

    @Override
    public void initData() {
        userId = SharedPreferenceUtils.get(this, "user_id", "");
        userName = SharedPreferenceUtils.get(this, "user_name", "");
        // An intent without "data" leaves leaveInfo null, and the next line then throws. An empty
        // id means a new application, and any other id means editing.
        leaveInfo = (LeaveInfo) this.getIntent().getSerializableExtra("data");
        callerTag = this.getIntent().getStringExtra("TAG");
        if (TextUtils.isEmpty(leaveInfo.getId())) {
            titleText.setText(getString(R.string.school_leave_shenqing));
            // New application: both dates default to today, so the day field shows the initial
            // dayCount of 1.0.
            startDateText.setText(DateFormat.format("yyyy-MM-dd", new Date()));
            endDateText.setText(DateFormat.format("yyyy-MM-dd", new Date()));
            dayCountEdit.setText(String.valueOf(dayCount));
            dayCountEdit.setSelection(dayCountEdit.getText().length());
        } else {
            titleText.setText(getString(R.string.school_update_leave_shenqing));
            // Editing hides both approver sections, and the approver lists are cleared below.
            labelView6.setVisibility(View.GONE);
            labelView7.setVisibility(View.GONE);
            lineView7.setVisibility(View.GONE);
            lineView8.setVisibility(View.GONE);
            primaryRecyclerView.setVisibility(View.GONE);
            secondaryRecyclerView.setVisibility(View.GONE);

            // Status "D" closes the screen at once, before leave types are requested.
            if ("D".equals(leaveInfo.getApproveStatus())) {
                finish();
                return;
            } else if ("Y".equals(leaveInfo.getApproveStatus()) || "N".equals(leaveInfo.getApproveStatus())) {
                //已经通过或拒绝的审批，不允许编辑
                titleText.setText(getString(R.string.school_zuijia_zhaopian));
                //禁用所有编辑表单
                startDateText.setOnClickListener(null);
                endDateText.setOnClickListener(null);
                startTimeText.setOnClickListener(null);
                endTimeText.setOnClickListener(null);

                findViewById(R.id.minusBtn).setEnabled(false);
                findViewById(R.id.plusBtn).setEnabled(false);
                dayCountEdit.setEnabled(false);
                reasonEdit.setEnabled(false);

                chipGroup.setVisibility(View.GONE);
                startDateText.setVisibility(View.GONE);
                startTimeText.setVisibility(View.GONE);
                endDateText.setVisibility(View.GONE);
                endTimeText.setVisibility(View.GONE);
                findViewById(R.id.minusBtn).setVisibility(View.GONE);
                findViewById(R.id.plusBtn).setVisibility(View.GONE);
                findViewById(R.id.unitTv).setVisibility(View.GONE);
                dayCountEdit.setVisibility(View.GONE);
                reasonEdit.setVisibility(View.GONE);

                labelView1.setVisibility(View.GONE);
                labelView2.setVisibility(View.GONE);
                labelView3.setVisibility(View.GONE);
                labelView4.setVisibility(View.GONE);
                labelView5.setVisibility(View.GONE);

                lineView1.setVisibility(View.GONE);
                lineView2.setVisibility(View.GONE);
                lineView3.setVisibility(View.GONE);
                lineView4.setVisibility(View.GONE);
                lineView5.setVisibility(View.GONE);
            }

            //重设编辑界面
            startDateText.setText(DateFormat.format("yyyy-MM-dd", leaveInfo.getStartTime()));
            startTimeText.setText(DateFormat.format("HH:mm", leaveInfo.getStartTime()));
            endDateText.setText(DateFormat.format("yyyy-MM-dd", leaveInfo.getEndTime()));
            endTimeText.setText(DateFormat.format("HH:mm", leaveInfo.getEndTime()));
            updateDayCount();

            dayCountEdit.setText(String.valueOf(leaveInfo.getDay()));
            reasonEdit.setText(leaveInfo.getReason());
            //清除范围外数据
            leaveInfo.setAttachments(new ArrayList<>());
            leaveInfo.setApprovers(new ArrayList<ApproverInfo>());
        }
        // Results arrive through addTypeItem, which checks the chip whose id matches leaveInfo's
        // type.
        presenter.loadLeaveTypes();///请求假种
    }

    @Override
    public void initView() {
        chipGroup = findViewById(R.id.chipGroup);
        startDateText = findViewById(R.id.textView1);
        startTimeText = findViewById(R.id.textView12);
        endDateText = findViewById(R.id.textView2);
        endTimeText = findViewById(R.id.textView22);
        dayCountEdit = findViewById(R.id.editText1);
        reasonEdit = findViewById(R.id.editText2);
        photoView = findViewById(R.id.photoView);

        // Chip ids are leave type ids, so the checked id is stored directly as the type. -1 means
        // no chip is checked, and it clears both the type id and the type name.
        chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == -1) {
                leaveInfo.setTypeId(-1);
                leaveInfo.setTypeName("");
            } else {
                leaveInfo.setTypeId(checkedId);
                leaveInfo.setTypeName(((Chip) group.findViewById(checkedId)).getText().toString());
            }
        });
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);

        dayCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    float temp = Float.valueOf(dayCountEdit.getText().toString());
                    if (temp < 0) {
                        temp = 0;
                        dayCountEdit.setText(String.valueOf(temp));
                        dayCountEdit.setSelection(dayCountEdit.getText().length());
                    } else if (temp > dayCount) {
                        temp = dayCount;
                        dayCountEdit.setText(String.valueOf(temp));
                        dayCountEdit.setSelection(dayCountEdit.getText().length());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.minusBtn).setOnClickListener(this);
        findViewById(R.id.plusBtn).setOnClickListener(this);
        labelView1 = findViewById(R.id.label1);
        labelView2 = findViewById(R.id.label2);
        labelView3 = findViewById(R.id.label3);
        labelView4 = findViewById(R.id.label4);
        labelView5 = findViewById(R.id.label5);
        labelView6 = findViewById(R.id.label6);
        labelView7 = findViewById(R.id.label7);
        lineView1 = findViewById(R.id.line1);
        lineView2 = findViewById(R.id.line2);
        lineView3 = findViewById(R.id.line3);
        lineView4 = findViewById(R.id.line4);
        lineView5 = findViewById(R.id.line5);
        lineView7 = findViewById(R.id.line7);
        lineView8 = findViewById(R.id.line8);

        primaryRecyclerView = findViewById(R.id.recyclerView1);
        secondaryRecyclerView = findViewById(R.id.recyclerView2);
        primaryAdapter = createApproverAdapter(primaryApprovers, 1);
        secondaryAdapter = createApproverAdapter(secondaryApprovers, 2);
        primaryRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        primaryRecyclerView.setAdapter(primaryAdapter);
        secondaryRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        secondaryRecyclerView.setAdapter(secondaryAdapter);

        // Each list starts with one empty ApproverInfo, which createApproverAdapter draws as the
        // add button.
        primaryAdapter.add(new ApproverInfo());//默认界面上有个添加按钮,它不是数据
        secondaryAdapter.add(new ApproverInfo());
        findViewById(R.id.subButton).setOnClickListener(this);
    }

    /**
     * Binds an approver row. A row with an empty name is the add button: its image opens the user
     * picker for this list type. A named row shows the name and a delete icon. type 1 means the
     * primary list and type 2 the secondary list, the same numbers used in the RxBus tags.
     */
    public final CommonRVAdapter<ApproverInfo> createApproverAdapter(List<ApproverInfo> datas, final int type) {
        return new CommonRVAdapter<ApproverInfo>(this, datas, R.layout.leave_activity_addleave_userlist_item) {

            @Override
            public void convert(int position, CommonRVViewHolder commonRVViewHolder, ApproverInfo data) {
                NameImageView imageView = commonRVViewHolder.getView(R.id.imageView);
                if (TextUtils.isEmpty(data.getApproverName())) {//空的
                    imageView.setText("");
                    imageView.setPhotoUrl("");
                    commonRVViewHolder.setImageResource(R.id.imageView, R.drawable.leave_ic_add);
                    commonRVViewHolder.setText(R.id.textView1, "");
                    commonRVViewHolder.setVisibility(R.id.deleteImageView, View.GONE);
                    commonRVViewHolder.setOnClickListener(R.id.deleteImageView, null);
                    commonRVViewHolder.setOnClickListener(R.id.imageView, v -> {
                        onAddClicked(type, v);
                    });
                } else {
                    imageView.setText(data.getApproverName());
                    commonRVViewHolder.setText(R.id.textView1, data.getApproverName());
                    commonRVViewHolder.setVisibility(R.id.deleteImageView, View.VISIBLE);
                    commonRVViewHolder.setOnClickListener(R.id.imageView, null);
                    commonRVViewHolder.setOnClickListener(R.id.deleteImageView, v -> {
                        onRemoveClicked(type, commonRVViewHolder, v);
                    });
                }
            }
        };
    }

    /**
     * The primary list holds at most one approver, so removing it means clearing the list and
     * putting the add placeholder back. For a secondary row, the row's own adapter position is
     * removed. The placeholder has no delete icon, so it is never removed here.
     */
    private void onRemoveClicked(int type, CommonRVViewHolder commonRVViewHolder, View v) {
        if (type == 1) {
            primaryAdapter.clear();
            primaryAdapter.add(new ApproverInfo());
        } else if (type == 2) {//-1最后一个是添加按钮
            secondaryAdapter.remove(commonRVViewHolder.getAdapterPosition());
        }
    }

    /**
     * The tag is TAG followed by the type. With type 2 it is TAG plus "2", which is what the RxBus
     * handler in onCreate matches.
     */
    private void onAddClicked(int type, View v) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        Intent intent = new Intent();
        intent.putExtra("TAG", String.format(Locale.CHINA, "%s%d", AddLeaveActivity.this.TAG, type));
        intent.setClass(AddLeaveActivity.this, UserListActivity.class);
        startActivity(intent);

    }

    /**
     * Both dismiss and done null the field, so showLoadingProgress will build a new dialog next
     * time.
     */
    @Override
    public void loadingProgressDismiss() {
        if (loadingProgress != null && loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
        loadingProgress = null;
    }

    @Override
    public void loadingProgressDone() {
        if (loadingProgress != null && loadingProgress.isShowing()) {
            loadingProgress.done();
        }
        loadingProgress = null;
    }

    @Override
    public void markDisposable(Disposable d) {
        super.markDisposable(d);
    }

    @Override
    public void loadDateCommit() {

    }

    @Override
    public void addItem(Object data) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void clear() {

    }

    /**
     * Chips are checkable, 36dp high, with their id set to the leave type id. For approved ("Y")
     * or rejected ("N") applications they are disabled.
     */
    public final Chip createTypeChip(int id, String text) {
        Chip chip = new Chip(this);
        if ("Y".equals(leaveInfo.getApproveStatus()) || "N".equals(leaveInfo.getApproveStatus()))
            chip.setEnabled(false);
        chip.setId(id);
        chip.setLayoutParams(new ChipGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(this, 36)));
        chip.setText(text);
        chip.setTextColor(ContextCompat.getColorStateList(this, R.color.pms_chip_textcolor));
        chip.setCheckedIconVisible(false);
        chip.setChipBackgroundColorResource(R.color.pms_chip_background);
        chip.setChipStrokeColorResource(R.color.pms_textColor_sign_history_SubTitle);
        chip.setChipStrokeWidth(2);
        chip.setRippleColorResource(R.color.pms_textColor_sign_history_SubTitle);
        chip.setCheckable(true);
        return chip;
    }

    @Override
    public void addTypeItem(LeaveTypeInfo data) {
        chipGroup.addView(createTypeChip(data.getId(), data.getName()));
        if (data.getId() == leaveInfo.getTypeId())
            chipGroup.check(data.getId());
    }

    /**
     * Counts the days covered by the two date texts, both ends included, and ignores the time
     * fields. An end two days after the start gives a difference of 2.0 and a count of 3.0. An end
     * before the start gives 0. A date that can't be parsed leaves dayCount and the field
     * unchanged. The new count is written into the day field, so the watcher clamps against it.
     */
    public final void updateDayCount() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date startDate = sdf.parse(startDateText.getText().toString());
            Date endDate = sdf.parse(endDateText.getText().toString());
            // The float divisor keeps fractional days. These appear when the two midnights are not
            // a whole number of 24-hour days apart, as across a daylight-saving change.
            dayCount = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24.0f);
            if (dayCount < 0) {
                dayCount = 0.0f;
            } else {
                dayCount++;
            }
            dayCountEdit.setText(String.valueOf(dayCount));
            dayCountEdit.setSelection(dayCountEdit.getText().length());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public final void showDatePicker(TextView textView, String text) {
        try {
            DatePicker datePicker = new DatePicker(this);

            // With a date in the text, the picker opens on that date and can't go earlier than
            // three days before it. With empty text it opens on today with no lower limit.
            if (!TextUtils.isEmpty(text)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date d = sdf.parse(text);
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
                c.add(Calendar.DAY_OF_MONTH, -3);
                datePicker.setMinDate(c.getTimeInMillis());
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(datePicker);
            builder.setNegativeButton(getString(R.string.school_cancle), null);
            builder.setPositiveButton(getString(R.string.school_ok), (dialog, which) -> {
                if (DoubleClickUtils.isDoubleClick(500))
                    return;
                try {
                    // Month is zero-based in DatePicker, hence the +1. The unpadded "y-m-d" string
                    // is parsed and formatted again so that "…-3-5" is shown as "…-03-05".
                    textView.setText(DateFormat.format("yyyy-MM-dd", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(String.format(Locale.CHINA, "%d-%d-%d", datePicker.getYear(), (datePicker.getMonth() + 1), datePicker.getDayOfMonth()))));
                } catch (Exception e) {
                }
                // Runs even if setting the text failed, so dayCount always matches whatever the
                // two date texts now hold.
                updateDayCount();
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showTimePicker(final TextView textView, String time) {
        TimePickerDialog.getInstance(this)
                .setOnTimeSelectChangedListener(
                        (hour, minute) -> {
                            try {
                                // Parsing and formatting again pads the values, so hour 9 and
                                // minute 5 are shown as "09:05".
                                textView.setText(DateFormat.format("HH:mm", new SimpleDateFormat("HH:mm", Locale.CHINA).parse(String.format(Locale.CHINA, "%d:%d", hour, minute))));
                                updateDayCount();
                            } catch (Exception e) {
                            }
                        }
                )
                .show(time);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes back from the app settings screen opened by openAppSettings, so
        // permissions are requested again. That runs before onResume, whose own call is then
        // skipped because the pending flag is set.
        if (requestCode == 0) requestPermissions();
        photoView.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Minus and plus return before the double-click check, so fast repeated taps all count.
        if (view.getId() == R.id.minusBtn) {
            //减
            float tempCount = 0;
            try {
                tempCount = Float.valueOf(dayCountEdit.getText().toString());
            } catch (Exception e) {
            }
            // Text that is not a number counts as 0, so minus gives 0 and plus gives 1, capped at
            // dayCount.
            tempCount--;
            if (tempCount < 0) {
                tempCount = 0.0f;
            }
            dayCountEdit.setText(String.valueOf(tempCount));
            dayCountEdit.setSelection(dayCountEdit.getText().length());
            return;
        } else if (view.getId() == R.id.plusBtn) {
            //加
            float tempCount = 0;
            try {
                tempCount = Float.valueOf(dayCountEdit.getText().toString());
            } catch (Exception e) {
            }

            tempCount++;
            // Plus is capped at the date span. With "2.5" shown and dayCount 3.0, plus gives 3.5,
            // which is lowered to 3.0.
            if (tempCount > dayCount) {
                tempCount = dayCount;
            }
            dayCountEdit.setText(String.valueOf(tempCount));
            dayCountEdit.setSelection(dayCountEdit.getText().length());
            return;
        }
        if (DoubleClickUtils.isDoubleClick())
            return;
        if (view.getId() == R.id.textView1) {
            showDatePicker(startDateText, startDateText.getText().toString());
        } else if (view.getId() == R.id.textView2) {
            showDatePicker(endDateText, endDateText.getText().toString());
        } else if (view.getId() == R.id.textView12) {
            showTimePicker(startTimeText, startTimeText.getText().toString());
        } else if (view.getId() == R.id.textView22) {
            showTimePicker(endTimeText, endTimeText.getText().toString());
        } else if (view.getId() == R.id.subButton) {
            //请求数据
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                // Each date text and its time text are joined into one "yyyy-MM-dd HH:mm" value.
                // Empty time text fails to parse, which skips the rest of this block.
                Date startDate = sdf.parse(new StringBuilder(startDateText.getText().toString()).append(" ").append(startTimeText.getText().toString()).toString());
                Date endDate = sdf.parse(new StringBuilder(endDateText.getText().toString()).append(" ").append(endTimeText.getText().toString()).toString());
                leaveInfo.setStartTime(startDate);
                leaveInfo.setEndTime(endDate);
                // Text that is not a number, such as an empty field, counts as 0 days, as with the
                // minus and plus buttons.
                float day = 0;
                try {
                    day = Float.valueOf(dayCountEdit.getText().toString());
                } catch (NumberFormatException e) {
                }
                leaveInfo.setDay(day);

                if (leaveInfo.getApprovers() == null) {
                    leaveInfo.setApprovers(new ArrayList<>());
                }
                leaveInfo.getApprovers().clear();
                // Add placeholders have no approver id and are skipped. The primary flag is set
                // again from the list each approver is in.
                for (ApproverInfo approverInfo : primaryApprovers) {
                    if (TextUtils.isEmpty(approverInfo.getApproverId())) {
                        continue;
                    }
                    approverInfo.setPrimary(true);
                    leaveInfo.getApprovers().add(approverInfo);
                }
                for (ApproverInfo approverInfo : secondaryApprovers) {
                    if (TextUtils.isEmpty(approverInfo.getApproverId())) {
                        continue;
                    }
                    approverInfo.setPrimary(false);
                    leaveInfo.getApprovers().add(approverInfo);
                }

                leaveInfo.setReason(reasonEdit.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Runs after the try block, so it is reached even when date parsing failed, and
            // leaveInfo then keeps the fields it had before.
            presenter.submit(this, leaveInfo, photoView, userId, userName);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches this screen from the presenter before the base class tears down.
        presenter.detach(this);
        super.onDestroy();
    }

    /**
     * Checks permissions each time the screen returns to the foreground, which includes the return
     * from the settings screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestPermissions();
    }

    //请求必须的权限
    public final void requestPermissions() {
        if (permissionRequestPending)
            return;
        permissionRequestPending = true;
        new RxPermissions(this)
                .request(android.Manifest.permission.READ_PHONE_STATE
                        , android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> {
                    if (!aBoolean) {
                        final Dialog dialog = new AlertDialog.Builder(this)
                                .setMessage("相关权限没有授权，请在设置中打开")
                                .setPositiveButton("设置", this::openAppSettings)
                                .setNegativeButton("退出", this::onExitClicked)
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                        return false;
                    }
                    permissionRequestPending = false;
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean value) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        permissionRequestPending = false;
                    }
                });
    }

    /**
     * 打开设置
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        // Opens this app's details page in system settings. The result comes back to
        // onActivityResult with request code 0.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        permissionRequestPending = false;
        startActivityForResult(intent, 0);
    }

    /**
     * 退出
     */
    private void onExitClicked(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void setDismissListener(int type) {
        if (type == 0 || type == 1 || type == 2) {
            loadingProgress.setOnDismissListener((dialog) -> {
                postRefreshAndFinish(dialog);
            });
        }
    }

    /**
     * Sends ACTION_REFRESH to the tag the caller passed in as the "TAG" extra, so the caller can
     * reload, then closes this screen.
     */
    private void postRefreshAndFinish(DialogInterface dialog) {
        RxBusPostInfo info = new RxBusPostInfo();
        info.tag = callerTag;
        info.action = "ACTION_REFRESH";

        RxBus.get().post(info);
        finish();
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void showLoadingProgress() {
        // A new non-cancellable dialog is made only if none is showing, so repeated calls don't
        // stack dialogs.
        if (loadingProgress == null || !loadingProgress.isShowing()) {
            loadingProgress = new LoadingProgress(this);
            loadingProgress.setCancellable(false);
            loadingProgress.show();
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    public void showProgressLayoutEmpty(String text, ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(text, onRetryListen);
    }

    @Override
    public void showProgressLayoutError(Throwable e, ProgressLayout.OnRetryListen onRetryListen) {
        showError(e, onRetryListen);
    }

    @Override
    public void showProgressLayoutError(String text, ProgressLayout.OnRetryListen onRetryListen) {
        // Both the error-text variant and the empty variant show the base class's empty state with
        // the given text.
        super.showEmpty(text, onRetryListen);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(onRetryListen);
    }

    @Override
    public void showError(String errorMsg) {
        // Errors and warnings both appear as short error snackbars anchored on the day field.
        SnackBarUtils.errorShort(dayCountEdit, errorMsg);
    }

    @Override
    public void showWarning(String errorMsg) {
        SnackBarUtils.errorShort(dayCountEdit, errorMsg);
    }

}
