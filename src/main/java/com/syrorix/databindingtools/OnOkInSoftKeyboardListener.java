/*
 * Single-method callback that receives the View the keyboard action occurred on.
 */
package com.syrorix.databindingtools;

import android.view.View;

public interface OnOkInSoftKeyboardListener {
    void onOkInSoftKeyboard(View view);
}
