// Stand-in for ShadowLayout (com.lihang, not served by any registry): a frame that draws a soft
// shadow under a white rounded card and keeps its children inside the card.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float shadow;
    private final float corner;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Any XML attributes are ignored here: a 5 dp shadow, an 8 dp corner and a white card are
     * fixed, while the library reads these from layout attributes.
     */
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadow = 5 * density;
        corner = 8 * density;
        int s = (int) shadow;
        setPadding(getPaddingLeft() + s, getPaddingTop() + s, getPaddingRight() + s, getPaddingBottom() + s);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadow * 0.8f, 0, shadow * 0.2f, Color.argb(60, 0, 0, 0));
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(shadow, shadow, getWidth() - shadow, getHeight() - shadow), corner, corner, paint);
        super.onDraw(canvas);
    }
}
