/*
 * Edits one area record. When the launching intent carries an AreaInfo under "DATA", the form is
 * prefilled for update and the delete button is shown; otherwise a fresh AreaInfo is used and the
 * delete button is hidden. Submit checks the trimmed name and stamps the record with the inherited
 * department, organization and user ids. It then sends an add or an update request, depending on
 * whether the record has an id. Delete is refused while the area still has points, and otherwise
 * asks for confirmation before requesting deletion by id.
 */
package com.syrorix.patrol.view.activity.quyu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

public class AreaActivity extends AppBaseActivity {

    public EditText editText1;
    public MaterialButton delButton;
    public AreaInfo areaInfo;

    /**
     * Runs from the confirmation dialog's positive button and sends the delete request for the
     * current record's id.
     */
    private void confirmDelete(DialogInterface dialog, int which) {
        subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).deleteAreas(areaInfo.getId()), true);
    }

    private void onSubmitClick(View v) {
        submit();
    }

    private void onDeleteClick(View v) {
        delete();
    }

    private void delete() {
        // An area that still holds any point is not deleted: the error is shown and no
        // confirmation dialog opens.
        if(areaInfo.getPoints().size() > 0) {
            showError("该区域下还有点位，不允许删除。");
            return;
        }

        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        new AlertDialog.Builder(this).setMessage("确认删除?").setPositiveButton("是",
                (dialogInterface, i) -> confirmDelete(dialogInterface, i)).setNegativeButton("否",
                null).show();
    }

    private void submit() {

        if(DoubleClickUtils.isDoubleClick()) {
            return;
        }

        String name = editText1.getText().toString().trim();
        if(TextUtils.isEmpty(name)) {
            showError("请输入区域名称");
            return;
        }

        areaInfo.setName(name);
        areaInfo.setDepartmentId(deptId);
        areaInfo.setOrganizationId(organizationId);
        // An empty id marks a record that was never stored, so it is created with createBy set; an
        // existing record is updated with modifyBy set instead.
        if(TextUtils.isEmpty(areaInfo.getId())) {
            areaInfo.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).addAreas(areaInfo), false);
        } else {
            areaInfo.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(PatrolApiService.class).updateAreas(areaInfo), false);
        }
    }

    @Override
    public void initData() {
        super.initData();

        // A missing extra means add mode; the same areaInfo instance is later filled and sent by
        // submit.
        areaInfo = (AreaInfo) getIntent().getSerializableExtra("DATA");
        if(areaInfo == null) {
            areaInfo = new AreaInfo();

            setTitle("新增区域");
            delButton.setVisibility(View.GONE);
        } else {
            setTitle("修改区域");
            editText1.setText(areaInfo.getName());

            delButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        editText1 = findViewById(R.id.editText1);
        delButton = findViewById(R.id.delButton);

        findViewById(R.id.subButton).setOnClickListener(this::onSubmitClick);
        delButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_area);

        // initView must run before initData, because initData sets the title text and
        // delete-button visibility on the views that initView looks up.
        initView();
        initData();
    }

    @Override
    public void showError(String msg) {
        // The snackbar is anchored to the name field, so this relies on initView having run.
        SnackBarUtils.errorShort(editText1, msg);
    }
}
