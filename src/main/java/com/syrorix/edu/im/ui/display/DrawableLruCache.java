/*
 * A single process-wide enum instance holds one LRU map from string keys to drawables, and get and
 * put pass straight through to it. Bitmap drawables weigh their byte count in KB against a budget
 * of 30 * 1024, while any other drawable weighs 1.
 */
package com.syrorix.edu.im.ui.display;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

public enum  DrawableLruCache {
    I;

    public LruCache<String, Drawable> drawableLruCache = new LruCache<String, Drawable>(30 * 1024) {

        // size in KB for bitmaps, default entry count otherwise
        @Override
        public int sizeOf(String key, Drawable value) {
            if(value instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) value;
                // Integer division rounds down, so a 100x100 ARGB_8888 bitmap (40000 bytes) weighs
                // 39, and a bitmap under 1024 bytes weighs 0.
                return bd.getBitmap().getByteCount()/1024;
            } else {
                return super.sizeOf(key, value);
            }
        }
    };

    public Drawable get(String key){
        return drawableLruCache.get(key);
    }
    public void put(String key, Drawable drawable) {
        drawableLruCache.put(key, drawable);
    }

}
