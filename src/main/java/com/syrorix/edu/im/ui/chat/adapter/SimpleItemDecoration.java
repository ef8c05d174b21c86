/*
 * Spaces and draws dividers between RecyclerView items in one of three layouts chosen by
 * orientation: 0 is a vertical list with space below items, 1 a horizontal list with space to the
 * right, and 2 a grid with space on every side. getItemOffsets reserves size pixels wherever
 * isDividerNeeded allows it, and onDraw paints the divider drawable, doing nothing while divider
 * is null. leadingCount and trailingCount mark items at each end whose divider is decided by
 * includeLeading and includeTrailing instead.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Thickness in pixels of the reserved gap and, for orientations 0 and 1, of the drawn divider;
     * in the grid it is also the distance from each child to its bars.
     */
    public int size;
    public int leadingCount;
    public int trailingCount;
    public boolean includeLeading;
    public boolean includeTrailing;

    public Drawable divider;
    public int orientation;
    /**
     * Shorten the divider: horizontalPadding at both ends of a bottom divider, verticalPadding at
     * both ends of a right divider.
     */
    public int horizontalPadding;
    public int verticalPadding;

    public void drawRightEdges(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // Initialize edges
        int top = parent.getPaddingTop();
        // The divider spans the RecyclerView's inner height, not the child's height.
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        for (int childNumber = 0; childNumber < childCount; childNumber++) {

            // Divider starts at the right edge of this child
            final View child = parent.getChildAt(childNumber);
            if (!isDividerNeeded(itemCount, parent.getChildAdapterPosition(child))) continue;
            // Draws after each visible child that needs a divider, spanning the padded height inset by
            // verticalPadding; width is size, the same space orientation 1 reserves.
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with right edge 300, rightMargin 8 and size 2 gets a divider from x
            // 308 to 310.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;

            // Draw
            divider.setBounds(left, top + verticalPadding, right, bottom - verticalPadding);
            divider.draw(canvas);
        }
    }

    public void drawBottomEdges(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        // Initialize edges
        int left = parent.getPaddingLeft();
        // The divider spans the RecyclerView's inner width, not the child's width.
        int right = parent.getWidth() - parent.getPaddingRight();

        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        for (int childNumber = 0; childNumber < childCount; childNumber++) {

            // ChildView
            final View child = parent.getChildAt(childNumber);
            final int adapterPosition = parent.getChildAdapterPosition(child);
            if (!isDividerNeeded(itemCount, adapterPosition)) continue;

            // Divider starts at the bottom edge of this child
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: bottom 200, bottomMargin 4 and size 2 give a divider from y 204 to 206,
            // inside the gap that getItemOffsets leaves for orientation 0.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + size;

            // Draw
            divider.setBounds(left + horizontalPadding, top, right - horizontalPadding, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * The default is whether a drawable exists, and leading or trailing items override it, leading
     * first. With itemCount 10 and trailingCount 1, position 9 gives 10 - 9 = 1, so
     * includeTrailing decides, while position 8 gives 2 and keeps the default. A child with no
     * adapter position (-1) counts as leading whenever leadingCount is 0 or more.
     */
    public final boolean isDividerNeeded(int itemCount, int adapterPosition) {
        boolean needed = divider != null;
        if (leadingCount > adapterPosition) {
            needed = includeLeading;
        } else if (trailingCount >= itemCount - adapterPosition) {
            needed = includeTrailing;
        }
        return needed;
    }

    /**
     * Grid pass: places a bar as wide as the drawable's intrinsic width size pixels right of each
     * visible child, running from size above the child to size below it; isDividerNeeded is not
     * consulted.
     */
    public void drawHorizontal(final Canvas c, final RecyclerView parent) {
        int margin = this.size;
        int childCount = parent.getChildCount();
        for (int childNumber = 0; childNumber < childCount; childNumber++) {
            View child = parent.getChildAt(childNumber);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int leftMargin = child.getRight() + params.rightMargin + margin;
            int rightMargin = leftMargin + divider.getIntrinsicWidth();
            int topMargin = child.getTop() - params.topMargin - margin;
            int bottomMargin = child.getBottom() + params.bottomMargin + margin;
            divider.setBounds(leftMargin, topMargin, rightMargin, bottomMargin);
            divider.draw(c);
        }
    }

    /**
     * Grid pass: places a bar as tall as the drawable's intrinsic height size pixels below each
     * visible child, widened by size on both sides; every visible child gets one.
     */
    public void drawVertical(Canvas canvas, final RecyclerView parent) {
        int margin = this.size;
        int childCount = parent.getChildCount();
        for (int childNumber = 0; childNumber < childCount; childNumber++) {
            View child = parent.getChildAt(childNumber);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int leftMargin = child.getLeft() - params.leftMargin - margin;
            int rightMargin = child.getRight() + params.rightMargin + margin;
            int topMargin = child.getBottom() + params.bottomMargin + margin;
            int bottomMargin = topMargin + divider.getIntrinsicHeight();
            divider.setBounds(leftMargin, topMargin, rightMargin, bottomMargin);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, final RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int size = this.size;
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (isDividerNeeded(state.getItemCount(), params.getViewLayoutPosition())) {
            switch (orientation) {
                // vertical list: space below each item
                case 0:
                    // Example: with size 2, each needed item gets 2 pixels below it and nothing on
                    // its other sides.
                    outRect.set(0, 0, 0, size);
                    break;
                // horizontal list: space right of each item
                case 1:
                    outRect.set(0, 0, size, 0);
                    break;
                // grid: space on all sides, except for full-span items
                case 2:
                    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int position = params.getViewLayoutPosition();
                        // An item that spans every column gets no space; outRect keeps the zeros
                        // set by super.
                        if (gridLayoutManager.getSpanSizeLookup().getSpanSize(position) == gridLayoutManager.getSpanCount()) {
                            break;
                        }
                    }
                    // Layout managers other than GridLayoutManager also get size on all four
                    // sides.
                    outRect.set(size, size, size, size);
                    break;
            }
        } else {
            // Items that need no divider take up no extra space.
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Without a drawable only spacing applies; both grid passes read the drawable's intrinsic
        // size, so they need it too.
        if (divider == null) return;
        switch (orientation) {
            case 0:
                drawBottomEdges(c, parent, state);
                break;
            case 1:
                drawRightEdges(c, parent, state);
                break;
            case 2:
                // The grid draws both bar directions, below and to the right of each child.
                drawVertical(c, parent);
                drawHorizontal(c, parent);
                break;
        }
    }
}
