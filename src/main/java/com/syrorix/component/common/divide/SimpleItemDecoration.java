/*
 * Draws divider lines between RecyclerView rows. getItemOffsets reserves strokeWidth pixels beside
 * each row that has a line, and onDraw paints into exactly that gap. Both methods decide through
 * hasLineBefore and hasLineAfter, so the reserved space and the drawn lines agree. The fields are
 * read on each layout and draw pass, so changes apply from the next pass.
 */
package com.syrorix.component.common.divide;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain lines between the rows of a list. Mode 0 draws horizontal lines for a vertical list, any
 * other mode vertical lines for a horizontal list. The padding shortens each line at both ends.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public int divideMode;
    public int strokeWidth = 1;
    public int divideVerticalPadding;
    public boolean showHeader;
    public boolean showFooter;

    public SimpleItemDecoration() {
        paint.setColor(0xFFCECECE);
    }

    public void setColorDrawable(int color) {
        paint.setColor(color);
    }

    public void setDivideMode(int divideMode) {
        this.divideMode = divideMode;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void showHeaderDecoration(boolean show) {
        this.showHeader = show;
    }

    public void showFooterDecoration(boolean show) {
        this.showFooter = show;
    }

    public void setDivideVerticalPadding(int padding) {
        this.divideVerticalPadding = padding;
    }

    public boolean hasLineBefore(int position) {
        // Every row except the first has a line before it, which puts a line between each pair of
        // rows; the first row gets one only with showHeader. Example: three rows with no header or
        // footer get lines before positions 1 and 2.
        return position == 0 ? showHeader : true;
    }

    public boolean hasLineAfter(int position, int count) {
        // Only the last row can have a trailing line, and only with showFooter; every other row's
        // separator is the next row's leading line.
        return position == count - 1 && showFooter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being removed, and
        // such a view gets no space.
        int before = position >= 0 && hasLineBefore(position) ? strokeWidth : 0;
        int after = position >= 0 && hasLineAfter(position, count) ? strokeWidth : 0;
        // Mode 0 puts the gaps above and below each row; any other mode puts them left and right.
        if (divideMode == 0) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows without an adapter position got no offset, so nothing is drawn for them.
            if (position < 0) {
                continue;
            }
            if (divideMode == 0) {
                // Example: width 1080, no parent padding and divideVerticalPadding 32 give a line
                // from x 32 to x 1048.
                int left = parent.getPaddingLeft() + divideVerticalPadding;
                int right = parent.getWidth() - parent.getPaddingRight() - divideVerticalPadding;
                if (hasLineBefore(position)) {
                    // The rectangle covers the strokeWidth gap that getItemOffsets reserved above
                    // the child.
                    c.drawRect(left, child.getTop() - strokeWidth, right, child.getTop(), paint);
                }
                if (hasLineAfter(position, count)) {
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + strokeWidth, paint);
                }
            } else {
                int top = parent.getPaddingTop() + divideVerticalPadding;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - divideVerticalPadding;
                if (hasLineBefore(position)) {
                    // In the other modes the same gap sits to the left of the child, trimmed at
                    // the top and bottom by the padding.
                    c.drawRect(child.getLeft() - strokeWidth, top, child.getLeft(), bottom, paint);
                }
                if (hasLineAfter(position, count)) {
                    c.drawRect(child.getRight(), top, child.getRight() + strokeWidth, bottom, paint);
                }
            }
        }
    }
}
