/*
 * Keeps its own ArrayList behind a RecyclerView adapter and pairs each list change with the
 * matching RecyclerView notification, except addItem and clear, which change the list silently.
 * Subclasses supply binding for ChatBindingViewHolder rows.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewAdapter_<E> extends RecyclerView.Adapter<ChatBindingViewHolder> {

    public final ArrayList<E> items;

    public BaseViewAdapter_(Context context, List<E> items) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        // The given list is copied, so later changes to it do not reach the adapter; a null or
        // empty list starts the adapter empty.
        if (items != null && !items.isEmpty()) this.items.addAll(items);
    }

    public void addItem(E item) {
        // No notification is sent; the caller must notify RecyclerView itself if the list is
        // already on screen.
        if (item != null) items.add(item);
    }

    public void appendItem(E item) {
        if (item != null) {
            items.add(item);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void addAllItems(List<E> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            final int size = newItems.size();
            // index is the old size, so with 5 rows plus 3 new ones, rows 5 to 7 are reported as
            // inserted.
            final int index = getItemCount();
            items.addAll(newItems);
            notifyItemRangeInserted(index, size);
        }
    }

    public void clear() {
        // Like addItem, this sends no notification.
        items.clear();
    }

    public void insertAllItems(List<E> newItems, int position) {
        if (newItems != null && !newItems.isEmpty()) {
            final int size = newItems.size();
            // position must lie between 0 and the current size, or ArrayList throws
            // IndexOutOfBoundsException.
            items.addAll(position, newItems);
            notifyItemRangeInserted(position, size);
        }
    }

    public List<E> getItems() {
        // Returns the live list, not a copy; edits made through it skip notifications.
        return items;
    }

    public int size() {
        return items.size();
    }

    public E getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position >= 0 && position < size()) return items.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeItemAt(int position) {
        if (!items.isEmpty() && position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeItem(E e) {
        if (e != null) {
            // Matched by equals; an item that is not found gives -1, which removeItemAt ignores.
            int position = items.indexOf(e);
            removeItemAt(position);
        }
    }

    @Override
    public abstract void onBindViewHolder(@NonNull ChatBindingViewHolder holder, int position);

    public void setItems(List<E> newItems) {
        // A null list is ignored, while an empty list clears every row.
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void replaceItem(E e) {
        if (e != null) {
            // Matched by equals, so a new object equal to the stored one takes its place and that
            // single row is refreshed.
            int index = items.indexOf(e);
            if (-1 != index) {
                items.set(index, e);
                notifyItemChanged(index);
            }
        }
    }
}
