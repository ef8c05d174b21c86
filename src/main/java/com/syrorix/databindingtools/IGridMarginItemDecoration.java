/*
 * Sets per-item offsets for a GridLayoutManager list so that the outer edges and the gaps between
 * cells get about the same spacing, assuming every item takes one span. getItemOffsets works out
 * each item's column and row from its adapter position. It then asks getSpanOffsets for the two
 * offsets along each axis, once across spans and once across lines. Any other layout manager gets
 * no offsets from this decoration.
 */
package com.syrorix.databindingtools;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: 优化GridLayoutManager的分隔画线
 * 这里我们假定在RecyclerView中，每一个Item的大小都是一样的，就不考虑列合并/行合并的情况了
 */
public class IGridMarginItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public IGridMarginItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * 获取某个列/行对应的左右(上下)两个方向的spacing
     *
     * @param spanIndex 当前列/行
     * @param spanCount 总共有多少列/行
     * @return 当前列/行对应的左右(上下)两个方向的spacing
     */
    public final int[] getSpanOffsets(int spanIndex, int spanCount) {
        int offsetSpacing = spacing;
        int left, right;
        // avg is one cell's share of a single gap, and width is the total each cell gives up
        // (spacing plus avg), split into a left and a right part below. Example with spacing 10
        // and spanCount 3: avg 3.33 and width 13.33. Index 0 gets left 10 and right 3, index 1
        // gets 6 and 6, and index 2 gets 3 and 10. Both edges are 10 and each inner gap is 9 after
        // truncation to int.
        float avg = spacing / (float) spanCount;
        float width = offsetSpacing + avg;
        boolean spanCountIsEven = spanCount % 2 == 0;
        int center = spanCount / 2;
        int left_center = center - 1;
        // For cells before the middle, right grows by avg per step from the left edge and left
        // takes the rest of width. With an odd count, the cell just left of center also lands
        // here.
        if (spanIndex < left_center || (spanIndex == left_center && !spanCountIsEven)) {
            right = (int) ((spanIndex + 1) * avg);
            left = (int) (width - right);
        } else if (spanIndex > center) {
            left = (int) ((spanCount - spanIndex) * avg);
            right = (int) (width - left);
        } else { // 中间位置
            if (!spanCountIsEven) {
                left = (int) (offsetSpacing - avg * spanIndex);
                right = left;
            } else {
                if (spanIndex == left_center) {
                    right = spacing / 2;
                    left = (int) (width - right);
                } else {
                    left = spacing / 2;
                    right = (int) (width - left);
                }
            }
        }
        return new int[]{left, right};
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null || !(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int spanCount = gridLayoutManager.getSpanCount();
        int position = layoutManager.getPosition(view);

        int itemCount = layoutManager.getItemCount();
        // lineCount is itemCount divided by spanCount, rounded up, so 7 items in 3 spans make 3
        // lines.
        int lineCount = itemCount / spanCount;
        lineCount += (itemCount % spanCount) == 0 ? 0 : 1;

        int spanIndex = position % spanCount;
        int lineIndex = position / spanCount;

        int[] horizontal;
        int[] vertical;
        // In a vertical grid, spans run across columns and lines run down rows, so the line
        // offsets become top and bottom. A horizontal grid swaps the two.
        if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            horizontal = getSpanOffsets(spanIndex, spanCount);
            vertical = getSpanOffsets(lineIndex, lineCount);
        } else {
            vertical = getSpanOffsets(spanIndex, spanCount);
            horizontal = getSpanOffsets(lineIndex, lineCount);
        }

        int left = horizontal[0];
        int top = vertical[0];
        int right = horizontal[1];
        int bottom = vertical[1];
        outRect.set(left, top, right, bottom);
    }
}
