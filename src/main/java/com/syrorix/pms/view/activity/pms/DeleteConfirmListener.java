/*
 * Runs when deletion is confirmed and asks the activity's presenter to delete the entry, passing
 * the row position read at that moment.
 */
package com.syrorix.pms.view.activity.pms;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener clickListener;
    public DeleteConfirmListener(DeleteClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DailyListActivity.getPresenter(clickListener.adapter.
                activity).deleteDaily(clickListener.info, clickListener.holder.getAdapterPosition());
    }
}
