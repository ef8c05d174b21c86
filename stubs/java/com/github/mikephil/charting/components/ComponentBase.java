// Stand-in for MPAndroidChart (not served by any registry): settings shared by axes, legend and
// description. Sizes and offsets are given in dp and kept in pixels.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float xOffset = dp(5f);
    protected float yOffset = dp(5f);
    protected float textSize = dp(10f);
    protected int textColor = Color.BLACK;

    public static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Kept between 6 and 24 dp. */
    public void setTextSize(float size) {
        textSize = dp(Math.max(6f, Math.min(size, 24f)));
    }

    public float getTextSize() {
        return textSize;
    }

    public void setXOffset(float offset) {
        xOffset = dp(offset);
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setYOffset(float offset) {
        yOffset = dp(offset);
    }

    public float getYOffset() {
        return yOffset;
    }
}
