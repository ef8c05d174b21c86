package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syrorix.edu.im.R;
import com.syrorix.im.entity.LTMessage;

import java.util.List;

/**
 * The chat screen's unread bubble: on opening a chat it shows how many messages are unread while
 * they do not fit on the screen; a tap heads for the anchor (the newest message read before), and
 * once that comes into view the bubble is hidden for good.
 */
public class UnreadBubbleController {
    public final TextView bubbleView;
    public boolean hidden;
    public boolean scrollingToAnchor;

    public UnreadBubbleController(TextView bubbleView) {
        this.bubbleView = bubbleView;
        bubbleView.setVisibility(View.GONE);
    }

    /**
     * Without unread messages there is nothing to show and the bubble is hidden for good.
     */
    public void show(int unreadCount, View.OnClickListener listener) {
        if (unreadCount <= 0) {
            hide(false);
            return;
        }
        bubbleView.setText(unreadCount + " " + bubbleView.getContext().getString(R.string.im_unread));
        bubbleView.setOnClickListener(v -> {
            scrollingToAnchor = true;
            listener.onClick(v);
        });
        bubbleView.setVisibility(View.VISIBLE);
    }

    /** Shows or hides the bubble while it is still in use; once hidden for good it stays so. */
    public void setVisible(boolean visible) {
        if (!hidden) {
            bubbleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void hide(boolean anchorReached) {
        hidden = true;
        scrollingToAnchor = false;
        if (anchorReached) {
            bubbleView.animate().alpha(0f).withEndAction(() -> bubbleView.setVisibility(View.GONE));
        } else {
            bubbleView.setVisibility(View.GONE);
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isShowing() {
        return !hidden && bubbleView.getVisibility() == View.VISIBLE;
    }

    public boolean isScrollingToAnchor() {
        return scrollingToAnchor;
    }

    public void setScrollingToAnchor(boolean scrollingToAnchor) {
        this.scrollingToAnchor = scrollingToAnchor;
    }

    /**
     * The anchor's row among the loaded items, matched by its ts, or -1 when there is no anchor
     * or it is not loaded yet.
     */
    public int findPosition(LTMessage anchor, List<?> items) {
        if (anchor == null || items == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof LTMessage && anchor.getTs() != null && anchor.getTs().equals(((LTMessage) item).getTs())) {
                return i;
            }
        }
        return -1;
    }
}
