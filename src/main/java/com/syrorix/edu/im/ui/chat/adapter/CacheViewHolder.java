/*
 * RecyclerView holder that only passes its item view to BaseViewHolder_.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import android.view.View;

public class CacheViewHolder extends BaseViewHolder_ {
    public CacheViewHolder(View itemView) {
        super(itemView);
    }
}
