/*
 * Adds topMargin pixels above the item at adapter position 0 only, leaving other items untouched.
 */
package com.syrorix.databindingtools;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TopMarginItemDecoration extends RecyclerView.ItemDecoration {
    public int topMargin;

    public TopMarginItemDecoration(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        // Nothing is added without a layout manager; the position is read each time offsets are
        // requested, so whichever item is first gets the margin.
        if (mLayoutManager != null && mLayoutManager.getPosition(view) == 0) {
            outRect.set(0, topMargin, 0, 0);
        }
    }
}
