/*
 * Draws a filled circle on a white background with up to two characters of a name centred in bold
 * white text, using the same geometry rules as NameImageView. onMeasure sets the size fields,
 * setText stores the text and invalidates, and onDraw paints from both.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrorix.pms.R;

public class NameTextView extends View {
    public float textSize = 0;
    public float w = 0;
    public float h = 0;
    public float r = 0;
    public float m = 0;

    /**
     * Shown until setText receives non-empty text.
     */
    public String text = "未知";

    public NameTextView(Context context) {
        super(context);
    }

    public NameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NameTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        //去除锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //画圆
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.pms_head_portrait_bg));
        // Circle centred in the view with radius half the shorter side, e.g. 100x100 gives centre
        // (50,50) and r=50.
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
        //画字
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically from the font metrics. With h=90, textSize=30 and top equal
        // to ascent, the baseline lands at y=60.
        float textBaseY = h - (h - textSize - fm.top + fm.ascent) / 2;
        // Assumes each character is textSize wide: w=100, textSize about 33.3 and two characters
        // give startX = 50 - 33.3 = 16.
        int startX = (int) (w / 2f - (textSize * text.length()) / 2);
        int startY = (int) textBaseY;
        canvas.drawText(text, startX, startY, paint);
        canvas.save();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        w = getMeasuredWidth();
        h = getMeasuredHeight();
        if (w >= h) {
            m = h;
        } else {
            m = w;
        }

        // For a 100x100 view, textSize is about 33.3 and r is 50.
        textSize = m / 3;
        r = m / 2;
    }

    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty input leaves the previous text in place rather than clearing it.
            return;
        }
        if (text.length() > 2) {
            // Longer names keep only their last two characters, e.g. "abcd" becomes "cd".
            this.text = text.substring(text.length() - 2);
        } else {
            this.text = text;
        }
        // Only a redraw is requested, because the size depends on measurement and not on the text.
        invalidate();
    }
}
