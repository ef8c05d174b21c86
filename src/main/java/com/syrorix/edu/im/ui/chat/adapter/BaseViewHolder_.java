package com.syrorix.edu.im.ui.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder_ extends RecyclerView.ViewHolder {
    /**
     * Subclasses hand their item view on to RecyclerView.ViewHolder.
     */
    protected BaseViewHolder_(View itemView) {
        super(itemView);
    }
}
