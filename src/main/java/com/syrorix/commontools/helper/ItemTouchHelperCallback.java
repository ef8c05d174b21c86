/*
 * Connects ItemTouchHelper gestures to an ItemTouchHelperAdapter: long-press drags become
 * onItemMove calls and swipes become onItemDismiss calls, each given adapter positions. Grids may
 * be dragged in four directions but not swiped, while other layouts drag vertically and swipe
 * sideways. Holders implementing ItemTouchHelperViewHolder hear when a gesture starts and ends,
 * and clearView puts back the alpha that onChildDraw changes.
 */
package com.syrorix.commontools.helper;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syrorix.commontools.ui.swipe.ItemTouchHelperAdapter;
import com.syrorix.commontools.ui.swipe.ItemTouchHelperViewHolder;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Every move and dismiss goes here; the constructor stores it unchecked, so onMove and
     * onSwiped need it set.
     */
    public ItemTouchHelperAdapter adapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Alpha a swiped row fades from, and the value clearView restores.
     */
    public float baseAlpha = 1f;

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Grids get a swipe mask of 0, so they cannot be swiped even though isItemViewSwipeEnabled
     * returns true.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Set movement flags based on the layout manager
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager ||
                recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, 0);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);

        }

    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Rows only swap with rows of the same view type; otherwise the adapter's return value
        // says whether the move happened.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected(null);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(baseAlpha);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear(null);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades with swipe distance: with baseAlpha 1 and a 400 px row, dX of -100 gives 1 -
            // 100/400 = 0.75.
            float alpha = baseAlpha - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // While held, top padding moves to the bottom, so 8 and 8 become 0 and 16; once
            // released, a zero top splits the bottom back into 8 and 8.
            if (isCurrentlyActive) {
                int paddingTop = viewHolder.itemView.getPaddingTop();
                if (paddingTop != 0) {
                    viewHolder.itemView.setPadding(viewHolder.itemView.getPaddingStart(), 0, viewHolder.itemView.getPaddingEnd(), viewHolder.itemView.getPaddingBottom() + paddingTop);
                }
            } else {
                if (viewHolder.itemView.getPaddingTop() == 0) {
                    int padding = viewHolder.itemView.getPaddingBottom() / 2;
                    viewHolder.itemView.setPadding(viewHolder.itemView.getPaddingStart(), padding, viewHolder.itemView.getPaddingEnd(), padding);
                }
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
