package com.syrorix.edu.im.ui.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder_ extends RecyclerView.ViewHolder {
    /**
     * Subclasses can only call this, which hands no item view to RecyclerView.ViewHolder.
     */
    protected BaseViewHolder_() {
        super(null);
    }
}
