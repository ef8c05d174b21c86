/*
 * Callback receiving the clicked or long-clicked view and its position.
 */
package com.syrorix.databindingtools;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
