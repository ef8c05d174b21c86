/*
 * Chip model whose toString() gives the label text and whose tag is drawn as a small round badge.
 * cancelable decides where the badge goes. When true, the badge is the leading icon, getCloseIcon
 * returns null and the close click goes to closeListener. When false, the badge fills the
 * close-icon slot and the listener comes from SimpleChipDataImpl. In both cases the close icon
 * shows when cancelable is true or a tag is present.
 */
package com.syrorix.edu.im.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syrorix.edu.im.R;

import unnamed.AppContextHolder;

public class LeaveChipData extends SimpleChipDataImpl {
    public final String text;
    public final String tag;
    public final boolean cancelable;
    public final View.OnClickListener closeListener;

    /**
     * Extra object held for callers; the chip methods here never read it.
     */
    public Object tagObj;

    public LeaveChipData(String text, String tag) {
        this(text, tag, false, null);
    }

    public LeaveChipData(String text, String tag, boolean cancelable, View.OnClickListener closeListener) {
        this.text = text;
        this.tag = tag;
        this.cancelable = cancelable;
        this.closeListener = closeListener;
    }

    /**
     * Renders textValue centered on a square bitmap whose side is base_text_size in pixels, over
     * the bg_circle_stroke_green_white background, and returns it as a BitmapDrawable. Null text
     * returns null, and each call builds a new bitmap.
     */
    public static BitmapDrawable getTextDrawable(String textValue) {
        if (textValue == null) {
            return null;
        }
        Context context = AppContextHolder.I.getApplication();
        int size = context.getResources().getDimensionPixelSize(R.dimen.base_text_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_green_white);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
        }

        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorGreenWhite));
        // Integer division: a size of 42 px gives 84 / 5 = 16 px text.
        textPaint.setTextSize(size * 2 / 5);
        // divide 2 to center
        int baseY = (int) ((size / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(textValue, size / 2, baseY, textPaint);//文字

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    @Override
    public Drawable getCloseIcon() {
        return cancelable ? null : getTextDrawable(tag);
    }

    @Override
    public View.OnClickListener getCloseIconClickListener() {
        return cancelable ? closeListener : super.getCloseIconClickListener();
    }

    @Override
    public int getCloseIconTintResId() {
        return R.color.colorGreenWhite;
    }

    @Override
    public Drawable getIcon() {
        return cancelable ? getTextDrawable(tag) : super.getIcon();
    }

    @Override
    public int getIconSizeResId() {
        return R.dimen.base_text_size;
    }

    public Object getTagObj() {
        return tagObj;
    }

    @Override
    public boolean isCloseIconVisible() {
        return cancelable || tag != null;
    }

    public void setTagObj(Object tagObj) {
        this.tagObj = tagObj;
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }


}
