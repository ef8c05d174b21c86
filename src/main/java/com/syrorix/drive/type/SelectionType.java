/*
 * Three selection actions, each holding a label resource; toString resolves it through the
 * application, so string conversion yields localized text.
 */
package com.syrorix.drive.type;

import com.syrorix.drive.R;

import unnamed.AppManager;

public enum SelectionType {
    SHARE_TO(R.string.drive_share_to),
    MOVE_TO(R.string.drive_move_to),
    COLLECT_TO(R.string.drive_collect_to);
    public final int textResId;

    SelectionType(int textResId) {
        this.textResId = textResId;
    }

    @Override
    public String toString() {
        return AppManager.INSTANCE.getApplication().getString(textResId);
    }
}
