/*
 * Abstract RecyclerView adapter over CacheViewHolder rows; its row count comes from the public
 * items list, which must be assigned before RecyclerView asks for it.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseViewAdapter<E> extends RecyclerView.Adapter<CacheViewHolder> {
    public ArrayList<E> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public abstract void onBindViewHolder(@NonNull CacheViewHolder holder, int position);

}
