/*
 * Describes how a text label should look: text, size and color are fixed at construction, while
 * padding, maximum width, background and click handler can be changed later through setters or the
 * public fields directly.
 */
package com.syrorix.edu.questionnaire.data;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TextViewModel {
    public final String text;
    public final int width, height;
    /**
     * Not final, unlike the size fields, so padding can be adjusted after construction.
     */
    public int paddingV, paddingH;
    /**
     * Stays -1 until setMaxWidth is called.
     */
    public int maxWidth = -1;
    public View.OnClickListener onClickListener;
    public Drawable background;
    public final int color;

    public TextViewModel(String text, int width, int height, int paddingV, int paddingH, int color) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.paddingV = paddingV;
        this.paddingH = paddingH;
        this.color = color;
    }

    public int getPaddingV() {
        return paddingV;
    }

    public int getPaddingH() {
        return paddingH;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
