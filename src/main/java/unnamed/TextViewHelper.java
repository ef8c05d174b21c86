package unnamed;

import android.graphics.Color;
import android.widget.TextView;

/** Readies a text view for tappable spans: no highlight box is drawn behind a tapped span. */
public class TextViewHelper {
    public static void prepare(TextView textView) {
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
