/*
 * Holds the data for one clickable item. The label, size and id are fixed in the constructor. The
 * icon, click listener, gravity and margins can be changed later. Every field is public, so
 * callers may read or write it directly or go through the accessors.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionItem {

    public Drawable icon;
    public final int itemId;
    public final String label;
    public final int width;
    public final int height;
    public View.OnClickListener clickListener;
    /**
     * Starts at View.NO_ID (-1) until setGravity is called, so a read of -1 shows no other gravity
     * was stored.
     */
    public int gravity = View.NO_ID;
    public int marginTop;
    public int marginLeft;

    public ActionItem(String label, int width, int height, int marginLeft, int marginTop, int itemId) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.itemId = itemId;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginLeft() {
        return marginLeft;
    }
}
