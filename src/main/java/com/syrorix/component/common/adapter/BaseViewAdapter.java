/*
 * Keeps its own copy of the items. addItem, removeItem and replaceItems change that list and then
 * send the matching RecyclerView notification, and the item count is read from the same list.
 * Subclasses supply view holder creation and binding, and can inflate rows with createView.
 */
package com.syrorix.component.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items, with CacheViewHolder rows.
 */
public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter<CacheViewHolder> {
    public final Context context;
    public final List<T> items;

    public BaseViewAdapter(Context context, List<T> items) {
        this.context = context;
        // A copy: callers keep and change their own list, and addItem/removeItem change only this one.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public View createView(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public View inflate(ViewGroup parent, @LayoutRes int layoutId) {
        return createView(parent, layoutId);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void addItem(T item) {
        items.add(item);
        // The new item is appended, so its position is size - 1.
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(T item) {
        // indexOf matches by equals, so only the first equal item is removed.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void replaceItems(List<T> newItems) {
        // Passing this adapter's own list skips the clear, which would otherwise empty it before
        // addAll; only the notification runs. A null list leaves the adapter empty.
        if (newItems != items) {
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
