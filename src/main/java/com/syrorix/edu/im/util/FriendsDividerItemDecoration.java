/*
 * Draws thin dividers and labelled section bands between the items of a RecyclerView. For a
 * vertical list, each item view's tag (its plain tag, or else R.id.extra_tag) decides what it
 * gets. An untagged item gets a thin line above it; a tag "left::right" gets a band with
 * left-aligned and right-aligned text; "::DIVIDER_EMPTY::" gets no reserved space. getItemOffsets
 * reserves the space that drawVertical then paints, and a true Boolean under R.id.extra_tag_last
 * adds a line below the item. In a horizontal list each item gets a thin line on its right.
 */
package com.syrorix.edu.im.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.im.R;

import unnamed.ContextUtils;

public class FriendsDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One rectangle is reused for each child during drawing, so no object is created per frame.
     */
    private final Rect bounds = new Rect();
    private Drawable sectionDivider;
    private Drawable divider;
    private int orientation;
    private Paint leftTextPaint;
    private Paint rightTextPaint;
    private float sectionHeight;
    private float textPaddingLeft;
    private float textHeight;
    private float textAscent;
    /**
     * The thickness of every thin line, 0.5dp converted to pixels.
     */
    private int dividerHeight;
    /**
     * The space kept above each tagged item.
     */
    private int sectionOffset;

    /**
     * Passing 0 as the offset resource makes the main constructor work out sectionOffset from the
     * text and band height.
     */
    public FriendsDividerItemDecoration(Context context, int orientation, int sectionDividerColorId,
                                        int textColorRes, int textSizeRes, int sectionHeightRes,
                                        int textPaddingRes) {
        this(
                context,
                orientation,
                sectionDividerColorId,
                textColorRes,
                textSizeRes,
                sectionHeightRes,
                textPaddingRes,
                0);
    }

    /**
     * Uses the default colour and size resources for the band, the text, the band height and the
     * padding.
     */
    public FriendsDividerItemDecoration(Context context, int orientation) {
        this(context, orientation, R.color.colorThemeBg, R.color.colorGray,
                R.dimen.micro_text_size, R.dimen.base_padding, R.dimen.heavy_padding);
    }


    public FriendsDividerItemDecoration(Context context, int orientation, int sectionDividerColorId,
                                        int textColorRes, int textSizeRes, int sectionHeightRes,
                                        int textPaddingRes, int sectionOffsetRes) {
        this.sectionDivider = new ColorDrawable(ContextCompat.getColor(context, sectionDividerColorId));
        // The thin divider always uses colorThemeBg, whatever sectionDividerColorId is.
        this.divider = new ColorDrawable(ContextCompat.getColor(context, R.color.colorThemeBg));
        this.setOrientation(orientation);
        leftTextPaint = new Paint();
        leftTextPaint.setColor(ContextCompat.getColor(context, textColorRes));
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setTextSize(context.getResources().getDimension(textSizeRes));

        rightTextPaint = new Paint();
        rightTextPaint.setColor(ContextCompat.getColor(context, textColorRes));
        // Right alignment makes the x given to drawText the right edge of the text.
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setTextSize(context.getResources().getDimension(textSizeRes));

        this.sectionHeight = context.getResources().getDimension(sectionHeightRes);
        this.textPaddingLeft = context.getResources().getDimension(textPaddingRes);

        Paint.FontMetrics fontMetrics = leftTextPaint.getFontMetrics();
        // ascent is negative, so textAscent is the positive distance from the top of the text to
        // its baseline. For example, ascent -28 and descent 7 give textHeight 35 and textAscent
        // 28.
        this.textHeight = fontMetrics.descent - fontMetrics.ascent;
        this.textAscent = -fontMetrics.ascent;
        if (sectionOffsetRes == 0) {
            // Adding 0.5 before the int cast rounds to the nearest pixel. For example, textHeight
            // 35 plus sectionHeight 16.4 gives 51.9, which becomes 51.
            sectionOffset = (int) (this.textHeight + sectionHeight + 0.5f);
        } else {
            sectionOffset = context.getResources().getDimensionPixelOffset(sectionOffsetRes);
        }
        this.dividerHeight = ContextUtils.dpToPx(context, 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The tag is looked up in the same order as in drawVertical. The two must stay in step, or
        // the reserved space will not match what is drawn.
        if (orientation == RecyclerView.VERTICAL) {
            Object tag = view.getTag();
            if (tag == null) {
                tag = view.getTag(R.id.extra_tag);
            }
            Object tagLast = view.getTag(R.id.extra_tag_last);
            boolean isLast = false;
            if (tagLast != null) {
                // This tag has to be a Boolean, because any other type fails the cast.
                isLast = (boolean) tagLast;
            }
            if (tag != null) {
                if (TextUtils.equals("::DIVIDER_EMPTY::", tag.toString())) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    // A tagged item gets sectionOffset above it, plus one line height below when
                    // it is marked last.
                    outRect.set(0, sectionOffset, 0, isLast ? dividerHeight : 0);
                }
            } else {
                // An untagged item gets room for one thin line above it.
                outRect.set(0, dividerHeight, 0, isLast ? dividerHeight : 0);
            }
        } else {
            // 横向布局
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn until a layout manager is attached.
        if (parent.getLayoutManager() == null || sectionDivider == null) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();

        // Define the clipBounds and bounds
        final int top;
        final int bottom;
        // With clipToPadding the lines stay inside the padded area; without it they run to the
        // edges of the parent.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int left;
            // The line fills the last dividerHeight pixels on the right of the decorated bounds,
            // which is the space getItemOffsets reserved. Adding translationX makes it follow an
            // item while it animates.
            final int right = bounds.right + Math.round(child.getTranslationX());
            left = right - dividerHeight;
            sectionDivider.setBounds(left, top, right, bottom);
            sectionDivider.draw(canvas);
        }
        canvas.restore();
    }


    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();

        // Define the clip bounds
        final int left;
        final int right;
        final int bottom;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);

            // The top of the decorated bounds is the start of the space reserved above the item.
            final int top = bounds.top + Math.round(child.getTranslationY());
            Object tag = child.getTag();
            if (tag == null) {
                tag = child.getTag(R.id.extra_tag);
            }
            if (tag != null) {
                // The band is textHeight + sectionHeight tall. This equals sectionOffset only when
                // that offset was worked out rather than read from a resource.
                sectionDivider.setBounds(left, top, right, (int) (top + textHeight + sectionHeight));
                sectionDivider.draw(canvas);
            } else {
                // The first visible child gets no top line, even when it is not the first item of
                // the adapter.
                if (i != 0) {
                    divider.setBounds(left, top, right, top + dividerHeight);
                    divider.draw(canvas);
                }
            }
            // After the last visible child, a line is drawn at the bottom of the parent (or of its
            // padded area), not at the bottom of that child.
            if (i == childCount - 1) {
                divider.setBounds(left, bottom - dividerHeight, right, bottom);
                divider.draw(canvas);
            }

            if (tag != null) {
                // For example, "A::12" puts "A" at textPaddingLeft from the left and ends "12" at
                // twice textPaddingLeft from the right. The baseline is top + sectionHeight/2 +
                // textAscent: with top 100, sectionHeight 16 and ascent 28 it is 136, so the top
                // of the text sits 8px into the band.
                String[] splits = tag.toString().split("::");
                if (splits.length > 0) {
                    canvas.drawText(splits[0], (int) (left + textPaddingLeft), top + sectionHeight / 2 + textAscent, leftTextPaint);
                    if (splits.length > 1) {
                        canvas.drawText(splits[1], (int) (right - textPaddingLeft * 2), top + sectionHeight / 2 + textAscent, rightTextPaint);
                    }
                }
            }
        }

        canvas.restore();
    }

    /**
     * Accepts only HORIZONTAL or VERTICAL, and any other value throws. getItemOffsets and onDraw
     * read this field each time they run.
     */
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }
}
