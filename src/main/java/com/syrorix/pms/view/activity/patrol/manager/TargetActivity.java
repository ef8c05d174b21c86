/*
 * Creates, edits or deletes a patrol check item held in the TargetInfo field target through
 * SchoolApiService. onCreate binds the views in initView before initData fills them, because
 * initData writes into nameEdit, remarkEdit and delButton. An intent "data" extra with an id opens
 * edit mode with delete visible; otherwise a new item tied to schoolId is started. The submit
 * button's handler, onNavigateBackClicked, runs saveTarget, which needs a non-empty trimmed name
 * and calls addTarget or updateTarget depending on whether the id is empty.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.TargetInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

public class TargetActivity extends SchoolBaseActivity {

    public TargetInfo target;
    public EditText nameEdit;
    public EditText remarkEdit;
    public MaterialButton delButton;

    @Override
    public void initData() {
        super.initData();

        target = (TargetInfo) getIntent().getSerializableExtra("data");
        if (target == null || TextUtils.isEmpty(target.getId())) {
            target = new TargetInfo();

            setTitle("新增检查项");

            // A new item is tied to the school from the base class.
            target.setSchoolId(schoolId);

            delButton.setVisibility(View.GONE);

        } else {
            setTitle("修改检查项");

            nameEdit.setText(target.getName());
            // Puts the cursor after the loaded text; the remark field is handled the same way.
            nameEdit.setSelection(nameEdit.length());

            remarkEdit.setText(target.getRemark());
            remarkEdit.setSelection(remarkEdit.length());

            delButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        super.initView();

        nameEdit = findViewById(R.id.editText1);
        remarkEdit = findViewById(R.id.editText2);

        findViewById(R.id.subButton).setOnClickListener(this::onNavigateBackClicked);

        delButton = findViewById(R.id.delButton);
        delButton.setOnClickListener(this::onDeleteClick);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.patrol_activity_target);

        initView();
        initData();
    }

    public final void showDeleteDialog() {

        // A repeated tap reported by isDoubleClick returns early, so only one dialog opens.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        new AlertDialog.Builder(this)
                .setMessage("确认删除?")
                .setPositiveButton("是", (dialog, which) -> confirmDelete(dialog, which))
                .setNegativeButton("否", null)
                .show();
    }

    @Override
    public void showError(String msg) {
        // Errors appear as a snackbar anchored to the name field.
        SnackBarUtils.errorShort(nameEdit, msg);
    }

    @Override
    public Object getRxBusData(String id) {
        // Stores id on target and returns what target.setId(id) returns.
        return target.setId(id);
    }

    public final void saveTarget() {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Both inputs are trimmed, so a name of only spaces counts as empty and is rejected.
        String name = nameEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showError("请输入检查项名称");
            return;
        }

        // The remark may be empty; only the name is required.
        target.setName(name).setRemark(remark);

        // An empty id means a new item, so userId is recorded as creator; otherwise it is recorded
        // as modifier.
        if (TextUtils.isEmpty(target.getId())) {
            target.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).addTarget(target), false);
        } else {
            target.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).updateTarget(target), false);
        }
    }

    private void confirmDelete(DialogInterface dialog, int which) {
        // Deletes by target's id; the delete button is visible only in edit mode.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class).deleteTarget(target.getId()), true);
    }

    private void onNavigateBackClicked(View view) {
        saveTarget();
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();
    }
}
