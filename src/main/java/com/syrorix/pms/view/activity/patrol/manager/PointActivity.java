/*
 * Edits one patrol point, or creates one when no point with an id arrives in the "data" extra, and
 * sends it to SchoolApiService for add, update or delete. The pointInfo object is the model shared
 * by every step: initData fills the form from it, RxBus ACTION_SELECT events write the chosen area
 * and target list back into it, and submit copies the form into it before building the request
 * DTO. A QR scan fills the code field after the server time is fetched. Views must be bound before
 * initData runs, and a permission request starts on resume unless one is still pending.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import com.syrorix.pms.R;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.PreferencesInfo;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.AreaInfo;
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.model.patrol.PointInfoDTO;
import com.syrorix.pms.core.model.patrol.TargetInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.annimon.stream.Stream;
import io.reactivex.Observer;

public class PointActivity extends SchoolBaseActivity {

    public EditText nameInput;
    public EditText remarkInput;
    public EditText addressInput;
    public EditText qrCodeInput;
    public TextView areaNameView;
    public TextView targetCountView;
    public TextView addTargetButton;
    public RecyclerView targetRecycler;

    /**
     * Model shared by the form, the RxBus handler and submit; after initData it is never null and
     * its target list is never null.
     */
    public PointInfo pointInfo;
    public MaterialButton deleteButton;
    /**
     * True while a permission request or its denial dialog is outstanding; set by
     * requestPermissions, cleared on grant, on error or when the settings button is pressed, and
     * read by onResume.
     */
    private boolean permissionPending;


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        pointInfo = (PointInfo) intent.getSerializableExtra("data");

        // Edit mode applies only to a point with a non-empty id; a point passed without an id is
        // replaced by a new one, so any area or targets it carried are not kept.
        if (null != pointInfo && !TextUtils.isEmpty(pointInfo.getId())) {
            setTitle("修改巡检点");

            nameInput.setText(pointInfo.getName());
            // Each setSelection puts the cursor after the loaded text.
            nameInput.setSelection(nameInput.length());

            remarkInput.setText(pointInfo.getRemark());
            remarkInput.setSelection(remarkInput.length());

            addressInput.setText(pointInfo.getAddress());
            addressInput.setSelection(addressInput.length());

            qrCodeInput.setText(pointInfo.getQrCode());
            qrCodeInput.setSelection(qrCodeInput.length());

            areaNameView.setText(pointInfo.getAreaName());

            // Deletion is reachable from the form only in edit mode, where the point has an id to
            // send.
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            pointInfo = new PointInfo();
            pointInfo.setSchoolId(schoolId);
            setTitle("新增巡检点");
            deleteButton.setVisibility(View.GONE);
        }
        // The count label, the adapter and submit all read this list, so it must be non-null
        // before the adapter is built; a new point starts with a count of 0.
        if (pointInfo.getTargets() == null) {
            pointInfo.setTargets(new ArrayList<>());
        }
        targetCountView.setText(String.format(Locale.CHINA, "检查项(%d)", pointInfo.getTargets().size()));

        // The adapter is built over pointInfo's own target list, and the count label is read from
        // that list rather than from the adapter.
        mAdapter = new CommonRVAdapter<TargetInfo>(this, pointInfo.getTargets(), R.layout.patrol_fragment_point_list_target_item) {


            private void onDeleteTarget(CommonRVViewHolder holder, View v) {
                targetRecycler.requestFocus();
                // The holder's current adapter position is used rather than the position bound in
                // convert, so the right row is removed even after earlier removals have shifted
                // the rows.
                mAdapter.remove(holder.getAdapterPosition());
                targetCountView.setText(String.format(Locale.CHINA, "检查项(%d)", pointInfo.getTargets().size())); //提示文字改变
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, TargetInfo item) {
                holder.setText(R.id.name, item.getName());
                holder.setOnClickListener(R.id.delImg, v -> {
                    onDeleteTarget(holder, v);

                });

            }
        };

        targetRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Divider of size 1, inset on both sides by 16dp converted to pixels, and also drawn under
        // the last row.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(this, 16.0F), DensityUtils.dp2px(this, 16.0F))
                .showLastDivider().build();
        targetRecycler.addItemDecoration(itemDecoration);
        targetRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initView() {
        super.initView();
        // The generic ids map as follows: editText1 to editText4 are name, remark, address and QR
        // code, and textView1 shows the area name.
        nameInput = findViewById(R.id.editText1);
        remarkInput = findViewById(R.id.editText2);
        addressInput = findViewById(R.id.editText3);
        qrCodeInput = findViewById(R.id.editText4);
        areaNameView = findViewById(R.id.textView1);
        targetCountView = findViewById(R.id.targetTv);
        addTargetButton = findViewById(R.id.addTarget);
        targetRecycler = findViewById(R.id.recyclerView);

        // Tapping the area name opens the area picker; its choice arrives through the RxBus
        // subscription in onCreate, not through onActivityResult.
        areaNameView.setOnClickListener(this::onNavigateBackClicked);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        findViewById(R.id.imageView).setOnClickListener(this::startScan);
        deleteButton = findViewById(R.id.delButton);
        deleteButton.setOnClickListener(this::onDeleteClick);
        // Tapping the count label collapses or expands the target list.
        targetCountView.setOnClickListener(this::toggleTargetList);
        addTargetButton.setOnClickListener(this::openTargetList);
    }

    public final void confirmDelete() {
        // Returns early when DoubleClickUtils reports a repeated tap, so a quick second tap opens
        // no second dialog.
        if (DoubleClickUtils.isDoubleClick()) return;
        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", this::deletePoint2)
                .setNegativeButton("否", null).show();


    }

    private void deletePoint2(DialogInterface dialogInterface, int i) {
        SchoolApiService apiService = RetrofitClient.getInstance().create(SchoolApiService.class);
        subSubscribe(apiService.deletePoint(pointInfo.getId()), true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_point);
        // initView must run before initData, because initData writes into the views that initView
        // looks up; the other order would hit null fields.
        initView();
        initData();

        // Receives the selections made in the area and target pickers; the subscription's
        // disposable goes to markDisposable, and events are handled on the main thread because
        // they update views.
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        // Any exception while handling an event is printed and that event dropped,
                        // so later events are still received.
                        try {
                            // Only events whose tag equals this activity's TAG, the value passed
                            // to both pickers, with action ACTION_SELECT and non-null data are
                            // handled; the data's type decides whether the area or the targets
                            // change.
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag) && "ACTION_SELECT".equalsIgnoreCase(rxBusPostInfo.action) && rxBusPostInfo.getData() != null) {
                                if (rxBusPostInfo.getData() instanceof AreaInfo) {
                                    AreaInfo areaInfo = (AreaInfo) rxBusPostInfo.getData();
                                    pointInfo.setAreaId(areaInfo.getId());
                                    pointInfo.setAreaName(areaInfo.getName());
                                    areaNameView.setText(areaInfo.getName());
                                } else if (rxBusPostInfo.getData() instanceof ArraySet) {
                                    // A target selection replaces the whole list: it is cleared,
                                    // each selected TargetInfo is added, and the label is
                                    // refreshed from pointInfo's list, so picking three targets
                                    // after having five shows three.
                                    mAdapter.clear();
                                    Stream.of((ArraySet<TargetInfo>) rxBusPostInfo.getData()).forEach(mAdapter::add);
                                    targetCountView.setText(String.format(getString(R.string.school_patrol_target_d), pointInfo.getTargets().size()));
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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

    //点击跟换巡检区域
    private void onNavigateBackClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent();
        intent.setClass(this, AreaListActivity.class);
        // This TAG extra is the same value the RxBus filter in onCreate compares against.
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    private void onDeleteClick(View view) {
        confirmDelete();
    }

    private void toggleTargetList(View view) {
        // GONE means collapsed: the arrow turns up and the height animates from 0 to the list's
        // height from AppUtil.getViewHeight; otherwise the arrow points right and the height
        // animates back to 0.
        if (targetRecycler.getVisibility() == View.GONE) {
            targetCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pms_ic_keyboard_arrow_up_black_24dp, 0, 0, 0);
            AppUtil.startHeightAnimation(targetRecycler, true, true, 0, AppUtil.getViewHeight(targetRecycler));
        } else {
            targetCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.pms_ic_keyboard_arrow_right_gray_24dp, 0, 0, 0);
            AppUtil.startHeightAnimation(targetRecycler, false, false, AppUtil.getViewHeight(targetRecycler), 0);
        }
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void openTargetList(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent();
        intent.setClass(this, TargetListActivity.class);
        // The whole point is sent, including its current targets, with TAG for the RxBus filter.
        intent.putExtra("data", pointInfo);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    private void startScan(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 10086 is the one onActivityResult checks to read the scanned value.
        startActivityForResult(intent, 10086);
    }

    public final void requestPermissions() {
        // Marked before the request so that a resume while the request is running does not start a
        // second one.
        permissionPending = true;
        new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::checkPermission).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request clears the flag so the next resume tries again.
                        permissionPending = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置权限
     *
     * @param result
     */
    private boolean checkPermission(Boolean result) throws Exception {
        // RxPermissions emits true here only when all four permissions are granted; on denial a
        // non-cancelable dialog offers settings or exit, and the flag stays set so resumes do not
        // re-request while it is open.
        if (!result) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("相关权限没有授权，请在设置中打开")
                    .setPositiveButton("设置", this::openAppSettings)
                    .setNegativeButton("退出", this::exitActivity).create();
            dialog.setCancelable(false);
            dialog.show();

        } else {
            permissionPending = false;
        }
        return result;
    }

    private void exitActivity(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void openAppSettings(DialogInterface dialogInterface, int i) {
        // Cleared before leaving, so the resume that follows the settings screen runs the request
        // again.
        permissionPending = false;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 0 is not matched in onActivityResult; the re-check happens in onResume
        // instead.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on resume unless a request or its denial dialog is still pending, including the
        // return from the settings screen. The denial dialog therefore reappears until the
        // permissions are granted or the user exits.
        if (!permissionPending) {
            requestPermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10086 is handled; a cancelled scan or the
        // return from settings does nothing here.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            final String encodeData = data.getStringExtra("ENCODE_DATA");
            // The server time is fetched first because AppUtil.getPointCode takes it together with
            // the scanned data to produce the point code.
            SchoolApiService apiService = RetrofitClient.getInstance().create(SchoolApiService.class);
            apiService
                    .serverTime()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<PreferencesInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            markDisposable(d);
                        }

                        @Override
                        public void onNext(Result<PreferencesInfo> result) {
                            // Ret 200 means success for both the server-time call and
                            // getPointCode; getPointCode's message is the code on success and the
                            // error text otherwise.
                            if (result.getRet() == 200) {
                                long serverTime = result.getData().getServerTime();

                                QrCodeInfo infoResult = AppUtil.getPointCode(encodeData, serverTime, PointActivity.this);
                                if (infoResult.getRet() == 200) {
                                    qrCodeInput.setText(infoResult.getMsg());
                                } else {
                                    showError(infoResult.getMsg());
                                }
                            } else {
                                showError("网络异常请稍后再试");
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            showError("网络异常请稍后再试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    @Override
    public Object getRxBusData(String action) {
        // Sets the point's id to the given string and returns what that setter returns.
        return pointInfo.setId(action);
    }

    public final void submit() {
        if (DoubleClickUtils.isDoubleClick()) return;

        String name = nameInput.getText().toString().trim();
        String remark = remarkInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String qrCode = qrCodeInput.getText().toString().trim();
        // Checks run in the order name, address, QR code, area, and only the first failure is
        // shown; remark may be empty.
        if (TextUtils.isEmpty(name)) {
            showError("请输入巡检点名称");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            showError("请输入巡检点地址");
            return;
        }
        if (TextUtils.isEmpty(qrCode)) {
            showError("请输入二维码编号");
            return;
        }

        if (TextUtils.isEmpty(pointInfo.getAreaId())) {
            showError("请选择区域");
            return;
        }
        // The trimmed values are stored on the model, and the DTO below copies from the model, not
        // from the inputs.
        pointInfo.setName(name)
                .setRemark(remark)
                .setAddress(address)
                .setQrCode(qrCode);
        SchoolApiService apiService = RetrofitClient.getInstance().create(SchoolApiService.class);
        PointInfoDTO commitModel = new PointInfoDTO();
        commitModel.setId(pointInfo.getId())
                .setAreaId(pointInfo.getAreaId())
                .setName(pointInfo.getName())
                .setRemark(pointInfo.getRemark())
                .setAddress(pointInfo.getAddress())
                .setQrCode(pointInfo.getQrCode())
                .setSchoolId(pointInfo.getSchoolId());
        // The request carries only target ids: a point whose targets have ids t1 and t2 sends [t1,
        // t2].
        commitModel.setTargets(new ArrayList<>());
        for (TargetInfo info : pointInfo.getTargets()) {
            commitModel.getTargets().add(info.getId());
        }
        // An empty id means a new point, added with createBy set to the current user; otherwise
        // the point is updated with modifyBy set.
        if (TextUtils.isEmpty(pointInfo.getId())) {
            pointInfo.setCreateBy(userId);
            commitModel.setCreateBy(pointInfo.getCreateBy());
            subSubscribe(apiService.addPoint(commitModel), false);
        } else {
            pointInfo.setModifyBy(userId);
            commitModel.setModifyBy(pointInfo.getModifyBy());
            subSubscribe(apiService.updatePoint(commitModel), false);
        }
    }

    @Override
    public void showError(String msg) {
        // Errors show as a short snackbar anchored on the name field.
        SnackBarUtils.errorShort(nameInput, msg);
    }
}
