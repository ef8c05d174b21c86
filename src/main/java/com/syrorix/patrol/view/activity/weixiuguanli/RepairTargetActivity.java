/*
 * Creates, edits or deletes one repair item made of a name and a set of repair types. onCreate
 * runs initView and then initData, which reads the optional "data" extra and then calls loadTypes.
 * loadTypes turns each server-supplied repair type into a checkable chip and pre-checks the chips
 * already on the item. submit compares the checked chips with the item's original types and sends
 * only the changes through an add or update call. delete asks for confirmation before calling the
 * delete endpoint.
 */
package com.syrorix.patrol.view.activity.weixiuguanli;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.RepairTargetInfo;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
 * 维修项
 * */

public class RepairTargetActivity extends AppBaseActivity {
    public EditText editText1;
    public ChipGroup chipGroup;
    /**
     * Item being edited. initData replaces a missing extra with a fresh instance, so it is
     * non-null once initData has run; an empty id marks a new item.
     */
    public RepairTargetInfo targetInfo;
    public MaterialButton delButton;

    /**
     * Reached only from the dialog's positive button. It relies on the delete button being hidden
     * for new items, whose id would be empty.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).deleteRepairTarget(targetInfo.getId()), true);
    }

    /**
     * Builds one chip whose tag holds the RepairType, so submit can read the type back from each
     * checked chip.
     */
    private void addChip(RepairType type) {
        Chip chip = new Chip(this);
        chip.setText(type.getName());
        chip.setTag(type);
        chip.setLayoutParams(new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 36)));
        chip.setTextSize(12);
        chip.setTextColor(ContextCompat.getColorStateList(this, R.color.patrol_chip_textcolor));
        chip.setCheckedIconVisible(false);
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(R.color.patrol_chip_background);
        chip.setChipStrokeColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setChipStrokeWidth(2);
        chip.setRippleColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip.setCheckable(true);
        chip.setChipStartPadding(0);
        chip.setChipEndPadding(0);
        chipGroup.addView(chip);
        // This runs after addView so that the chip already carries the id ChipGroup assigns on
        // insertion. Pre-checking depends on how RepairType equality makes contains match.
        if (targetInfo.getTypes().contains(type))
            chipGroup.check(chip.getId());
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    private void delete() {
        if (DoubleClickUtils.isDoubleClick())
            return;

        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> onDeleteConfirmed(dialog, which))
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * Called once from initData, so it adds chips without clearing old ones; a second call would
     * duplicate them. The progress indicator opens in onSubscribe and closes on either completion
     * or error.
     */
    private void loadTypes() {
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .repairTypes(organizationId, 1, -1)
                .subscribeOn(Schedulers.io())//被观察者执行于io线程
                .observeOn(AndroidSchedulers.mainThread())//观察者执行于主线程
                .subscribe(new Observer<Result<ArrayList<RepairType>>>() {
                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadingProgressDismiss();
                        // A throwable with no message gets a fixed fallback text instead of going
                        // through ExceptionHandler.
                        if (TextUtils.isEmpty(throwable.getMessage())) {
                            showError("未知错误");
                            return;
                        }
                        showError(ExceptionHandler.handle(throwable));
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        markDisposable(disposable);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<RepairType>> result) {
                        // Only ret 200 counts as success; any other code shows the server's
                        // message and adds no chips.
                        if (result.getRet() == 200) {
                            for (RepairType type : result.getData()) {
                                addChip(type);
                            }
                        } else {
                            showError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends a delta instead of the full selection. If the original types are {A, B} and the
     * checked chips are {B, C}, then C is sent with action "a", A with "d", and B is left out as
     * unchanged.
     */
    private void submit() {
        if (DoubleClickUtils.isDoubleClick())
            return;

        RepairTargetInfo newInfo = new RepairTargetInfo();
        newInfo.setId(targetInfo.getId());
        newInfo.setName(editText1.getText().toString().trim());
        newInfo.setOrganizationId(organizationId);

        if (TextUtils.isEmpty(newInfo.getName())) {
            showError("请输入维修项名称");
            return;
        }

        final ArrayList<RepairType> types = new ArrayList<>();

        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            // The cast assumes every child of chipGroup is a Chip created by addChip.
            Chip child = (Chip) chipGroup.getChildAt(i);
            if (child.isChecked())
                types.add((RepairType) child.getTag());
        }

        //获得新增的维修类型
        for (RepairType type : types) {
            // Types with an empty id are skipped in both loops, so they never reach the request.
            if ((!TextUtils.isEmpty(type.getId())) && (!targetInfo.getTypes().contains(type)))
                newInfo.getTypes().add(type.setAction("a"));
        }

        //获得删除的维修类型
        for (RepairType type : targetInfo.getTypes()) {
            if ((!TextUtils.isEmpty(type.getId())) && (!types.contains(type)))
                newInfo.getTypes().add(type.setAction("d"));
        }

        // An empty id means create mode, which sets createBy; otherwise the update call sets
        // modifyBy.
        if (TextUtils.isEmpty(newInfo.getId())) {
            newInfo.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addRepairTarget(newInfo), false);
        } else {
            newInfo.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updateRepairTarget(newInfo), false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        targetInfo = (RepairTargetInfo) getIntent().getSerializableExtra("data");
        if (targetInfo == null) {
            targetInfo = new RepairTargetInfo();
            setTitle("新增维修项");
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改维修项");
            delButton.setVisibility(View.VISIBLE);
            editText1.setText(targetInfo.getName());
        }
        // This must follow the targetInfo assignment, because addChip reads targetInfo.getTypes()
        // to decide which chips to check.
        loadTypes();
    }

    @Override
    public void initView() {
        editText1 = findViewById(R.id.editText1);
        chipGroup = findViewById(R.id.chipGroup);
        delButton = findViewById(R.id.delButton);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        delButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_target);
        // initView must run first, because initData writes to delButton and editText1 and addChip
        // needs chipGroup.
        initView();
        initData();
    }

    @Override
    public void showError(String text) {
        // The snackbar is anchored to editText1, so errors can only be shown after initView has
        // assigned it.
        SnackBarUtils.errorShort(editText1, text);
    }
}
