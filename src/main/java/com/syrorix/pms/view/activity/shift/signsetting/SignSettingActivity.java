/*
 * Edits check-in rules: the late and early thresholds in minutes, the group of users the rules
 * apply to, and a link to the GPS address list. The late and early texts open a 0 to 60 minute
 * picker. Its choice is written back through setMinutes, which picks the field by which TextView
 * was passed. Picking users opens ShiftDeptTreeActivity with the current selection. The chosen set
 * comes back as an RxBus post handled in onCreate, which replaces selectedUsers and rewrites the
 * group label.
 */
package com.syrorix.pms.view.activity.shift.signsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.TreeInfoEx;
import com.syrorix.pms.core.view.NumberPickerDialog;
import com.syrorix.pms.view.activity.shift.ShiftDeptTreeActivity;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;
import com.annimon.stream.Stream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.annimon.stream.Collectors;
/**
 * 设置-打卡设置
 */
public class SignSettingActivity extends SchoolBaseActivity {

    public TextView lateText;
    public TextView earlyText;
    public TextView groupText;

    // 三种打卡方式
    public LinearLayout gpsSwitchLayout;
    public TextView gpsSwitchText;
    public LinearLayout wifiSwitchLayout;
    public TextView wifiSwitchText;
    public LinearLayout cameraSwitchLayout;
    public TextView cameraSwitchText;


    @Override
    public void initView() {
        lateText = findViewById(R.id.textView1);
        earlyText = findViewById(R.id.textView2);
        groupText = findViewById(R.id.textView3);
        gpsSwitchLayout = findViewById(R.id.gpsSwitchLy);
        wifiSwitchLayout = findViewById(R.id.wifiSwitchLy);
        cameraSwitchLayout = findViewById(R.id.cameraSwitchLy);
        gpsSwitchText = findViewById(R.id.gpsSwitchTv);
        wifiSwitchText = findViewById(R.id.wifiSwitchTv);
        cameraSwitchText = findViewById(R.id.cameraSwitchTv);

        lateText.setOnClickListener(this::onLateClick);
        earlyText.setOnClickListener(this::onEarlyClick);
        groupText.setOnClickListener(this::openUserSelect);
        gpsSwitchLayout.setOnClickListener(this::openAddressList);
    }


    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_sign_setting);
        initView();
        initData();

        // Posts are observed on the main thread, so onNext can update the label directly; the
        // subscription's Disposable is passed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        // Only posts carrying this activity's TAG, the "ACTION_SELECT" action and
                        // a Set payload are taken, and the Set's elements are treated as
                        // TreeInfoEx.
                        if (TAG.equals(rxBusPostInfo.getTag()) && "ACTION_SELECT".equals(rxBusPostInfo.getAction()) && rxBusPostInfo.getData() instanceof Set) {
                            selectedUsers.clear();
                            selectedUsers.addAll((Collection<? extends TreeInfoEx>) rxBusPostInfo.getData());
                            // Shows at most two names joined by commas, then a count suffix.
                            // Selecting A, B and C gives "A,B等3人", and a single user A gives
                            // "A等1人".
                            groupText.setText(Stream.of(selectedUsers).limit(2L).map(TreeInfoEx::getName).collect(Collectors.joining(",", "", String.format(Locale.CHINA, "等%d人", selectedUsers.size()))));
                        }
                    }
                });
    }

    private void onLateClick(View view) {
        // The current value is only the picker's starting point; the field changes later through
        // setMinutes.
        showMinutePicker(lateText, lateMinutes);
    }

    private void onEarlyClick(View view) {
        showMinutePicker(earlyText, earlyMinutes);
    }

    /**
     * Both start at 0 and change only through setMinutes.
     */
    public int lateMinutes;
    public int earlyMinutes;
    public ArrayList<TreeInfoEx> selectedUsers = new ArrayList<>();

    private void setMinutes(TextView textView, int minutes) {
        // Compares by identity to decide which threshold changes; any other TextView changes
        // nothing.
        if (textView == lateText) {
            lateMinutes = minutes;
            textView.setText(String.format(Locale.CHINA, "打卡晚%d分钟开始算迟到", minutes));
        } else if (textView == earlyText) {
            earlyMinutes = minutes;
            textView.setText(String.format(Locale.CHINA, "打卡早%d分钟开始算早退", minutes));
        }
    }

    private void showMinutePicker(TextView view, int initValue) {
        // A quick second tap is ignored, so only one picker opens.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The range is 0 to 60 minutes, and the picked value goes to setMinutes together with the
        // same view that opened the picker.
        NumberPickerDialog
                .newInstance(this, initValue, 0, 60)
                .setOnNumberSelectChangedListener(value -> setMinutes(view, value))
                .show();
    }

    private void openUserSelect(View view) {
        // Passes the current selection under the key "users"; the new selection comes back through
        // the RxBus subscription, not as an activity result.
        startActivityNoDoubleCLick(ShiftDeptTreeActivity.class, new EduExtra("users", selectedUsers));
    }

    private void openAddressList(View view) {
        startActivityNoDoubleCLick(SchoolAddressListActivity.class);
    }
}
