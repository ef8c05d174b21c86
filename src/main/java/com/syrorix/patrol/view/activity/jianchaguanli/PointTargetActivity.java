/*
 * Edits one patrol target, made of a name, a remark and a set of point types. With a
 * PointTargetInfo passed as the "data" extra, it fills the form for an update and shows the delete
 * button; without one, it starts from a new PointTargetInfo and hides delete. After the form is
 * set, loadTypes fetches the organization's point types, and addChip turns each type into a
 * checkable chip, pre-checking the types the target already has. submit reads the fields and the
 * checked chips into a PointTargetDTO and sends an add or an update depending on the id. delete
 * sends a removal after the user confirms it.
 */
package com.syrorix.patrol.view.activity.jianchaguanli;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syrorix.patrol.core.model.PointTargetDTO;
import com.syrorix.patrol.core.model.PointTargetInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;


public class PointTargetActivity extends AppBaseActivity {

    /**
     * Holds the target name and is also the anchor view for error snackbars.
     */
    public EditText editText1;
    public EditText editText2;
    public ChipGroup chipGroup;
    public MaterialButton delButton;
    /**
     * Target being edited; never null after initData, which replaces a missing extra with a new
     * instance, so addChip and submit read it without a null check.
     */
    public PointTargetInfo targetInfo;

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(editText1, msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_point_target);
        // initView must run first, because initData writes into editText1, editText2 and
        // delButton, which stay null until initView looks them up.
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // This is the same key the list screen uses when it opens an existing target; the extra is
        // absent when the screen is opened from the add button.
        targetInfo = (PointTargetInfo) getIntent().getSerializableExtra("data");
        if (targetInfo == null) {
            targetInfo = new PointTargetInfo();
            setTitle("新增巡检项目");
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改巡检项");
            delButton.setVisibility(View.VISIBLE);
            editText1.setText(targetInfo.getName());
            editText2.setText(targetInfo.getRemark());
        }
        // Types load only after targetInfo is set, because addChip compares each type with
        // targetInfo.getTypes() to decide whether to pre-check it.
        loadTypes();
    }

    @Override
    public void initView() {
        editText1 = findViewById(R.id.editText1);
        editText2 = findViewById(R.id.editText2);
        chipGroup = findViewById(R.id.chipGroup);
        delButton = findViewById(R.id.delButton);
        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        delButton.setOnClickListener(this::onDeleteClick);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void onDeleteClick(View view) {
        delete();
    }

    private void delete() {
        // A repeated tap that isDoubleClick reports is ignored, so only one confirmation dialog
        // opens.
        if (DoubleClickUtils.isDoubleClick())
            return;

        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> {
                    // Runs only when the user confirms; it uses the id of the target passed in,
                    // since the button is hidden in add mode.
                    subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).deletePatrolTarget(targetInfo.getId()), true);
                })
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * Requests the point types of the current organization with both other arguments null; the
     * network call runs on the io scheduler and results arrive on the main thread, where chips can
     * be added.
     */
    private void loadTypes() {
        RetrofitClient.getInstance().create(PatrolApiService.class).pointTypes(organizationId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PointTypeInfo>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription with the base activity before showing
                        // progress.
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(@NonNull Result<ArrayList<PointTypeInfo>> typeInfoArrayListResult) {
                        // Only a ret of 200 counts as success; any other code shows the server's
                        // msg and adds no chips.
                        if (typeInfoArrayListResult.getRet() == 200) {
                            for (PointTypeInfo typeInfo : typeInfoArrayListResult.getData()) {
                                addChip(typeInfo);
                            }
                        } else {
                            showError(typeInfoArrayListResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Progress is dismissed here as well as in onComplete, because an error
                        // ends the stream without calling onComplete.
                        loadingProgressDismiss();
                        // Falls back to a fixed message when the throwable has no text; otherwise
                        // ExceptionHandler turns it into a message to display.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            showError("未知错误");
                        } else {
                            showError(ExceptionHandler.handle(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }

    private void addChip(PointTypeInfo pointTypeInfo) {
        Chip chip1 = new Chip(this);
        chip1.setText(pointTypeInfo.getName());
        // The tag carries the whole PointTypeInfo, so submit can read the type id back from each
        // checked chip.
        chip1.setTag(pointTypeInfo);
        // The width wraps the label, and the height is fixed at 36dp, converted to pixels for the
        // device density.
        ChipGroup.LayoutParams layoutParams = new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 36));
        chip1.setLayoutParams(layoutParams);
        chip1.setTextSize(12);
        chip1.setTextColor(ContextCompat.getColorStateList(this, R.color.patrol_chip_textcolor));
        chip1.setCheckedIconVisible(false);
        chip1.setCloseIconVisible(false);
        chip1.setChipBackgroundColorResource(R.color.patrol_chip_background);
        chip1.setChipStrokeColorResource(R.color.patrol_textColor_sign_history_SubTitle);
        chip1.setChipStrokeWidth(2f);
        chip1.setRippleColorResource(R.color.patrol_textColor_sign_history_SubTitle);

        // The chip is checkable but shows no check icon, since setCheckedIconVisible(false) was
        // applied above.
        chip1.setCheckable(true);
        chip1.setChipStartPadding(0);
        chip1.setChipEndPadding(0);
        chipGroup.addView(chip1);
        // pre-select the types already assigned to this target
        if (targetInfo.getTypes().contains(pointTypeInfo)) {
            // The chip is added to the group before check is called, so the group can find it by
            // id; matching against the target's types relies on PointTypeInfo's equals.
            chipGroup.check(chip1.getId());
        }
    }

    private void submit() {
        // Ignores a repeated tap so only one request is sent.
        if (DoubleClickUtils.isDoubleClick())
            return;

        PointTargetDTO dto = new PointTargetDTO();
        // The id is copied even when empty, because it later decides between add and update.
        dto.setId(targetInfo.getId());
        dto.setName(editText1.getText().toString().trim());
        dto.setRemark(editText2.getText().toString().trim());
        dto.setOrganizationId(organizationId);
        // The name is checked after trimming, so input made only of spaces is rejected before
        // anything is sent.
        if (TextUtils.isEmpty(dto.getName())) {
            showError("请输入巡检项名称");
            return;
        }
        // Collects the ids of checked chips in group order; each child is cast to Chip and reads
        // the tag that addChip set.
        for (int i = 0; i < chipGroup.getChildCount(); ++i) {
            Chip chip = (Chip) chipGroup.getChildAt(i);
            if (chip.isChecked()) {
                PointTypeInfo pointTypeInfo = (PointTypeInfo) chip.getTag();
                dto.getTypeIds().add(pointTypeInfo.getId());
            }
        }
        // At least one type is required; with none checked, no request is sent.
        if (dto.getTypeIds().size() == 0) {
            showError("请选择类型");
            return;
        }
        // A null or empty id means a new target, so createBy is set to the current user and add is
        // called; otherwise modifyBy is set and update is called.
        if (TextUtils.isEmpty(dto.getId())) {
            dto.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addPatrolTarget(dto), false);
        } else {
            dto.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updatePatrolTarget(dto), false);
        }
    }
}
