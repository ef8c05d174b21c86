/*
 * Screen for writing a new daily report or editing one passed in as the "data" extra. The user
 * picks the report type from three chips and the work day from a date picker, which is limited to
 * today and the six days before when a date is already shown. The chip listener keeps dailyInfo's
 * type code and name in step, and the save button hands the activity, dailyInfo and the stored
 * user id to the presenter. The presenter drives the loading dialog through the DailyView methods,
 * and setDismissListener decides what follows its dismissal: a prompt to write another report, or
 * a refresh event and closing. When the user goes on or opens the list, dailyInfo is replaced by a
 * new record that keeps the checked type.
 */
package com.syrorix.pms.view.activity.pms;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.base.activity.ProgressActivity;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.pms.DailyInfo;
import com.syrorix.pms.core.util.DialogUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;
import com.syrorix.util.VibrateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.DailyView;
import io.reactivex.disposables.Disposable;
import unnamed.DailyPresenter;
import unnamed.DailyPresenterImpl;

public class DailyActivity extends ProgressActivity implements View.OnClickListener,DailyView,DialogUtil.OnClickListener {

    public ChipGroup typeChipGroup;
    public TextView dateView;
    public EditText remarkView;
    public FloatingActionButton fab;

    /**
     * Read from shared preferences under "user_id" with an empty default and passed to saveDaily.
     */
    public String userId = "";
    /**
     * Record being written; created new when no record is passed in, and replaced again when the
     * user continues or opens the list.
     */
    public DailyInfo dailyInfo = null;

    public DailyPresenter presenter = null;

    /**
     * Current loading dialog, or null once dismissed or done; setDismissListener needs it set.
     */
    public LoadingProgress loadingDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_activity_daily);

        initView();

        // initView must come first because initData fills the views it looks up.
        initData();
    }

    @Override
    public void initView() {
        typeChipGroup = findViewById(R.id.chipGroup);
        dateView = findViewById(R.id.textView);
        remarkView = findViewById(R.id.editText);
        fab = findViewById(R.id.fab);

        dateView.setOnClickListener(this);
        fab.setOnClickListener(this);
    }

    @Override
    public void initData() {
        dailyInfo = (DailyInfo)getIntent().getSerializableExtra("data");
        // Without a record in the intent a new report is started; otherwise the given record is
        // shown for editing.
        if(dailyInfo == null){
            dailyInfo = new DailyInfo();

            setSwipeBackEnable(false);
            setDisplayHomeAsUpEnabled(true);
            setTitle("日报");

            userId = SharedPreferenceUtils.get(this,"user_id","");
        }
        else {
            setSwipeBackEnable(false);
            setDisplayHomeAsUpEnabled(true);
            setTitle("修改日报");
            dateView.setText(DateFormat.format("yyyy-MM-dd", dailyInfo.getWorkDay()));
            remarkView.setText(dailyInfo.getRemark());

            // records older than one week (604800000 ms) are read-only
            if(new Date().getTime() - dailyInfo.getWorkDay().getTime() > 604800000L) {
                SnackBarUtils.infoLong(fab, "超过一星期的记录不允许修改");
                dateView.setEnabled(false);
                remarkView.setEnabled(false);
                fab.hide();
            }
        }
        presenter = new DailyPresenterImpl(this);
        addTypeChip("类型1",0);
        addTypeChip("类型2",1);
        addTypeChip("类型3",2);
        // The listener is attached after the chips are added, so checking the record's saved type
        // in addTypeChip neither vibrates nor rewrites the type.
        typeChipGroup.setOnCheckedChangeListener((chipGroup, i) -> onTypeChecked(chipGroup, i));

        // Read for both new and edited reports, so userId is set in either branch.
        userId = SharedPreferenceUtils.get(this,"user_id","");
    }

    /**
     * Chip ids 0 to 2 double as type codes; the chip whose id equals the record's type code starts
     * checked, and a code outside 0 to 2 leaves none checked.
     */
    public final void addTypeChip(String type,int id){
        Chip chip = createTypeChip(type,id);
        typeChipGroup.addView(chip);
        if(id == dailyInfo.getTypeCode()) {
            typeChipGroup.check(id);
        }
    }

    /**
     * Builds a checkable chip 28 dp high with the given id and text; the checked icon is hidden,
     * so only the colour states show the selection.
     */
    public final Chip createTypeChip(String text,int id){
        Chip chip = new Chip(this);
        ChipGroup.LayoutParams params = new ChipGroup.LayoutParams(
                ChipGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(this, 28));
        chip.setLayoutParams(params);
        chip.setId(id);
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

    private void onTypeChecked(ChipGroup chipGroup,int id) {
        // Any change of the checked chip, unchecking included, vibrates and updates the type.
        VibrateUtils.vibrate(this,100);
        applyType(id);
    }

    private void applyType(int id) {
        // View.NO_ID arrives when no chip is checked, and the record then gets code -1 and an
        // empty name. Example: checking chip 1 gives code 1, with that chip's text as the name.
        if(id == View.NO_ID) {
            dailyInfo.setTypeCode(-1);
            dailyInfo.setTypeName("");
        } else {
            dailyInfo.setTypeCode(id);
            dailyInfo.setTypeName(((Chip)typeChipGroup.findViewById(id)).getText().toString());
        }
    }

    @Override
    public void onClick(View view) {
        // Focus moves to the tapped view and the keyboard closes before either action runs.
        view.requestFocus();
        KeyBoardUtils.closeKeyboard(this, view);

        int id = view.getId();
        if (id == R.id.textView) {
            // A tap that DoubleClickUtils reports as a double click is dropped, here and in the
            // other guarded handlers.
            if(DoubleClickUtils.isDoubleClick(500)){
                return;
            }
            showDatePicker(dateView.getText().toString());
        } else if (id == R.id.fab) {
            if(DoubleClickUtils.isDoubleClick(500)){
                return;
            }
            // Saving is left to the presenter, which receives the activity, the record and the
            // user id.
            presenter.saveDaily(this, dailyInfo, userId);
        }
    }

    /**
     * With a date shown, the picker starts on it and allows only the days from six before today up
     * to today: if today is the 10th, days 4 through 10 can be picked. An empty date leaves the
     * picker unbounded at its default day. A date that fails to parse is caught, and no dialog
     * opens.
     */
    public final void showDatePicker(String initDate){
        try {
            DatePicker datePicker = new DatePicker(this);
            if(!TextUtils.isEmpty(initDate)){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date date = sdf.parse(initDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
                calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                datePicker.setMaxDate(calendar.getTimeInMillis());

                // Six days back from today's midnight gives a seven-day window that includes
                // today.
                calendar.add(Calendar.DAY_OF_MONTH,-6);
                datePicker.setMinDate(calendar.getTimeInMillis());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(datePicker);
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", (dialog, which) -> onDateSet(datePicker,dialog,which));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDateSet(DatePicker datePicker,DialogInterface dialog,int which) {
        if(DoubleClickUtils.isDoubleClick(500)){
            return;
        }
        // The picker's month is zero-based, hence the +1. Values are not zero-padded, so the fifth
        // of March is written with "-3-5", and SimpleDateFormat still parses it when the picker
        // reopens because the dashes separate the fields.
        dateView.setText(String.format(Locale.CHINA, "%d-%d-%d",
                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
    }

    private void openDailyList(){
        if(DoubleClickUtils.isDoubleClick(500)){
            return;
        }
        // The record is reset before the list opens, so returning to this screen starts a new
        // report of the type still checked.
        dailyInfo = new DailyInfo();
        applyType(typeChipGroup.getCheckedChipId());
        Intent intent = new Intent();
        intent.setClass(this, DailyListActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The history menu appears only for a record without an id, that is a new report;
        // TextUtils treats a null id as empty.
        if(TextUtils.isEmpty(dailyInfo.getId())){
            getMenuInflater().inflate(R.menu.pms_menu_home, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(DoubleClickUtils.isDoubleClick(500)){
            // A guarded tap returns false, leaving the item unhandled.
            return false;
        }
        if(item.getItemId() == R.id.action_history) {
            Intent intent = new Intent();
            intent.setClass(this, DailyListActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showLoadingProgress() {
        // A new dialog is made only when none is showing, so repeated calls keep a single dialog,
        // and the user cannot cancel it.
        if(loadingDialog == null || !loadingDialog.isShowing()){
            loadingDialog = new LoadingProgress(this);
            loadingDialog.setCancellable(false);
            loadingDialog.show();
        }
    }

    @Override
    public void loadingProgressDismiss() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showLoadingProgress builds a
        // new one.
        loadingDialog = null;
    }

    @Override
    public void loadingProgressDone() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.done();
        }
        loadingDialog = null;
    }

    @Override
    public void markDisposable(Disposable disposable) {
        super.markDisposable(disposable);
    }

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(fab, msg);
    }

    @Override
    public void showWarning(String msg) {
        SnackBarUtils.warningShort(fab, msg);
    }

    @Override
    public void setDismissListener(int type) {
        // Must be called while loadingDialog is set. Type 0 leads to the continue prompt, type 1
        // to a refresh and close, and other values add no listener.
        switch (type) {
            case 0:{
                loadingDialog.setOnDismissListener(dialog -> showContinueDialog(dialog));
                break;
            }
            case 1:{
                loadingDialog.setOnDismissListener(dialog -> onSavedDismiss(dialog));
                break;
            }
        }
    }

    private void showContinueDialog(DialogInterface dialog){
        // The form is reset to today's date and an empty remark before the prompt, whichever
        // answer follows.
        dateView.setText(DateFormat.format("yyyy-MM-dd",new Date()));
        remarkView.setText("");
        DialogUtil.create(this)
                .setTitle("提示", DialogUtil.DialogTitleType.INFO)
                .setMessage("继续填写日报")
                .setButton1("否", () -> openDailyList())
                .setButton2("是", () -> resetDailyInfo())
                .setCancelable(false)
                .show();
    }

    /**
     * Choosing yes starts a new record but keeps the checked chip's type, so the next report
     * reuses it.
     */
    private void resetDailyInfo() {
        if(DoubleClickUtils.isDoubleClick(500)){
            return;
        }
        dailyInfo = new DailyInfo();
        applyType(typeChipGroup.getCheckedChipId());
    }

    private void onSavedDismiss(DialogInterface dialog){
        RxBus.get().post("REFRESH_COST_LIST");
        finish();
    }

    @Override
    public void onClick() {
        finish();
    }
}
