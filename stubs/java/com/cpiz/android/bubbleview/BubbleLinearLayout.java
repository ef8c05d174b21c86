// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by any registry): a linear
// layout drawn as a speech bubble.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout {
    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new BubbleDrawable(getResources().getDisplayMetrics().density));
    }
}
