/*
 * The "DATA" extra picks one of two modes. Without it the screen creates a report: delete is
 * hidden and tapping the point field launches the scanner. With it the point and remark are
 * prefilled and delete is shown. In both modes the repair types load into the spinner, and in edit
 * mode the saved type is reselected. The type and point lookups run on the io scheduler and answer
 * on the main thread, while add, update and delete go through the base class's subSubscribe.
 */
package com.syrorix.patrol.view.activity.shangbao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.annimon.stream.Stream;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RepairDTO;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports a repair at a point, or edits or withdraws a pending report ("DATA"). A new report takes
 * its point from a scanned point QR code; the type comes from the organization's repair types.
 */
public class RepairActivity extends AppBaseActivity {
    /**
     * Request code for the scanner; onActivityResult matches it and ignores other results.
     */
    public static final int SCAN_REQUEST = 10081;
    public TextView point;
    public Spinner type;
    public EditText remark;
    public RepairInfo repairInfo;
    public PointInfo pointInfo;
    public ArrayList<RepairType> types = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair);
        initView();
        initData();
    }

    @Override
    public void initView() {
        point = findViewById(R.id.point);
        type = findViewById(R.id.type);
        remark = findViewById(R.id.remark);
        findViewById(R.id.submit).setOnClickListener(v -> submit());
        // Asks for confirmation first. The button is hidden for a new report, so repairInfo is set
        // whenever it can be tapped.
        findViewById(R.id.delete).setOnClickListener(v -> new AlertDialog.Builder(this).setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> subSubscribe(RetrofitClient.getInstance()
                        .create(PatrolApiService.class).deleteRepair(repairInfo.getId()), true, repairInfo.getId()))
                .setNegativeButton("否", null).show());
    }

    @Override
    public void initData() {
        super.initData();
        // A null extra means a new report.
        repairInfo = (RepairInfo) getIntent().getSerializableExtra("DATA");
        if (repairInfo == null) {
            setTitle("上报");
            findViewById(R.id.delete).setVisibility(android.view.View.GONE);
            // Only a new report can choose its point, by scanning; an edited report has no
            // listener here and keeps its point.
            point.setOnClickListener(v -> {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                startActivityForResult(intent, SCAN_REQUEST);
            });
        } else {
            setTitle("修改上报");
            pointInfo = repairInfo.getPoint();
            // A report without a point shows empty text.
            point.setText(pointInfo == null ? "" : pointInfo.getName());
            remark.setText(repairInfo.getRemark());
        }
        // Types load in both modes; until they arrive, types stays empty and submit refuses with
        // the type message.
        RetrofitClient.getInstance().create(PatrolApiService.class).repairTypes(organizationId, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<RepairType>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Result<ArrayList<RepairType>> result) {
                        // A failed or empty reply leaves the spinner as it was and shows no
                        // message.
                        if (result.getRet() != 200 || result.getData() == null) {
                            return;
                        }
                        // The spinner's names are built from types in order, so position i in the
                        // spinner is types.get(i); submit relies on this.
                        types.clear();
                        types.addAll(result.getData());
                        type.setAdapter(new ArrayAdapter<>(RepairActivity.this, android.R.layout.simple_spinner_dropdown_item,
                                Stream.of(types).map(RepairType::getName).toList()));
                        if (repairInfo != null) {
                            // Matches by id; if the saved type is no longer listed, the spinner
                            // stays on its first entry.
                            for (int i = 0; i < types.size(); i++) {
                                if (types.get(i).getId().equals(repairInfo.getTypeId())) {
                                    type.setSelection(i);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled scan and a missing result intent.
        if (requestCode != SCAN_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        String qrCode = data.getStringExtra("ENCODE_DATA");
        if (TextUtils.isEmpty(qrCode)) {
            showError("请扫描点位二维码");
            return;
        }
        // The scanned text goes to the point lookup as it is, and only the first point in the
        // reply is used.
        RetrofitClient.getInstance().create(PatrolApiService.class).points(qrCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PointInfo>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Result<ArrayList<PointInfo>> result) {
                        // A code with no matching point keeps any point scanned before and only
                        // shows the message.
                        if (result.getRet() == 200 && result.getData() != null && !result.getData().isEmpty()) {
                            pointInfo = result.getData().get(0);
                            point.setText(pointInfo.getName());
                        } else {
                            showError("请扫描点位二维码");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void submit() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The point is checked before the types, so a missing point is reported first.
        if (pointInfo == null) {
            showError("请扫描点位二维码");
            return;
        }
        if (types.isEmpty()) {
            showError("请选择类型");
            return;
        }
        // Selecting the third name in the spinner picks types.get(2). Because types is not empty
        // here, the spinner has a valid selection.
        RepairDTO dto = new RepairDTO()
                .setPointId(pointInfo.getId())
                .setTypeId(types.get(type.getSelectedItemPosition()).getId())
                .setRemark(remark.getText().toString())
                .setOrganizationId(organizationId)
                .setDepartmentId(deptId);
        PatrolApiService api = RetrofitClient.getInstance().create(PatrolApiService.class);
        if (repairInfo == null) {
            // Only these setters differ between the modes: a new report gets createBy, and an
            // update gets the existing id and modifyBy.
            subSubscribe(api.addRepair(dto.setCreateBy(userId)), false);
        } else {
            subSubscribe(api.updateRepair(dto.setId(repairInfo.getId()).setModifyBy(userId)), false);
        }
    }
}
