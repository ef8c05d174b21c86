/*
 * Default SimpleChipData with nothing set: null icons and listener, zero resource ids and a hidden
 * close icon, so subclasses override only what they show.
 */
package com.syrorix.edu.im.model;

import android.graphics.drawable.Drawable;
import android.view.View;

public class SimpleChipDataImpl implements SimpleChipData {
    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public int getIconSizeResId() {
        return 0;
    }

    @Override
    public boolean isCloseIconVisible() {
        return false;
    }

    @Override
    public int getCloseIconTintResId() {
        return 0;
    }

    @Override
    public Drawable getCloseIcon() {
        return null;
    }

    @Override
    public View.OnClickListener getCloseIconClickListener() {
        return null;
    }
}
