/*
 * Runs the View click through DoubleClickUtils.isDoubleClick() and calls the subclass's
 * no-argument onClick only for clicks that are not repeats.
 */
package com.syrorix.pms.core.util;

import android.view.View;

import com.syrorix.util.DoubleClickUtils;

public abstract class OnClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if(DoubleClickUtils.isDoubleClick()) return;
        onClick();
    }

    public abstract void onClick();
}
