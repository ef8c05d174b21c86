/*
 * Lets the user create a new inspection point or edit an existing one. onCreate inflates the
 * layout and runs initView, which binds the views, before initData, which writes into them.
 * initData picks the mode from the intent: a "data" extra means edit mode, while "AREA_DATA" and
 * "QR_CODE" build a new point. It then calls loadTypes, which adds one checkable chip per point
 * type. pointInfo is the shared state: an ACTION_SELECT area event rewrites its area fields, and
 * submit reads its id and area id to choose between add and update.
 */
package com.syrorix.patrol.view.activity.point;

import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.PointDTO;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.view.activity.quyu.AreaListActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;


/**
 * 新增/修改点位
 */
public class AddPointActivity extends AppBaseActivity {
    public TextView textView1;
    public EditText editText2;
    public EditText editText3;
    /**
     * The point being edited. For a new point, initData creates it holding only the area id and
     * name, so its id stays empty and submit sends an add request.
     */
    public PointInfo pointInfo;
    public AreaInfo areaInfo;
    public MaterialButton delButton;
    /**
     * Taken from the existing point in edit mode or from the "QR_CODE" extra in create mode.
     * submit sends it only when adding.
     */
    public String qrCode;
    public TextView qrCodeView;
    public ChipGroup chipGroup;


    /**
     * Called only from the positive button of the dialog in delete. It sends the delete request
     * for the current point's id, passing true to subSubscribe where submit passes false.
     */
    private void confirmDelete(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .deletePoints(pointInfo.getId()), true);
    }

    /**
     * Builds one compact checkable chip per point type. The PointTypeInfo is stored as the tag so
     * submit can read the type id back from each checked chip. The chip is pre-checked when
     * pointInfo's type list contains this type, which relies on PointTypeInfo equality.
     */
    private void addChip(final PointTypeInfo typeInfo) {
        Chip chip = new Chip(this);
        chip.setText(typeInfo.getName());
        chip.setEnsureMinTouchTargetSize(false);
        chip.setTag(typeInfo);
        chip.setPadding(0, 0, 0, 0);
        chip.setTextEndPadding(DensityUtils.dp2px(this, 4));
        chip.setLayoutParams(new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 24)));
        chip.setTextSize(12);
        chip.setTextColor(ContextCompat.getColorStateList(this, R.color.patrol_chip_textcolor));
        chip.setCheckedIconVisible(false);
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(R.color.patrol_chip_background);

        chip.setChipStrokeColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setChipStrokeWidth(2);

        chip.setRippleColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setCheckable(true);

        // The chip is added to the group before check is called, so it is already a child of the
        // group when checked by id.
        chipGroup.addView(chip);

        if (pointInfo.getTypes().contains(typeInfo)) {
            chipGroup.check(chip.getId());
        }

    }


    private void onDelClick(View view) {
        delete();
    }

    /**
     * Opens the area list. An area delivered back as an ACTION_SELECT event is applied by the
     * subscription set up in onCreate.
     */
    private void onAreaClick(View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;

        startActivityEx(AreaListActivity.class);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * The double-click guard drops rapid repeat taps. Only the positive button deletes; the
     * negative button has a null listener and just closes the dialog.
     */
    private void delete() {
        if (DoubleClickUtils.isDoubleClick())
            return;
        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> confirmDelete(dialog, which))
                .setNegativeButton("否", null)
                .show();
    }


    /**
     * Fetches the point types for organizationId on the io scheduler and handles results on the
     * main thread. The loading indicator is shown on subscribe and dismissed on complete or error.
     */
    private void loadTypes() {
        RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .pointTypes(organizationId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PointTypeInfo>>>() {
                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // An error with an empty message gets a generic text; otherwise
                        // ExceptionHandler turns the throwable into the shown message.
                        if (TextUtils.isEmpty(e.getMessage()))
                            showError("未知错误");
                        else
                            showError(ExceptionHandler.handle(e));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PointTypeInfo>> data) {
                        // Only ret 200 adds chips, one per returned type in list order. Any other
                        // code shows a prompt to add point types first and leaves the group empty,
                        // so submit will then fail its type check.
                        if (data.getRet() == 200) {
                            Stream
                                    .of(data.getData())
                                    .forEach(AddPointActivity.this::addChip);
                        } else
                            showError("请先添加巡检类型");
                    }
                });
    }


    /**
     * Checks run in a fixed order: name, area, address, then at least one type. The first failure
     * shows its message and stops. Inputs are trimmed first, so a name of "  " becomes "" and is
     * rejected.
     */
    private void submit() {
        if (DoubleClickUtils.isDoubleClick())
            return;

        PointDTO dto = new PointDTO();
        dto.setName(editText2.getText().toString().trim());
        dto.setAddress(editText3.getText().toString().trim());
        dto.setAreaId(pointInfo.getAreaId());
        dto.setId(pointInfo.getId());
        if (TextUtils.isEmpty(dto.getName())) {
            showError("请输入点位名称");
            return;
        }
        if (TextUtils.isEmpty(dto.getAreaId())) {
            showError("请选择区域");
            return;
        }
        if (TextUtils.isEmpty(dto.getAddress())) {
            showError("请输入点位地址");
            return;
        }

        // Collects the id of every checked chip that has a tag, in child order. For example, if
        // chips A, B and C exist and A and C are checked, typeIds becomes [A's id, C's id].
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            Chip chip = (Chip) chipGroup.getChildAt(i);
            if (chip.getTag() != null && chip.isChecked()) {
                dto.getTypeIds().add(((PointTypeInfo) chip.getTag()).getId());
            }
        }

        if (dto.getTypeIds().size() == 0) {
            showError("请选择类型");
            return;
        }

        dto.setDepartmentId(deptId);
        dto.setOrganizationId(organizationId);


        // An empty id means the point is not yet stored. It is then added with the QR code and
        // creator set; otherwise it is updated with the modifier set.
        if (TextUtils.isEmpty(dto.getId())) {
            dto.setQrCode(qrCode);
            dto.setCreateBy(userId);
            subSubscribe(RetrofitClient
                    .getInstance()
                    .create(PatrolApiService.class)
                    .addPoints(dto), false);
        } else {
            dto.setModifyBy(userId);
            subSubscribe(RetrofitClient
                    .getInstance()
                    .create(PatrolApiService.class)
                    .updatePoints(dto), false);
        }
    }

    /**
     * With an empty action it returns pointInfo unchanged. Otherwise it sets the point's id to the
     * action string and returns whatever setId returns.
     */
    @Override
    public Object getRxBusData(String action) {
        if (TextUtils.isEmpty(action))
            return pointInfo;

        return pointInfo.setId(action);
    }

    @Override
    public void initData() {
        super.initData();
        areaInfo = (AreaInfo) getIntent().getSerializableExtra("AREA_DATA");
        // A non-null "data" extra selects edit mode. Edit mode shows the stored area name, name
        // and address, the delete button, and the readable QR text.
        pointInfo = (PointInfo) getIntent().getSerializableExtra("data");
        if (pointInfo != null) {
            setTitle("修改点位");
            textView1.setText(pointInfo.getAreaName());
            editText2.setText(pointInfo.getName());
            editText3.setText(pointInfo.getAddress());
            delButton.setVisibility(View.VISIBLE);
            this.qrCode = pointInfo.getQrCode();
            qrCodeView.setText(String.format("二维码： %s", pointInfo.getUnencryptedQrCode()));
            qrCodeView.setVisibility(View.VISIBLE);
        } else {
            // Create mode needs the "AREA_DATA" extra, because its name and id are read here. The
            // area is copied into pointInfo so that submit's area check passes.
            setTitle("新增点位");
            textView1.setText(areaInfo.getName());
            delButton.setVisibility(View.GONE);
            if (pointInfo == null) {
                pointInfo = new PointInfo();
            }
            pointInfo.setAreaId(areaInfo.getId());
            pointInfo.setAreaName(areaInfo.getName());


            this.qrCode = getIntent().getStringExtra("QR_CODE");
            qrCodeView.setVisibility(View.GONE);
        }
        // Types are loaded after pointInfo is set, because addChip reads pointInfo's types to
        // pre-check chips.
        loadTypes();
    }

    @Override
    public void initView() {
        qrCodeView = findViewById(R.id.qrCode);
        chipGroup = findViewById(R.id.chipGroup);
        textView1 = findViewById(R.id.textView1);
        editText2 = findViewById(R.id.editText2);
        editText3 = findViewById(R.id.editText3);
        delButton = findViewById(R.id.delButton);
        delButton.setOnClickListener(this::onDelClick);
        textView1.setOnClickListener(this::onAreaClick);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
    }

    /**
     * setContentView, initView and initData must run in this order, since initData fills views
     * that initView looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_pick_point);
        initView();
        initData();
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo value) {
                        try {
                            // Only events whose tag equals this activity's TAG, ignoring case, are
                            // handled. An ACTION_SELECT event carrying an AreaInfo replaces the
                            // point's area and the label. Exceptions are caught inside onNext and
                            // printed instead of being thrown from it.
                            if (TAG.equalsIgnoreCase(value.tag)) {

                                if ("ACTION_SELECT".equalsIgnoreCase(value.action)) {
                                    if (value.getData() instanceof AreaInfo) {
                                        AreaInfo areaInfo = (AreaInfo) value.getData();

                                        pointInfo.setAreaId(areaInfo.getId());
                                        pointInfo.setAreaName(areaInfo.getName());

                                        textView1.setText(areaInfo.getName());
                                    }
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Error snackbars are anchored to the name field.
     */
    @Override
    public void showError(String errorMsg) {
        SnackBarUtils.errorShort(editText2, errorMsg);
    }

}
