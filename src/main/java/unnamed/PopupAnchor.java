package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small arrow of a popup menu: the point of the popup's content that meets the view it is
 * shown at.
 */
public class PopupAnchor extends View {
    public enum Direction {
        Up, Down
    }

    public PopupAnchor(Context context) {
        super(context);
    }

    public PopupAnchor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
