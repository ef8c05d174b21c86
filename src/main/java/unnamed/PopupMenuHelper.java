package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a menu layout in a popup window at a view (a toolbar action), with its anchor arrow
 * pointing at it.
 */
public class PopupMenuHelper {
    public final PopupWindow window;
    public final PopupAnchor anchor;

    public PopupMenuHelper(View content, PopupAnchor anchor) {
        this.anchor = anchor;
        this.window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        window.setOutsideTouchable(dismiss);
    }

    /** Back closes the popup: the window takes the focus and a background so it gets the key. */
    public void setDismissOnBack(boolean dismiss) {
        window.setFocusable(dismiss);
        window.setBackgroundDrawable(dismiss ? new ColorDrawable(Color.TRANSPARENT) : null);
    }

    public void setWindowFocusable(boolean focusable) {
        window.setFocusable(focusable);
    }

    /** Below the view (Up: the arrow points up at it) or above it (Down). */
    public void showAt(View view, PopupAnchor.Direction direction) {
        if (direction == PopupAnchor.Direction.Up) {
            window.showAsDropDown(view);
        } else {
            View content = window.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            window.showAsDropDown(view, 0, -view.getHeight() - content.getMeasuredHeight());
        }
    }

    public void show(View view, PopupAnchor.Direction direction) {
        showAt(view, direction);
    }

    public void dismiss() {
        window.dismiss();
    }
}
