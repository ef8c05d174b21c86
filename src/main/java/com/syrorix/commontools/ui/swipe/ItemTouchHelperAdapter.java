/*
 * Declares the reorder, dismiss and swipe-permission callbacks an adapter exposes for item touch
 * handling.
 */
package com.syrorix.commontools.ui.swipe;

/**
 * RecyclerView.Adapter需要实现的接口.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    boolean isItemViewSwipeEnabled(int position);

    boolean isLastItemDisable();
}
