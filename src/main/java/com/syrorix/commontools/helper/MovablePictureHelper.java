/*
 * Attaches an ItemTouchHelper to a picture list so items can be reordered by dragging, and deleted
 * by dropping them on a delete view. When a drag starts, the callback shows the delete view and
 * records the window positions of the item and the view and the item's height. On each draw it
 * compares the dragged item's lower edge with the top of the delete view and switches the view's
 * text between two prompts. When the drag ends, the second prompt acts as the flag that tells it
 * to hide the item and call onItemDismiss. onMoved updates the stored item position after each
 * swap so the comparison follows the item's new slot.
 */
package com.syrorix.commontools.helper;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.commontools.ui.swipe.ItemTouchHelperAdapter;

public class MovablePictureHelper {
    public TextView pictureDeleteView;
    /**
     * Window coordinates of the dragged item's slot, filled by getLocationInWindow; index 1 is the
     * top y.
     */
    public int[] itemLocation = new int[2];
    public int itemHeight;
    /**
     * Index 0 is the idle prompt and index 1 the release prompt; the text shown also signals
     * whether a release deletes the item.
     */
    public String[] deleteText = {"拖动到此处删除", "松开即可删除"};
    public int[] deleteLocation = new int[2];
    /**
     * Subtracted from the item's lower edge so the item must overlap the delete view by this many
     * pixels before the release prompt appears.
     */
    public int itemPadding;

    public MovablePictureHelper(int itemPadding, TextView pictureDeleteView) {
        this.itemPadding = itemPadding;
        this.pictureDeleteView = pictureDeleteView;
        if (pictureDeleteView != null) {
            pictureDeleteView.setText(deleteText[0]);
        }
    }

    public void attachRecyclerView(RecyclerView photoList, ItemTouchHelperAdapter itemTouchHelperAdapter) {
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(itemTouchHelperAdapter) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // When the adapter disables its last item, that position gets no drag or swipe
                // flags and stays in place.
                if (itemTouchHelperAdapter.isLastItemDisable()) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null && viewHolder.getAdapterPosition() == adapter.getItemCount() - 1) {
                        return makeMovementFlags(0, 0);
                    }
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    if (isCurrentlyActive) {
                        // The GONE check makes the measurements run once per drag rather than on
                        // every frame.
                        if (pictureDeleteView.getVisibility() == View.GONE) {
                            if (itemTouchHelperAdapter.isLastItemDisable()) {
                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                if (adapter != null && viewHolder.getAdapterPosition() == adapter.getItemCount() - 1) {
                                    return;
                                }
                            }
                            pictureDeleteView.setVisibility(View.VISIBLE);
                            viewHolder.itemView.getLocationInWindow(itemLocation);
                            pictureDeleteView.getLocationInWindow(deleteLocation);
                            itemHeight = viewHolder.itemView.getHeight();
                        }
                    } else {
                        if (pictureDeleteView.getVisibility() == View.VISIBLE) {
                            pictureDeleteView.setVisibility(View.GONE);
                            // Deletion happens only if the release prompt was showing when the
                            // finger lifted.
                            if (TextUtils.equals(deleteText[1], pictureDeleteView.getText())) {
                                viewHolder.itemView.setVisibility(View.GONE);
                                itemTouchHelperAdapter.onItemDismiss(viewHolder.getAdapterPosition());
                            }

                        }
                    }
                }

                // Positions count only while the delete view lies below the item; otherwise the
                // view is measured again, since it may not have been laid out when first shown.
                if (deleteLocation[1] > itemLocation[1]) {
                    // Compares the item's moving lower edge with the delete view's top: with a top
                    // of 800, height 200, padding 20, dY 150 and the view at 1100, 800+150+200-20
                    // = 1130 is past 1100, so the release prompt shows.
                    if (itemLocation[1] + dY + itemHeight - itemPadding > deleteLocation[1]) {
                        if (!TextUtils.equals(deleteText[1], pictureDeleteView.getText())) {
                            pictureDeleteView.setText(deleteText[1]);
                        }
                    } else {
                        if (!TextUtils.equals(deleteText[0], pictureDeleteView.getText())) {
                            pictureDeleteView.setText(deleteText[0]);
                        }
                    }
                } else {
                    pictureDeleteView.getLocationInWindow(deleteLocation);
                }
            }

            @Override
            public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
                // After a swap the dragged item sits in the target's slot and dY is measured from
                // there, so the recorded top is updated to match.
                target.itemView.getLocationInWindow(itemLocation);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(photoList);
    }
}
