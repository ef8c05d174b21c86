/*
 * Paints a divider after each child of a RecyclerView in one orientation. getItemOffsets reserves
 * dividerSize pixels below each item (vertical) or to its right (horizontal), and onDraw paints
 * the drawable into that reserved strip. The drawable starts as the theme's listDivider; setColor
 * swaps in a flat colour. dividerSize starts at 0, so nothing is reserved or visible until
 * setDividerSize is called. The orientation is checked in setOrientation, which throws for
 * anything but HORIZONTAL or VERTICAL.
 */
package com.syrorix.databindingtools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One-attribute array, so index 0 in the constructor reads listDivider.
     */
    public static final int[] ATTRS = new int[] {android.R.attr.listDivider};
    public Drawable divider;
    public int orientation;
    /**
     * Index among the currently attached child views, not an adapter position. Only drawVertical
     * uses it.
     */
    public int startIndex;
    /** Current width of the divider */
    public int dividerSize;
    /** Drawing bounds, reused for each item */
    public final Rect bounds = new Rect();
    /** Set to true to skip the last divider */
    public boolean skipLastDivider = false;
    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link LinearLayoutManager}.
     *
     * @param context Current context, it will be used to access resources.
     * @param orientation Divider orientation. Should be {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}.
     */
    public ColorDividerItemDecoration(Context context, int orientation, int startIndex) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.startIndex = startIndex;
        // This can be null when the theme defines no listDivider; then no offsets are reserved and
        // nothing is drawn until setColor supplies one.
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }
    public void setColor(int color) {
        divider = new ColorDrawable(color);
    }
    public void setDividerSize(int dividerSize){
        this.dividerSize = dividerSize;
    }
    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        final int dividerLeft;
        final int dividerRight;
        // With clipToPadding, drawing is clipped to the padded area, so dividers of children
        // scrolled partly under the padding are cut off there.
        if (parent.getClipToPadding()) {
            dividerLeft = parent.getPaddingLeft();
            dividerRight = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(dividerLeft, parent.getPaddingTop(), dividerRight,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            dividerLeft = 0;
            dividerRight = parent.getWidth();
        }

        int childCount = parent.getChildCount();
        // This drops the last attached child, which is the last visible view and not necessarily
        // the last adapter item.
        if (skipLastDivider) {
            childCount = childCount - 1;
        }
        // startIndex counts views on screen, so after scrolling it skips whichever views are
        // attached first.
        for (int i = this.startIndex; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The divider fills the last dividerSize pixels of the decorated bounds, which is the
            // space getItemOffsets reserved. For example, bottom 200 and size 2 give 198..200,
            // shifted by translationY so it follows an animating item.
            final int dividerBottom = bounds.bottom + Math.round(child.getTranslationY());
            final int dividerTop = dividerBottom - dividerSize;
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(c);
        }
        c.restore();
    }
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int top ;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        int childCount = parent.getChildCount();
        if (skipLastDivider) {
            childCount = childCount - 1;
        }
        // Unlike the vertical pass, this loop starts at 0 and ignores startIndex.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Same scheme on the x axis: the strip ends at the decorated right edge plus
            // translationX.
            final int dividerRight = bounds.right + Math.round(child.getTranslationX());
            final int dividerLeft = dividerRight - dividerSize;
            divider.setBounds(dividerLeft, top, dividerRight, bottom);
            divider.draw(c);
        }
        c.restore();
    }
    // region Base class override

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no drawable, no space is reserved at all.
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn without a layout manager or a drawable.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
