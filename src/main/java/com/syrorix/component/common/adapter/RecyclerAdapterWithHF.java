/*
 * Delegates view types, item count, holder creation and binding to the wrapped adapter. The
 * observer forwards that adapter's data notifications as this adapter's own, so a RecyclerView
 * bound to the wrapper sees every change. Each bind also sets a click listener on the row, and
 * subclasses override onItemClick to receive taps.
 */
package com.syrorix.component.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and reports taps on its rows through onItemClick.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @SuppressWarnings("rawtypes")
    public final RecyclerView.Adapter adapter;

    public RecyclerAdapterWithHF(@SuppressWarnings("rawtypes") RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Positions pass through unchanged because the wrapper adds no rows of its own, so a
        // wrapped position equals a wrapper position.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full change, so all rows are rebound and the move is not
                // animated.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Called when a row is tapped; position is the row's position in the wrapped adapter.
     */
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // The listener is set on every bind and replaces the previous one. The position is read
        // when the row is tapped rather than when it was bound, so it stays right after inserts or
        // removals that did not rebind the row.
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            // getAdapterPosition gives NO_POSITION while the row is being removed or a full change
            // is pending; a tap at that moment is dropped.
            if (p != RecyclerView.NO_POSITION) {
                onItemClick(holder, p);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
