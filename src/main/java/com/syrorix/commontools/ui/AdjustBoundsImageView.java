/*
 * Image view that behaves like AppCompatImageView: each constructor passes its arguments to the
 * matching super constructor, and onMeasure measures as the parent does.
 */
package com.syrorix.commontools.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustBoundsImageView extends AppCompatImageView {
    public AdjustBoundsImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public AdjustBoundsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustBoundsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
