/*
 * Handles a tap on a row's close icon by asking for confirmation in a dialog. Confirming hands
 * over to DeleteConfirmListener, which reads the fields kept here, while the negative button only
 * closes the dialog.
 */
package com.syrorix.pms.view.activity.pms;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.pms.core.model.pms.DailyInfo;

public class DeleteClickListener implements View.OnClickListener{

    public final DailyInfoAdapter adapter;
    public final DailyInfo info;
    public final CommonRVViewHolder holder;

    public DeleteClickListener(DailyInfoAdapter adapter, DailyInfo info, CommonRVViewHolder holder){
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(adapter.activity).setMessage("删除?")
                .setPositiveButton("是",new DeleteConfirmListener(this))
                .setNegativeButton("否", null).show();
    }
}
