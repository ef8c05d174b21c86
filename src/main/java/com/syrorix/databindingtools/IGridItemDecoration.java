/*
 * Draws grid lines between the cells of a RecyclerView laid out by a GridLayoutManager.
 * getItemOffsets works out from the adapter position whether a cell is in the last row or the last
 * column. It reserves dividerSize pixels on the right and bottom except along those edges. onDraw
 * then paints a strip under and a strip to the right of every attached child, using a light gray
 * ColorDrawable 0.5dp wide by default.
 */
package com.syrorix.databindingtools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ContextUtils;

public class IGridItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public int dividerSize; // 宽度，单位px

    public IGridItemDecoration(Context context) {
        divider = new ColorDrawable(ContextCompat.getColor(context, R.color.colorGrayLight));
        dividerSize = ContextUtils.dpToPx(context, 0.5f);
    }
    // 显示属性
    public final int getSpanCount(RecyclerView parent){
        // Gives -1 when the layout manager is not a GridLayoutManager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            spanCount = manager.getSpanCount();
        }
        return spanCount;
    }
    public final boolean isVertical(RecyclerView parent){
        // Any other layout manager is treated as vertical.
        boolean vertical = true;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            vertical = manager.getOrientation() == GridLayoutManager.VERTICAL;
        }
        return vertical;
    }
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            // The horizontal strip is widened by dividerSize so it also covers the corner where
            // the next vertical strip meets it.
            final int right = child.getRight() + params.rightMargin + dividerSize;
            // The strip starts below the bottom margin, in the space reserved by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical strip starts just past the right margin and spans the child's height
            // including its margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }



    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanCount = getSpanCount(parent);
        // This counts adapter items, not attached views.
        int childCount = parent.getAdapter().getItemCount();
        int position = parent.getLayoutManager().getPosition(view);
        boolean isLastRow = false;
        boolean isLastColumn = false;
        if (isVertical(parent)) {
            // rowCount is the ceiling of items over spanCount. With 10 items and span 3 it is 4.
            // Position 9 gives 10/3 = 3, plus 1 for the remainder, so 4 and the last row. Position
            // 5 gives exactly 2.
            int rowCount = childCount / spanCount;
            if (childCount % spanCount != 0) {
                rowCount += 1;
            }
            int currentRowCount = (position + 1) / spanCount;
            if ((position + 1) % spanCount != 0) {
                currentRowCount += 1;
            }
            if (currentRowCount >= rowCount) {
                isLastRow = true;
            }
            // 每个网格的右边没有间距，需要判断是否是换行位置
            isLastColumn = (position + 1) % spanCount == 0 ? true : false;
        } else {
            // In a horizontal grid the roles swap: spanCount is the number of rows per column, so
            // the same ceiling gives the column count and decides isLastColumn.
            int rowCount = childCount / spanCount;
            if (childCount % spanCount != 0) {
                rowCount += 1;
            }
            int currentRowCount = (position + 1) / spanCount;
            if ((position + 1) % spanCount != 0) {
                currentRowCount += 1;
            }
            if (currentRowCount >= rowCount) {
                isLastColumn = true;
            }
            // 每个网格的右边没有间距，需要判断是否是换行位置
            isLastRow = (position + 1) % spanCount == 0 ? true : false;
        }
        // set offsets
        if (!isLastColumn && !isLastRow) {
            outRect.set(0, 0, dividerSize, dividerSize);
        } else if (!isLastRow) {
            outRect.set(0, 0, 0, dividerSize);
        } else if (!isLastColumn) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Horizontal strips are drawn first and vertical strips second, for every attached child.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
