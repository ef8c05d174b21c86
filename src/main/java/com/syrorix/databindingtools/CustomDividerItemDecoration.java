/*
 * Turns the parent color divider into a drawable divider whose thickness comes from the drawable.
 * updateSize reads the intrinsic height for vertical lists and the intrinsic width otherwise, and
 * reruns after the constructor, setDrawable and setOrientation, because each can change the
 * drawable or the axis. getItemOffsets lets the parent size each row, then clears the offsets of
 * header rows and of the last row.
 */
package com.syrorix.databindingtools;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers drawn from a drawable, sized by the drawable, with none under the last row (the list's
 * footer) and none under the first startIndex rows (a header).
 */
public class CustomDividerItemDecoration extends ColorDividerItemDecoration {

    public CustomDividerItemDecoration(Context context, int orientation, int startIndex) {
        super(context, orientation, startIndex);
        skipLastDivider = true;
        updateSize();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        divider = drawable;
        updateSize();
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        updateSize();
    }

    public void updateSize() {
        if (divider != null) {
            dividerSize = orientation == RecyclerView.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Example: with startIndex 2 and 10 items, positions 0, 1 and 9 get an empty rect.
        if (position < startIndex || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        }
    }
}
