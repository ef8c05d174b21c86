package com.syrorix.commontools.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The corner cell of a table: its text with a line from the top-left to the bottom-right corner
 * that parts the row header from the column header.
 */
public class ObliqueLineView extends AppCompatTextView {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ObliqueLineView(Context context) {
        this(context, null);
    }

    public ObliqueLineView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ObliqueLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, 0, getWidth(), getHeight(), linePaint);
    }
}
