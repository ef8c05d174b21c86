// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by any registry): a frame
// drawn as a speech bubble whose fill and border colours the app sets.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleFrameLayout extends FrameLayout {
    private final BubbleDrawable bubble;

    public BubbleFrameLayout(Context context) {
        this(context, null);
    }

    public BubbleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubble = new BubbleDrawable(getResources().getDisplayMetrics().density);
        setBackground(bubble);
    }

    public void setFillColor(int color) {
        bubble.fillColor = color;
        bubble.invalidateSelf();
    }

    public void setBorderColor(int color) {
        bubble.borderColor = color;
        bubble.invalidateSelf();
    }
}
