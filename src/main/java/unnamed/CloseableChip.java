/*
 * Describes a chip whose label is text and whose tag, when present, is shown as a small green
 * circled-text bitmap. The cancelable flag decides where that bitmap goes. When set, it is the
 * leading icon, the close slot has no custom drawable, and the close click runs closeListener.
 * When clear, it replaces the close icon, and the leading icon and close click come from the base
 * class. The bitmap is rendered with the application context held by AppManager.
 */
package unnamed;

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
import com.syrorix.edu.im.model.SimpleChipDataImpl;

public class CloseableChip extends SimpleChipDataImpl {
    public final String text;
    public final String tag;
    public final boolean cancelable;
    public final View.OnClickListener closeListener;
    public Object tagObj;

    public CloseableChip(String text, String tag) {
        this(text, tag, false, null);
    }

    public CloseableChip(String text, String tag, boolean cancelable, View.OnClickListener closeListener) {
        this.text = text;
        this.tag = tag;
        this.cancelable = cancelable;
        this.closeListener = closeListener;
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
    public Drawable getCloseIcon() {
        return cancelable ? null : getTextDrawable(tag);
    }

    @Override
    public boolean isCloseIconVisible() {
        // Cancelable chips show the close slot even without a drawable, so closeListener can still
        // fire; other chips show it only when a tag exists to draw.
        return cancelable || tag != null;
    }

    @Override
    public View.OnClickListener getCloseIconClickListener() {
        return cancelable ? closeListener : super.getCloseIconClickListener();
    }

    @Override
    public int getIconSizeResId() {
        return R.dimen.base_text_size;
    }

    /**
     * Draws text centred in a base_text_size square over the circle-stroke background, at two
     * fifths of that size; a 40 px side gives 16 px text. Null text returns null without drawing.
     */
    public static BitmapDrawable getTextDrawable(String text) {
        if (text == null) {
            return null;
        }
        Context context = AppManager.INSTANCE.getApplication();
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.base_text_size);
        Bitmap bitmap = Bitmap.createBitmap(textSize, textSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_green_white);
        if (drawable != null) {
            drawable.setBounds(0, 0, textSize, textSize);
            drawable.draw(canvas);
        }

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ContextCompat.getColor(context, R.color.colorGreenWhite));
        paint.setTextSize(textSize * 2 / 5);
        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // below the centre and centres the glyphs vertically.
        float baseline = textSize / 2 - ((paint.descent() + paint.ascent()) / 2);
        canvas.drawText(text, textSize / 2, (int) baseline, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }

    public Object getTagObj() {
        return tagObj;
    }

    public void setTagObj(Object tagObj) {
        this.tagObj = tagObj;
    }
}
