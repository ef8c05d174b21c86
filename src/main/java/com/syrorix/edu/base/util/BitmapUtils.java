/*
 * Static Android bitmap helpers that cover five jobs: shaping a picture with a mask through SRC_IN
 * compositing, building a square collage from up to nine remote pictures, decoding sampled images
 * from a content URI, file or byte array, cropping to the centre square, and compressing under a
 * size cap. The collage path starts in genDiscussBitmap, which places tiles by array length. Each
 * tile is loaded synchronously through Glide by getBitmapByUrl, with a fallback drawable, and then
 * cropped and drawn by drawBitmapToCanvas. The only shared state is the caller's Wrapper<Long>:
 * each tile load that receives it appends one success bit through setResult, and
 * isDiscussBitmapAllSuccess reads those bits back afterwards. The class holds no fields of its
 * own.
 */
package com.syrorix.edu.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.edu.base.R;
import com.syrorix.edu.base.glide.GlideApp;
import com.syrorix.edu.base.glide.IGlideOptions;
import com.syrorix.edu.base.model.Wrapper;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BitmapUtils {


    /**
     * 创建自定义形状的图片
     *
     * @param context   上下文
     * @param bitmap    需要处理的图片
     * @param maskResId 形状图片
     * @return 处理后的图片
     */
    public static Bitmap createCustomImage(Context context, Bitmap bitmap, int maskResId) {
        // The mask resource is decoded at its natural size and fixes the output size; the picture
        // is stretched to fill that whole area whatever its own aspect ratio.
        Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(), maskResId);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap destBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        // SRC_IN keeps incoming pixels only where the already drawn mask has alpha, so the mask
        // must be painted first; in the opposite order the picture would be drawn unshaped.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, canvas.getClipBounds(), paint);

        return destBitmap;
    }

    /**
     * 创建自定义形状的图片
     *
     * @param context    上下文
     * @param bitmap     需要处理的图片
     * @param maskBitmap 形状图片
     * @return 处理后的图片
     */
    public static Bitmap createCustomImage(Context context, Bitmap bitmap, Bitmap maskBitmap) {
        // Same SRC_IN masking, but the mask is a nine-patch stretched to an output size derived
        // from the picture and the screen rather than from the mask.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float maxWidth = metrics.widthPixels / 3f;
        float maxHeight = metrics.heightPixels / 3f;
        float widthRatio = bitmap.getWidth() / maxWidth;
        float heightRatio = bitmap.getHeight() / maxHeight;
        int width;
        int height;
        // Fits the bitmap inside a third of the screen in each direction, keeping the aspect ratio
        // and never upscaling. For example, a 1080 by 1920 screen gives a 360 by 640 box, and a
        // 720 by 480 bitmap gets widthRatio 2 and heightRatio 0.75, so it becomes 360 by 240.
        if (widthRatio > 1 || heightRatio > 1) {
            // The larger ratio marks the side that overflows more; dividing both sides by it
            // brings that side exactly to its limit and leaves the other within its own.
            if (widthRatio > heightRatio) {
                width = (int) maxWidth;
                height = (int) (bitmap.getHeight() / widthRatio);
            } else {
                height = (int) maxHeight;
                width = (int) (bitmap.getWidth() / heightRatio);
            }
        } else {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap destBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        // The nine-patch chunk tells NinePatch which mask regions stretch, so fixed regions keep
        // their shape while the mask fills the computed size.
        NinePatch np = new NinePatch(maskBitmap, maskBitmap.getNinePatchChunk(), null);
        np.draw(canvas, canvas.getClipBounds());
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, canvas.getClipBounds(), paint);

        return destBitmap;
    }

    /**
     * Draws a centre-square crop of the bitmap into rect after shrinking rect by half the gap on
     * every side, so two adjoining cells end up a full gap apart. The rect passed in is modified
     * in place. A null bitmap draws nothing and leaves rect untouched, so the background shows
     * through. For a 300 by 200 bitmap, left is 50 and the source square runs from 50,0 to
     * 250,200.
     */
    public static void drawBitmapToCanvas(Canvas canvas, Bitmap bitmap, Rect rect, Paint photoPaint, int gap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // use the centred square of the source bitmap
            Rect src;
            if (width > height) {
                int left = (width - height) / 2;
                src = new Rect(left, 0, left + height, height);
            } else if (height > width) {
                int top = (height - width) / 2;
                src = new Rect(0, top, width, top + width);
            } else {
                src = new Rect(0, 0, width, height);
            }
            // Integer halving drops an odd pixel: a gap of 7 gives 3 per side, so adjoining cells
            // sit 6 pixels apart.
            int half = gap / 2;
            rect.top += half;
            rect.left += half;
            rect.right -= half;
            rect.bottom -= half;
            canvas.drawBitmap(bitmap, src, rect, photoPaint);
        }
    }

    /**
     * Builds a square collage on a light grey background from the URLs in array, with a layout
     * chosen by the array length; only the first nine are used, and an empty array leaves just the
     * background. Each tile is loaded by getBitmapByUrl with errorNum, so one bit per tile is
     * appended in array order onto whatever errorNum already holds. Loads run one after another,
     * and each may block for up to eight seconds.
     */
    public static Bitmap genDiscussBitmap(Context context, String[] array, Wrapper<Long> errorNum) {
        int maxPicSize = context.getResources().getDimensionPixelOffset(R.dimen.photo_size_bigger);
        Bitmap bitmap = Bitmap.createBitmap(maxPicSize, maxPicSize, Bitmap.Config.ARGB_8888);//创建画布
        Canvas canvas = new Canvas(bitmap);
        Paint photoPaint = new Paint();

        int gap = CommonUtils.dp2px(context, 3f);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int color = Color.parseColor("#E0E0E0");
        canvas.drawColor(color);
        int right;
        int bottom;
        int top;
        int single;
        int left;
        // One dp, passed to Glide as the corner radius of each tile.
        int size = CommonUtils.dp2px(context, 1);

        // One picture fills the whole canvas and is requested at the full canvas width.
        if (array.length == 1) {
            Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            Bitmap headBitmap = getBitmapByUrl(context, array[0], width, size, errorNum);
            drawBitmapToCanvas(canvas, headBitmap, rect, photoPaint, gap);
        } else if (array.length == 2) {
            // Two half-width tiles side by side, centred vertically: on a 300 pixel canvas each is
            // 150 wide and spans y 75 to 225.
            int length = width / 2;
            top = (height - length) / 2;
            bottom = top + length;
            Rect rect = new Rect(0, top, length, bottom);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[0], length, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(length, top, width, bottom);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[1], length, size, errorNum), rect, photoPaint, gap);
        } else if (array.length == 3) {
            // One half-width tile centred across the top half, and two tiles across the bottom
            // half.
            int length = width / 2;
            left = (width - length) / 2;
            Rect rect = new Rect(left, 0, left + length, length);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[0], length, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(0, length, length, height);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[1], length, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(length, length, width, height);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[2], length, size, errorNum), rect, photoPaint, gap);
        } else if (array.length == 4) {
            int length = width / 2;
            Rect rect = new Rect(0, 0, length, length);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[0], length, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(length, 0, width, length);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[1], length, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(0, length, length, height);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[2], length, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(length, length, width, height);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[3], length, size, errorNum), rect, photoPaint, gap);
        } else if (array.length == 5) {
            // Two rows of third-size tiles centred vertically, two on top and three below. The
            // square canvas lets top double as the left offset of the top row: on a 300 pixel
            // canvas single is 100 and top is 50, so the top tiles span x 50 to 250 and the rows
            // span y 50 to 250.
            single = width / 3;
            int length = single * 2;
            top = (height - length) / 2;
            bottom = top + single;
            Rect rect = new Rect(top, top, top + single, top + single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[0], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(top + single, top, top + length, top + single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[1], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(0, bottom, single, bottom + single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[2], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, bottom, length, bottom + single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[3], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(length, bottom, single * 3, bottom + single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[4], single, size, errorNum), rect, photoPaint, gap);
        } else if (array.length == 6) {
            // Two full rows of three third-size tiles, centred vertically.
            single = width / 3;
            int length = single * 2;
            top = (height - length) / 2;
            bottom = top + single;
            Rect rect = new Rect(0, top, single, top + single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[0], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, top, length, top + single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[1], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(length, top, single * 3, top + single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[2], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(0, bottom, single, top + length);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[3], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, bottom, length, top + length);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[4], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(length, bottom, single * 3, top + length);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[5], single, size, errorNum), rect, photoPaint, gap);
        } else if (array.length == 7) {
            // One third-size tile centred on the first row, then two full rows of three.
            single = width / 3;
            left = (width - single) / 2;
            Rect rect = new Rect(left, 0, left + single, single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[0], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(0, single, single, single * 2);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[1], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, single, single * 2, single * 2);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[2], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single * 2, single, single * 3, single * 2);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[3], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(0, single * 2, single, single * 3);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[4], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, single * 2, single * 2, single * 3);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[5], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single * 2, single * 2, single * 3, single * 3);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[6], single, size, errorNum), rect, photoPaint, gap);
        } else if (array.length == 8) {
            // Two third-size tiles centred on the first row, then two full rows of three.
            single = width / 3;
            int length = single * 2;
            left = (width - length) / 2;
            int right1 = left + single;
            Rect rect = new Rect(left, 0, right1, single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[0], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(right1, 0, left + length, single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[1], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(0, single, single, length);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[2], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, single, length, length);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[3], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(length, single, single * 3, length);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[4], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(0, length, single, single * 3);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[5], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, length, length, single * 3);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[6], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(length, length, single * 3, single * 3);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[7], single, size, errorNum), rect, photoPaint, gap);
        } else if (array.length >= 9) {
            // Full three by three grid; URLs beyond the ninth are never loaded.
            single = width / 3;
            int right1 = single * 2;
            right = single * 3;
            Rect rect = new Rect(0, 0, single, single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[0], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, 0, right1, single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[1], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(right1, 0, right, single);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[2], single, size, errorNum), rect, photoPaint, gap);

            rect = new Rect(0, single, single, right1);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[3], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, single, right1, right1);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[4], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(right1, single, right, right1);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[5], single, size, errorNum), rect, photoPaint, gap);

            rect = new Rect(0, right1, single, right);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[6], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(single, right1, right1, right);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[7], single, size, errorNum), rect, photoPaint, gap);
            rect = new Rect(right1, right1, right, right);
            drawBitmapToCanvas(canvas, getBitmapByUrl(context, array[8], single, size, errorNum), rect, photoPaint, gap);
        }

        // Redrawing the finished collage into a fresh canvas through drawBitmapToCanvas insets the
        // whole picture by half a gap, leaving a grey border around the outer tiles; the collage
        // is square, so the crop keeps all of it.
        Bitmap dstBitmap = Bitmap.createBitmap(maxPicSize, maxPicSize, Bitmap.Config.ARGB_8888);
        Canvas dstCanvas = new Canvas(dstBitmap);//创建画布
        dstCanvas.drawColor(color);
        drawBitmapToCanvas(dstCanvas, bitmap, new Rect(0, 0, width, height), photoPaint, gap);

        return dstBitmap;
    }

    /**
     * Records nothing, since no Wrapper is passed; the fallback is the person_male drawable.
     */
    public static Bitmap getBitmapByUrl(Context context, String url, int length, int size) {
        return getBitmapByUrl(context, url, length, R.drawable.person_male, size, null);
    }

    public static Bitmap getBitmapByUrl(Context context, String url, int length, int size, Wrapper<Long> errorNum) {
        return getBitmapByUrl(context, url, length, R.drawable.person_male, size, errorNum);
    }

    /**
     * Loads url as a centre-cropped, rounded bitmap of length by length pixels, blocking the
     * calling thread for up to eight seconds. On success it appends a 1 to errorNum. On a timeout
     * or any other exception it cancels the request, appends a 0 and returns the drawable id
     * decoded at its natural size rather than at length. Nothing is recorded when errorNum is
     * null.
     */
    public static Bitmap getBitmapByUrl(Context context, String url, int length, int id, int size, Wrapper<Long> errorNum) {
        // A null url loads the person_male resource through Glide, so it still counts as a success
        // when that load completes.
        if (url == null) {
            url = IGlideOptions.BINDING_RESOURCE(R.drawable.person_male);
        }
        IGlideOptions options = new IGlideOptions()
                .centerCrop(true)
                .override(length)
                .radius(size);
        Future<Bitmap> futureTarget = GlideApp.with(context)
                .asBitmap()
                .load(IGlideOptions.getModel(url))
                .options(options)
                .submit(length, length);
        try {
            Log.i("---------------------getBitmapByUrl.start--------------------- " + url);
            Bitmap bitmap = futureTarget.get(8, TimeUnit.SECONDS);
            Log.i("---------------------getBitmapByUrl.end--------------------- " + url);
            if (errorNum != null) {
                setResult(errorNum, true);
            }
            return bitmap;
        } catch (TimeoutException e) {
            e.printStackTrace();
            Log.i("---------------------getBitmapByUrl.timeout--------------------- " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when get failed; cancelling asks Glide to drop the abandoned request
        // instead of letting it finish after the caller has moved on.
        futureTarget.cancel(true);

        if (errorNum != null) {
            setResult(errorNum, false);
        }
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * Decodes the URI sampled against the full screen size in pixels.
     */
    public static Bitmap getPictureBitmap(Uri cameraUri, Context context) throws FileNotFoundException {
        Resources r = context.getResources();
        ContentResolver resolver = context.getContentResolver();
        DisplayMetrics metrics = r.getDisplayMetrics();
        float reqWidth = metrics.widthPixels;
        float reqHeight = metrics.heightPixels;
        return getPictureBitmap(resolver, cameraUri, reqWidth, reqHeight);
    }

    /**
     * Decodes in two passes over two separately opened streams: the first reads only the
     * dimensions, and the second decodes with a sample size taken from them. The sample size is
     * the larger of the integer ratios of image size to requested size, floored at 1: a 4000 by
     * 3000 image against 1080 by 1920 gives 3 and 1, so 3. Failure to open either stream throws
     * FileNotFoundException.
     */
    public static Bitmap getPictureBitmap(ContentResolver contentResolver, Uri uri, float reqWidth, float reqHeight) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsStream = contentResolver.openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }
        // Without resetting this flag the second decode would again return only bounds and no
        // bitmap.
        options.inJustDecodeBounds = false;
        int w = (int) (options.outWidth / reqWidth);
        int h = (int) (options.outHeight / reqHeight);
        options.inSampleSize = Math.max(w, h) > 0 ? Math.max(w, h) : 1;
        // The first stream has been consumed and closed, so the content is opened again for the
        // real decode.
        InputStream stream = contentResolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            closeQuietly(stream);
        }
    }

    /**
     * Close errors are printed, not thrown, so closing inside finally never replaces the decode's
     * result or exception.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the file sampled against the screen size, then corrects its EXIF rotation.
     */
    public static Bitmap getPictureBitmap(String filePath, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return getPictureBitmap(filePath, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Same two-pass sampled decode as the URI version, reading the file by path, followed by
     * rotation to the EXIF orientation. The sample size is computed from the stored, unrotated
     * dimensions.
     */
    public static Bitmap getPictureBitmap(String filePath, float reqWidth, float reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        int w = (int) (options.outWidth / reqWidth);
        int h = (int) (options.outHeight / reqHeight);
        options.inSampleSize = Math.max(w, h) > 0 ? Math.max(w, h) : 1;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        int rotate = getRotate(filePath);
        if(rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate);
            // A rotation of 90 or 270 swaps width and height in the new bitmap; the unrotated
            // original is recycled because only the rotated copy is returned.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = rotated;
        }
        return bitmap;
    }

    /**
     * Same two-pass sampled decode over an in-memory array; no EXIF rotation is applied.
     */
    public static Bitmap getPictureBitmap(byte[] data, float reqWidth, float reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inJustDecodeBounds = false;
        int w = (int) (options.outWidth / reqWidth);
        int h = (int) (options.outHeight / reqHeight);
        options.inSampleSize = Math.max(w, h) > 0 ? Math.max(w, h) : 1;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Every other value, including normal
     * and mirrored orientations, yields 0, as does a file that cannot be read.
     */
    public static int getRotate(String filePath) {
        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            String string = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing tag gives a null string, which parseInt rejects with
            // NumberFormatException, so the method returns 0.
            int orientation = Integer.parseInt(string);
            if(orientation == ExifInterface.ORIENTATION_ROTATE_90) rotate = 90;
            if(orientation == ExifInterface.ORIENTATION_ROTATE_180) rotate = 180;
            if(orientation == ExifInterface.ORIENTATION_ROTATE_270) rotate = 270;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Compresses at quality 100 and then at steadily lower qualities until the output fits the
     * cap; if even quality 0 is too large, that last output is returned anyway.
     */
    public static byte[] getPictureBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        // The cap is checked in whole kilobytes, so anything up to 308,223 bytes (300 KB plus 1023
        // bytes) counts as fitting.
        int options = 100;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(format, options, byteArrayOutputStream);
        // lower the quality until the output is at most 300 KB, stopping at quality 0
        for (; byteArrayOutputStream.toByteArray().length / 1024 > 300 && options >= 0; options -= 10) {
            // The stream is cleared so each pass measures only its own output; the first pass
            // repeats quality 100 and each later pass is 10 lower, ending at 0 after eleven
            // passes.
            byteArrayOutputStream.reset();
            bitmap.compress(format, options, byteArrayOutputStream);
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns the centre square of the bitmap; a 300 by 200 input yields the 200 by 200 region
     * starting at x 50. The source bitmap is not recycled.
     */
    public static Bitmap getSquareBitmap(Bitmap bitmap){
        int w, h, left, top;
        h = bitmap.getHeight();
        w = bitmap.getWidth();
        // An already square bitmap is returned as the same instance, not a copy.
        if(h == w) return bitmap;
        Bitmap dst;
        if(w > h) {
            left = (w - h) / 2;
            top = 0;
            dst = Bitmap.createBitmap(bitmap, left, top, h, h);

        } else {
            left = 0;
            top = (h - w) / 2;
            dst = Bitmap.createBitmap(bitmap, left, top, w, w);
        }
        return dst;
    }

    /**
     * Returns false as soon as any of the lowest num bits of errorNum is 0; a null wrapper counts
     * as all success. Since setResult puts the newest result in bit 0, these bits cover the last
     * num loads. For three loads that succeeded, failed and succeeded, the value is binary 101, or
     * 5; bit 1 is 0, so the result is false.
     */
    public static boolean isDiscussBitmapAllSuccess(int num, Wrapper<Long> errorNum) {
        if (errorNum != null) {
            long bits = errorNum.getData();
            for (int i = 0; i < num; i++) {
                long bit = (bits >>> i) & 1l;
                if (bit == 0l) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Shifts the earlier results up one place and writes the new one into bit 0, starting from 0
     * when the wrapper holds null. After n calls, the k-th call's result sits at bit n minus k;
     * beyond 64 calls the oldest results are shifted out.
     */
    public static void setResult(Wrapper<Long> errorNum, boolean res) {
        long errorBits = 0l;
        if (errorNum.getData() != null) {
            errorBits = errorNum.getData();
        }
        errorBits <<= 1;
        errorBits |= res ? 1l : 0l;
        errorNum.setData(errorBits);
    }
}
