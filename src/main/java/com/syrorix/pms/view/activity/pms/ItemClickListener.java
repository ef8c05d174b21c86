/*
 * Opens DailyActivity for a tapped entry, putting the DailyInfo into the intent extras as a
 * Serializable under the key "data". Taps that DoubleClickUtils reports as repeats within 500 ms
 * are dropped.
 */
package com.syrorix.pms.view.activity.pms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrorix.pms.core.model.pms.DailyInfo;
import com.syrorix.util.DoubleClickUtils;

public class ItemClickListener implements View.OnClickListener{

    public final DailyInfoAdapter adapter;
    public final DailyInfo info;

    public ItemClickListener(DailyInfoAdapter adapter, DailyInfo info){
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (DoubleClickUtils.isDoubleClick(500L)) return;
        Intent intent = new Intent();
        intent.setClass(adapter.activity, DailyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",info);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
