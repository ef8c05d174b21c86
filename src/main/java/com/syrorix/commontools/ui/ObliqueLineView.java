package com.syrorix.commontools.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A table's corner cell: its text with a line drawn from the top-left to the bottom-right corner.
 */
public class ObliqueLineView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ObliqueLineView(Context context) {
        this(context, null);
    }

    public ObliqueLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(1f);
        paint.setColor(0xFFCCCCCC);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
    }
}
