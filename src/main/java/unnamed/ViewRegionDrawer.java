/*
 * Finds or paints the part of a container view lying on one side of a child view, chosen by a
 * Direction. getRegion writes into one shared Rect and returns it; drawRegion paints the same area
 * through the drawX helpers, which use the same geometry. Coordinates come from the child's layout
 * edges and the container's measured size, so both views must be laid out first. VERTICAL and
 * HORIZONTAL pick the top or left strip when the child leaves space on that side, else the
 * opposite strip.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

public final class ViewRegionDrawer {

    public final View containerView;
    public final View childView;

    /**
     * Reused by every getRegion call, so a caller that keeps the returned Rect sees it change on
     * the next call.
     */
    public final Rect rect;

    public ViewRegionDrawer(@NonNull View containerView, @NonNull View childView) {
        this.containerView = containerView;
        this.childView = childView;
        rect = new Rect();
    }

    /**
     * Example: a 1080x1920 container with a child at left 100, top 200, right 980, bottom 1700
     * gives LEFT (0,0,100,1920), RIGHT (980,0,1080,1920), TOP (0,0,1080,200) and BOTTOM
     * (0,1700,1080,1920).
     */
    public Rect getRegion(Direction direction) {
        switch (direction) {
            case LEFT: {
                rect.set(0, 0, childView.getLeft(), containerView.getMeasuredHeight());
                break;
            }
            case RIGHT: {
                rect.set(childView.getRight(), 0, containerView.getMeasuredWidth(), containerView.getMeasuredHeight());
                break;
            }
            case TOP: {
                rect.set(0, 0, containerView.getMeasuredWidth(), childView.getTop());
                break;
            }
            case BOTTOM: {
                rect.set(0, childView.getBottom(), containerView.getMeasuredWidth(), containerView.getMeasuredHeight());
                break;
            }
            case VERTICAL: {
                // With the example child moved to top 0, this test fails and the bottom strip
                // (0,1700,1080,1920) is used; a negative top also falls through to the bottom
                // strip.
                if (childView.getTop() > 0) {
                    rect.set(0, 0, containerView.getMeasuredWidth(), childView.getTop());
                } else {
                    rect.set(0, childView.getBottom(), containerView.getMeasuredWidth(), containerView.getMeasuredHeight());
                }
                break;
            }
            case HORIZONTAL: {
                // A child flush with the left edge (left 0) or past it gets the strip right of it
                // instead.
                if (childView.getLeft() > 0) {
                    rect.set(0, 0, childView.getLeft(), containerView.getMeasuredHeight());
                } else {
                    rect.set(childView.getRight(), 0, containerView.getMeasuredWidth(), containerView.getMeasuredHeight());
                }
                break;
            }
        }
        // A direction matching no case leaves the previous rectangle in place; a null direction
        // throws NullPointerException at the switch.
        return rect;
    }

    /**
     * Paints the same area getRegion would return for the same direction and layout; an unmatched
     * direction draws nothing.
     */
    public void drawRegion(Canvas canvas, Direction direction, Paint paint) {
        switch (direction) {
            case LEFT: {
                drawLeft(canvas, paint);
                break;
            }
            case RIGHT: {
                drawRight(canvas, paint);
                break;
            }
            case TOP: {
                drawTop(canvas, paint);
                break;
            }
            case BOTTOM: {
                drawBottom(canvas, paint);
                break;
            }
            case VERTICAL: {
                drawVertical(canvas, paint);
                break;
            }
            case HORIZONTAL: {
                drawHorizontal(canvas, paint);
                break;
            }
        }
    }

    public final void drawBottom(Canvas canvas, Paint paint) {
        canvas.drawRect(0, childView.getBottom(), containerView.getMeasuredWidth(), containerView.getMeasuredHeight(), paint);
    }

    /**
     * Uses the same left > 0 test as the HORIZONTAL case in getRegion, so the painted strip and
     * the reported region agree.
     */
    public final void drawHorizontal(Canvas canvas, Paint paint) {
        if (childView.getLeft() > 0) {
            drawLeft(canvas, paint);
        } else {
            drawRight(canvas, paint);
        }
    }

    public final void drawLeft(Canvas canvas, Paint paint) {
        canvas.drawRect(0, 0, childView.getLeft(), containerView.getMeasuredHeight(), paint);
    }

    public final void drawRight(Canvas canvas, Paint paint) {
        canvas.drawRect(childView.getRight(), 0, containerView.getMeasuredWidth(), containerView.getMeasuredHeight(), paint);
    }

    public final void drawTop(Canvas canvas, Paint paint) {
        canvas.drawRect(0, 0, containerView.getMeasuredWidth(), childView.getTop(), paint);
    }

    /**
     * Uses the same top > 0 test as the VERTICAL case in getRegion, so the painted strip and the
     * reported region agree.
     */
    public final void drawVertical(Canvas canvas, Paint paint) {
        if (childView.getTop() > 0) {
            drawTop(canvas, paint);
        } else {
            drawBottom(canvas, paint);
        }
    }
}
