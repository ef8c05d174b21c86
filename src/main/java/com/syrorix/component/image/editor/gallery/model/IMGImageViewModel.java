/*
 * Plain holder for one gallery image: its Uri, byte size, pixel width and height, and two flags,
 * one for original-quality and one for selection. Fields are public and also exposed through
 * getters and setters, so either form reads and writes the same state.
 */
package com.syrorix.component.image.editor.gallery.model;

import android.net.Uri;

public class IMGImageViewModel {
    public Uri uri;
    public long size;
    public int width;
    public int height;
    public boolean isOriginal;
    public boolean isSelected;

    /**
     * Only the Uri is set here; size, width and height start at zero and both flags start false
     * until the setters fill them in.
     */
    public IMGImageViewModel(Uri uri) {
        this.uri = uri;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        this.isOriginal = original;
    }

    /**
     * Flips the current selection, so two calls in a row restore the starting state.
     */
    public void toggleSelected() {
        this.isSelected = !isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
