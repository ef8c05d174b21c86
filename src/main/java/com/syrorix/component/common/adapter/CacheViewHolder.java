/*
 * Finds child views of the row by id on first request and caches them in a SparseArray keyed by
 * id. The typed accessors all go through getView and differ only in the declared return type.
 */
package com.syrorix.component.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that looks each child up once and keeps it.
 */
public class CacheViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public CacheViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View view = views.get(id);
        // An id with no matching child stores null, so the next request searches the row again.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked here; a view of the wrong type fails with ClassCastException at
        // the caller's assignment.
        return (V) view;
    }

    public View view(@IdRes int id) {
        return getView(id);
    }

    public TextView textView(@IdRes int id) {
        return getView(id);
    }

    public ImageView imageView(@IdRes int id) {
        return getView(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return getView(id);
    }
}
