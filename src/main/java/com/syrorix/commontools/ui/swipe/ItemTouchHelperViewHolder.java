/*
 * Declares the callbacks a view holder gets when its item is selected and when that selection
 * clears.
 */
package com.syrorix.commontools.ui.swipe;

import android.content.Context;

/**
 * RecyclerView.ViewHolder需要实现的接口
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected(Context context);

    void onItemClear(Context context);
}
