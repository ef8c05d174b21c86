// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar, not served by any registry): a column of
// index letters along one side. Touching it picks the letter under the finger and tells the
// listener; the letters near the finger bulge out sideways like a wave.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private static final int POSITION_LEFT = 1;
    private static final int TEXT_ALIGN_LEFT = 1;
    private static final int TEXT_ALIGN_RIGHT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] indexItems = new String[0];
    private float maxOffset;
    private int position;
    private int textAlign;
    private boolean lazyRespond;
    private OnSelectIndexItemListener listener;
    private int current = -1;
    private float touchY = -1f;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    /**
     * None of the library's sidebar XML attributes are read. Position, alignment, offset and lazy
     * response keep these defaults until their setters run, and text size and colour stay fixed.
     */
    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        maxOffset = 80 * density;
        paint.setTextSize(12 * density);
    }

    public void setIndexItems(String... items) {
        indexItems = items != null ? items : new String[0];
        current = -1;
        invalidate();
    }

    /** How far, in pixels, the letter under the finger moves out. */
    public void setMaxOffset(int offset) {
        maxOffset = offset;
        invalidate();
    }

    /** 0 puts the bar on the right, 1 on the left. */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    /** 0 centres the letters, 1 aligns them left, 2 right. */
    public void setTextAlign(int align) {
        textAlign = align;
        invalidate();
    }

    /** When true the listener hears only the letter where the finger lifts. */
    public void setLazyRespond(boolean lazy) {
        lazyRespond = lazy;
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return indexItems.length == 0 ? 0f : Math.min(paint.getFontSpacing() * 1.2f, getHeight() / (float) indexItems.length);
    }

    private float top() {
        return (getHeight() - itemHeight() * indexItems.length) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight(), top = top();
        float column = paint.getFontSpacing() * 1.5f;
        float x = position == POSITION_LEFT ? column / 2f : getWidth() - column / 2f;
        paint.setTextAlign(textAlign == TEXT_ALIGN_LEFT ? Paint.Align.LEFT
                : textAlign == TEXT_ALIGN_RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        for (int i = 0; i < indexItems.length; i++) {
            float centerY = top + h * (i + 0.5f);
            float shift = 0f;
            if (touchY >= 0) {
                float distance = Math.abs(centerY - touchY) / (h * 4f);
                shift = distance < 1f ? maxOffset * (float) Math.cos(distance * Math.PI / 2) : 0f;
            }
            paint.setColor(i == current ? Color.rgb(64, 145, 245) : Color.GRAY);
            float drawX = position == POSITION_LEFT ? x + shift : x - shift;
            canvas.drawText(indexItems[i], drawX, centerY - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return false;
        }
        int index = (int) ((event.getY() - top()) / itemHeight());
        index = Math.max(0, Math.min(index, indexItems.length - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                if (index != current) {
                    current = index;
                    if (!lazyRespond && listener != null) {
                        listener.onSelectIndexItem(indexItems[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (lazyRespond && listener != null) {
                    listener.onSelectIndexItem(indexItems[index]);
                }
                performClick();
                // fall through
            default:
                touchY = -1f;
                invalidate();
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
