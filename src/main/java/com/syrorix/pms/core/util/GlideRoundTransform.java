/*
 * A Glide bitmap transformation that centre-crops an image to the requested size, then paints it
 * through a rounded-rectangle mask with the stored corner radius. transform runs Glide's
 * centerCrop first, so roundCrop receives a bitmap already at the target size.
 */
package com.syrorix.pms.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
@SuppressWarnings("unused")
public class GlideRoundTransform extends BitmapTransformation {
    public float radius = 0f;

    public GlideRoundTransform(float radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    /**
     * Draws the source through a clamping shader into a pooled ARGB_8888 bitmap of the same size,
     * so only pixels inside the rounded rectangle are painted and the corners stay as the pooled
     * bitmap provides them.
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null){
            return null;
        }
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Combines the class name with the radius rounded to an int; for example, a radius of 8.4
     * gives the class name followed by 8.
     */
    public String getId() {
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }

}
