/*
 * An image view that shows a photo loaded by Glide from photoUrl, or else a filled circle with up
 * to two characters of a name over a white background. The showText flag picks between the two.
 * loadPhoto clears it when a URL starts loading and sets it again when the URL is empty or the
 * load fails. onDraw paints circle and text only while it is set and text is non-empty. onMeasure
 * derives the drawing geometry from the measured size. Both setters end in loadPhoto, so setting
 * text also restarts any photo load.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.syrorix.pms.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Priority;
public class NameImageView extends AppCompatImageView {

    /**
     * Geometry written by onMeasure: w and h are the measured size, m the shorter side, r the
     * circle radius and textSize the label size.
     */
    public float textSize = 0;
    public float w = 0;
    public float h = 0;
    public float r = 0;
    public float m = 0;

    public String text = "";

    public String photoUrl = "";

    /**
     * Starts true so the name can be drawn before any URL is set.
     */
    public boolean showText = true;

    public NameImageView(Context context) {
        super(context);
    }

    public NameImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NameImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadPhoto() {
        if (!TextUtils.isEmpty(photoUrl)) {
            // Cleared before the request so onDraw stops painting the name over the loading or
            // loaded image.
            showText = false;
            Glide.with(getContext())
                    .load(photoUrl) //图片地址
                    .apply(new RequestOptions().priority(Priority.NORMAL))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Falls back to the name and redraws. Returning false lets Glide
                            // continue its usual failure handling on the target.
                            showText = true;
                            invalidate();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the drawable into this view with
                            // the cross-fade.
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(NameImageView.this); //加载图时所在控件
        } else {
            showText = true;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws any current drawable first. When text is shown, the white fill
        // below paints over it.
        super.onDraw(canvas);

        try {
            if (!showText) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                return;
            }
            canvas.drawColor(Color.WHITE);
            //去除锯齿
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            //画圆
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.pms_head_portrait_bg));
            // A centred circle of radius r. For a 120x90 view, m=90, r=45 and the centre is at
            // (60,45).
            canvas.drawCircle(w / 2f, h / 2f, r, paint);
            //画字
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(textSize);
            paint.setColor(Color.WHITE);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // fm.top and fm.ascent are negative offsets from the baseline. With h=90, textSize=30
            // and top equal to ascent, the baseline is 90 - 60/2 = 60.
            float textBaseY = h - (h - textSize - fm.top + fm.ascent) / 2;
            // Treats each character as textSize wide: w=120, textSize=30 and two characters give
            // startX = 60 - 30 = 30.
            int startX = (int) (w / 2f - (textSize * text.length()) / 2);
            int startY = (int) textBaseY;
            canvas.drawText(text, startX, startY, paint);
            canvas.save();
        } catch (Exception e) {
            // Any drawing exception is printed and the frame continues without the label.
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        w = getMeasuredWidth();
        h = getMeasuredHeight();
        // m is the shorter side, so the circle always fits inside the view.
        if (w >= h) {
            m = h;
        } else {
            m = w;
        }

        // For a 120x90 view: m=90, textSize=30, r=45.
        textSize = m / 3;
        r = m / 2;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        loadPhoto();
    }

    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            // An empty string makes onDraw skip the label entirely.
            this.text = "";
        } else if (text.length() > 2) {
            // Only the last two characters are kept, e.g. "abcd" becomes "cd", matching the
            // two-character width assumed in onDraw.
            this.text = text.substring(text.length() - 2);
        } else {
            this.text = text;
        }
        // Redraws through loadPhoto: with a URL it restarts the Glide load, otherwise it shows the
        // text and invalidates.
        loadPhoto();
    }
}
