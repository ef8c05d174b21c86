// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by any registry): a text view
// drawn as a speech bubble.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new BubbleDrawable(getResources().getDisplayMetrics().density));
    }
}
