/*
 * Edits one patrol area and sends it to the server. If the intent extra "data" holds an AreaInfo
 * with an id, the form is filled from it; otherwise a new AreaInfo is made for the current school.
 * Saving checks the name, then sends an add or an update request depending on whether the area has
 * an id. Deleting asks for confirmation first and sends only the id. Every request, and
 * getRxBusData, acts on the shared area field.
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
import com.syrorix.pms.core.model.patrol.AreaInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

public class AreaActivity extends SchoolBaseActivity {
    public EditText nameInput;
    public EditText remarkInput;
    /**
     * The record being edited; initData always leaves it non-null.
     */
    public AreaInfo area;
    public MaterialButton deleteButton;


    @Override
    public void initData() {
        super.initData();
        area = (AreaInfo) getIntent().getSerializableExtra("data");
        // A missing extra and an extra without an id both lead to add mode.
        if (area != null && !TextUtils.isEmpty(area.getId())) {
            setTitle(getString(R.string.school_update_area));
            nameInput.setText(area.getName());
            // Puts the cursor after the prefilled text so the user can append to it.
            nameInput.setSelection(nameInput.length());
            remarkInput.setText(area.getRemark());
            remarkInput.setSelection(remarkInput.length());
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            area = new AreaInfo();
            setTitle(getString(R.string.school_add_area));
            // A new area is tied to the schoolId held by the base activity before it is first
            // saved.
            area.setSchoolId(schoolId);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getRxBusData(String action) {
        // Writes the action string into the area's id and returns whatever that setter returns.
        return area.setId(action);
    }


    @Override
    public void initView() {
        super.initView();
        nameInput = findViewById(R.id.editText1);
        remarkInput = findViewById(R.id.editText2);
        // The submit button saves the form; the handler name does not describe what it does.
        findViewById(R.id.subButton).setOnClickListener(this::onNavigateBackClicked);
        deleteButton = findViewById(R.id.delButton);
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_area);
        // The views must exist before initData runs, because initData writes into nameInput,
        // remarkInput and deleteButton.
        initView();
        initData();
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();
    }

    private void onNavigateBackClicked(View view) {
        save();
    }

    public final void save() {

        // Rapid repeated taps are ignored so the same add or update is not sent twice.
        if (DoubleClickUtils.isDoubleClick()) return;
        String name = nameInput.getText().toString().trim();
        String remark = remarkInput.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            showError(getString(R.string.school_plase_input_area_name));
            return;
        }
        area.setName(name)
                .setRemark(remark);
        // With no id the area has never been stored, so only the creator is recorded; an existing
        // area records the modifier instead.
        if (TextUtils.isEmpty(area.getId())) {//新增
            area.setCreateBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                    .addAreas(area), false);
        } else {
            area.setModifyBy(userId);
            subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                    .updateAreas(area), false);
        }
    }

    @Override
    public void showError(String msg) {
        // The error is shown as a short Snackbar anchored to the name field.
        SnackBarUtils.errorShort(nameInput, msg);
    }

    public final void showDeleteDialog() {

        if (DoubleClickUtils.isDoubleClick())
            return;
        // Only the positive button deletes; the negative button has no listener, so it just closes
        // the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.school_delete_w))
                .setPositiveButton(getString(R.string.school_yes), (dialog, which) -> deleteArea(dialog, which))
                .setNegativeButton(getString(R.string.school_no), null)
                .show();
    }

    private void deleteArea(DialogInterface dialog, int which) {
        // Uses the id only; the delete button is visible only in edit mode, where the id is
        // non-empty.
        subSubscribe(RetrofitClient.getInstance().create(SchoolApiService.class)
                .deleteAreas(area.getId()), true);
    }
}
