/*
 * Bitmap helpers for photos and avatars: reading EXIF rotation, center-cropping to a square, and
 * composing a group avatar. createGroupAvatar picks a tile layout from the number of urls and
 * fetches each member picture through getBitmapByUrlTracked, which calls getBitmapByUrl with the
 * caller's futures list. It then draws each picture center-cropped into its tile with
 * drawCenterSquare. getBitmapByUrl loads through Glide with a bearer token header, blocks for up
 * to eight seconds and falls back to a placeholder resource. Whether a load is tracked decides
 * ownership: with a futures list the Glide targets stay open for the caller to clear, and without
 * one the bitmap is copied and the target is cleared at once.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.FutureTarget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.syrorix.edu.im.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ImageUtils {

    /**
     * Returns only 0, 90, 180 or 270: the three EXIF rotate orientations map to their degrees, and
     * normal, flipped, transposed or unknown values all give 0.
     */
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            // A file without the orientation tag yields null here, and Integer.parseInt(null) then
            // throws NumberFormatException, so such files report 0.
            String rotationAmountStr = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
            int rotationAmount = Integer
                    .parseInt(rotationAmountStr);
            int degree = 0;
            if (rotationAmount == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (rotationAmount == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (rotationAmount == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }

            return degree;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Keeps the centered square whose side is the shorter dimension; e.g. 400x300 starts at
     * x=(400-300)/2=50 and keeps 300x300, while 401x300 also starts at 50, so the extra column
     * comes off the right. A square input is returned as the very same instance.
     */
    public static Bitmap cropToSquare(Bitmap src) {
        int h = src.getHeight();
        int w = src.getWidth();
        if (h == w) {
            return src;
        }
        if (w > h) {
            return Bitmap.createBitmap(src, (w - h) / 2, 0, h, h);
        } else {
            return Bitmap.createBitmap(src, 0, (h - w) / 2, w, w);
        }
    }

    /**
     * Draws the centered square of bitmap, scaled, into to after insetting to by innerBorder / 2
     * on every side. The inset is written into the caller's Rect, so passing the same Rect again
     * shrinks it again. A null bitmap draws nothing and leaves to untouched.
     */
    public static void drawCenterSquare(Canvas canvas, Bitmap bitmap, Rect to, Paint paint, int innerBorder) {
        if (bitmap != null) {
            Rect from;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // For a 200x100 bitmap the offset is 50 and the source is (50,0)-(150,100); a 100x200
            // bitmap likewise gives (0,50)-(100,150).
            if (width > height) {
                int offset = (width - height) / 2;
                from = new Rect(offset, 0, offset + height, height);
            } else if (height > width) {
                int offset = (height - width) / 2;
                from = new Rect(0, offset, width, offset + width);
            } else {
                from = new Rect(0, 0, width, height);
            }
            // Integer halving: innerBorder 6 insets 3 px per side, so two neighbouring tiles end
            // up 6 px apart; an odd 7 still insets only 3.
            int offset = innerBorder / 2;
            to.top += offset;
            to.left += offset;
            to.right -= offset;
            to.bottom -= offset;
            canvas.drawBitmap(bitmap, from, to, paint);
        }
    }

    // Lays out up to nine member avatars on one square group avatar.
    public static Bitmap createGroupAvatar(Context context, String[] urls, List<FutureTarget<Bitmap>> futures) {
        // The output side comes from the photo_size_bigger dimension resource, and every tile size
        // below derives from it.
        int dimension = context.getResources().getDimensionPixelOffset(R.dimen.photo_size_bigger);

        // The tiles are first composed on this intermediate bitmap, which is later drawn, inset
        // once more, onto the bitmap that is returned.
        Bitmap avatarIn = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
        Canvas canvasIn = new Canvas(avatarIn);

        Paint paint = new Paint();

        // Gap between tiles, since each tile loses half of this value on every side in
        // drawCenterSquare.
        int innerBorder = ContextUtils.dpToPx(context, 3.0F);

        // width equals height because the canvas wraps a dimension by dimension bitmap, and
        // several layouts below reuse a vertical offset as a horizontal one.
        int width = canvasIn.getWidth();
        int height = canvasIn.getHeight();

        // The same grey fills both this canvas and the final one, so the insets and any empty
        // cells show it.
        int backgroundColor = Color.parseColor("#E0E0E0");
        canvasIn.drawColor(backgroundColor);
        // picSize is passed as the size argument, which getBitmapByUrl sets as the border width;
        // the tile side goes in the cornerRadius position and becomes the requested pixel size.
        int picSize = ContextUtils.dpToPx(context, 1.0F);
        // Zero urls match no branch, so only the grey background comes back; a single url fills
        // the whole canvas.
        if (urls.length == 1) {
            Rect dstRect = new Rect(0, 0, canvasIn.getWidth(), canvasIn.getHeight());
            // Each fetch blocks in turn for up to eight seconds, so a nine-tile avatar can take up
            // to 72 seconds before this method returns.
            Bitmap srcBitmap = ImageUtils.getBitmapByUrlTracked(context, urls[0], width, picSize, futures);
            drawCenterSquare(canvasIn, srcBitmap, dstRect, paint, innerBorder);
        } else if (urls.length == 2) {
            // Two half-size tiles side by side, centered vertically: for a 300 px canvas
            // avatarSize is 150, top 75 and bottom 225, giving (0,75)-(150,225) and
            // (150,75)-(300,225).
            int avatarSize = width / 2;
            int top = (height - avatarSize) / 2;
            int bottom = top + avatarSize;
            Rect rect1 = new Rect(0, top, avatarSize, bottom);
            Bitmap bitmap1 = ImageUtils.getBitmapByUrlTracked(context, urls[0], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap1, rect1, paint, innerBorder);

            Rect rect2 = new Rect(avatarSize, top, width, bottom);
            Bitmap bitmap2 = ImageUtils.getBitmapByUrlTracked(context, urls[1], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap2, rect2, paint, innerBorder);
        } else if (urls.length == 3) {
            // One half-size tile is centered on top and two tiles fill the bottom half: with 300
            // px, left is 75, giving (75,0)-(225,150), then (0,150)-(150,300) and
            // (150,150)-(300,300).
            int avatarSize = width / 2;
            int left = (width - avatarSize) / 2;
            int right = left + avatarSize;
            Rect rect1 = new Rect(left, 0, right, avatarSize);
            Bitmap bitmap1 = ImageUtils.getBitmapByUrlTracked(context, urls[0], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap1, rect1, paint, innerBorder);

            Rect rect2 = new Rect(0, avatarSize, avatarSize, height);
            Bitmap bitmap2 = ImageUtils.getBitmapByUrlTracked(context, urls[1], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap2, rect2, paint, innerBorder);

            Rect rect3 = new Rect(avatarSize, avatarSize, width, height);
            Bitmap bitmap3 = ImageUtils.getBitmapByUrlTracked(context, urls[2], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap3, rect3, paint, innerBorder);
        } else if (urls.length == 4) {
            // A plain 2x2 grid of half-size tiles whose right and bottom edges use width and
            // height, so an odd side such as 301 makes the right column 151 px wide against 150 on
            // the left.
            int avatarSize = width / 2;
            Rect rect1 = new Rect(0, 0, avatarSize, avatarSize);
            Bitmap bitmap1 = ImageUtils.getBitmapByUrlTracked(context, urls[0], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap1, rect1, paint, innerBorder);

            Rect rect2 = new Rect(avatarSize, 0, width, avatarSize);
            Bitmap bitmap2 = ImageUtils.getBitmapByUrlTracked(context, urls[1], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap2, rect2, paint, innerBorder);

            Rect rect3 = new Rect(0, avatarSize, avatarSize, height);
            Bitmap bitmap3 = ImageUtils.getBitmapByUrlTracked(context, urls[2], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap3, rect3, paint, innerBorder);

            Rect rect4 = new Rect(avatarSize, avatarSize, width, height);
            Bitmap bitmap4 = ImageUtils.getBitmapByUrlTracked(context, urls[3], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap4, rect4, paint, innerBorder);
        } else if (urls.length == 5) {
            // A grid in thirds with two tiles above three, the block centered vertically: for 300
            // px avatarSize is 100, top 50 and bottom 150. The top row reuses top as its left
            // edge, giving (50,50)-(150,150); the lower row spans y 150 to 250 over x 0, 100, 200
            // and 300.
            int avatarSize = width / 3;
            int avatarSize2 = avatarSize * 2;
            int top = (height - avatarSize2) / 2;
            int bottom = top + avatarSize;
            Rect rect1 = new Rect(top, top, bottom, bottom);
            Bitmap bitmap1 = ImageUtils.getBitmapByUrlTracked(context, urls[0], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap1, rect1, paint, innerBorder);

            // right2 (250 in the example) is both the right edge of the second top tile and the
            // bottom edge of the lower row.
            int right2 = top + avatarSize2;
            Rect rect2 = new Rect(bottom, top, right2, bottom);
            Bitmap bitmap2 = ImageUtils.getBitmapByUrlTracked(context, urls[1], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap2, rect2, paint, innerBorder);

            Rect rect3 = new Rect(0, bottom, avatarSize, right2);
            Bitmap bitmap3 = ImageUtils.getBitmapByUrlTracked(context, urls[2], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap3, rect3, paint, innerBorder);

            Rect rect4 = new Rect(avatarSize, bottom, avatarSize2, right2);
            Bitmap bitmap4 = ImageUtils.getBitmapByUrlTracked(context, urls[3], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap4, rect4, paint, innerBorder);

            Rect rect5 = new Rect(avatarSize2, bottom, avatarSize * 3, right2);
            Bitmap bitmap5 = ImageUtils.getBitmapByUrlTracked(context, urls[4], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap5, rect5, paint, innerBorder);
        } else if (urls.length == 6) {
            // Two full rows of three, centered vertically: with 300 px the rows span y 50 to 150
            // and 150 to 250.
            int avatarSize = width / 3;
            int avatarSize2 = avatarSize * 2;
            int top = (height - avatarSize2) / 2;
            int bottom = top + avatarSize;
            Rect rect1 = new Rect(0, top, avatarSize, bottom);
            Bitmap bitmap1 = ImageUtils.getBitmapByUrlTracked(context, urls[0], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap1, rect1, paint, innerBorder);

            Rect rect2 = new Rect(avatarSize, top, avatarSize2, bottom);
            Bitmap bitmap2 = ImageUtils.getBitmapByUrlTracked(context, urls[1], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap2, rect2, paint, innerBorder);

            Rect rect3 = new Rect(avatarSize2, top, avatarSize * 3, bottom);
            Bitmap bitmap3 = ImageUtils.getBitmapByUrlTracked(context, urls[2], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap3, rect3, paint, innerBorder);

            Rect rect4 = new Rect(0, bottom, avatarSize, top + avatarSize2);
            Bitmap bitmap4 = ImageUtils.getBitmapByUrlTracked(context, urls[3], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap4, rect4, paint, innerBorder);

            Rect rect5 = new Rect(avatarSize, bottom, avatarSize2, bottom + avatarSize);
            Bitmap bitmap5 = ImageUtils.getBitmapByUrlTracked(context, urls[4], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap5, rect5, paint, innerBorder);

            Rect rect6 = new Rect(avatarSize2, bottom, avatarSize * 3, bottom + avatarSize);
            Bitmap bitmap6 = ImageUtils.getBitmapByUrlTracked(context, urls[5], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap6, rect6, paint, innerBorder);
        } else if (urls.length == 7) {
            // One tile centered on top, then two full rows of three: with 300 px, left is
            // (300-100)/2=100, so the first tile is (100,0)-(200,100) and the rows start at y 100
            // and 200.
            int avatarSize = width / 3;
            int left = (width - avatarSize) / 2;
            int right = left + avatarSize;
            Rect rect1 = new Rect(left, 0, right, avatarSize);
            Bitmap bitmap1 = ImageUtils.getBitmapByUrlTracked(context, urls[0], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap1, rect1, paint, innerBorder);

            Rect rect2 = new Rect(0, avatarSize, avatarSize, avatarSize * 2);
            Bitmap bitmap2 = ImageUtils.getBitmapByUrlTracked(context, urls[1], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap2, rect2, paint, innerBorder);

            Rect rect3 = new Rect(avatarSize, avatarSize, avatarSize * 2, avatarSize * 2);
            Bitmap bitmap3 = ImageUtils.getBitmapByUrlTracked(context, urls[2], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap3, rect3, paint, innerBorder);

            Rect rect4 = new Rect(avatarSize * 2, avatarSize, avatarSize * 3, avatarSize * 2);
            Bitmap bitmap4 = ImageUtils.getBitmapByUrlTracked(context, urls[3], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap4, rect4, paint, innerBorder);

            Rect rect5 = new Rect(0, avatarSize * 2, avatarSize, avatarSize * 3);
            Bitmap bitmap5 = ImageUtils.getBitmapByUrlTracked(context, urls[4], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap5, rect5, paint, innerBorder);

            Rect rect6 = new Rect(avatarSize, avatarSize * 2, avatarSize * 2, avatarSize * 3);
            Bitmap bitmap6 = ImageUtils.getBitmapByUrlTracked(context, urls[5], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap6, rect6, paint, innerBorder);

            Rect rect7 = new Rect(avatarSize * 2, avatarSize * 2, avatarSize * 3, avatarSize * 3);
            Bitmap bitmap7 = ImageUtils.getBitmapByUrlTracked(context, urls[6], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap7, rect7, paint, innerBorder);
        } else if (urls.length == 8) {
            // Two tiles centered on top, then two full rows: with 300 px, left is (300-200)/2=50,
            // giving (50,0)-(150,100) and (150,0)-(250,100).
            int avatarSize = width / 3;
            int avatarSize2 = avatarSize * 2;
            int left = (width - avatarSize2) / 2;
            int right = left + avatarSize;
            Rect rect1 = new Rect(left, 0, right, avatarSize);
            Bitmap bitmap1 = ImageUtils.getBitmapByUrlTracked(context, urls[0], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap1, rect1, paint, innerBorder);

            Rect rect2 = new Rect(right, 0, left + avatarSize2, avatarSize);
            Bitmap bitmap2 = ImageUtils.getBitmapByUrlTracked(context, urls[1], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap2, rect2, paint, innerBorder);

            Rect rect3 = new Rect(0, avatarSize, avatarSize, avatarSize2);
            Bitmap bitmap3 = ImageUtils.getBitmapByUrlTracked(context, urls[2], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap3, rect3, paint, innerBorder);

            Rect rect4 = new Rect(avatarSize, avatarSize, avatarSize2, avatarSize2);
            Bitmap bitmap4 = ImageUtils.getBitmapByUrlTracked(context, urls[3], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap4, rect4, paint, innerBorder);

            Rect rect5 = new Rect(avatarSize2, avatarSize, avatarSize * 3, avatarSize2);
            Bitmap bitmap5 = ImageUtils.getBitmapByUrlTracked(context, urls[4], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap5, rect5, paint, innerBorder);

            Rect rect6 = new Rect(0, avatarSize2, avatarSize, avatarSize * 3);
            Bitmap bitmap6 = ImageUtils.getBitmapByUrlTracked(context, urls[5], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap6, rect6, paint, innerBorder);

            Rect rect7 = new Rect(avatarSize, avatarSize2, avatarSize2, avatarSize * 3);
            Bitmap bitmap7 = ImageUtils.getBitmapByUrlTracked(context, urls[6], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap7, rect7, paint, innerBorder);

            Rect rect8 = new Rect(avatarSize2, avatarSize2, avatarSize * 3, avatarSize * 3);
            Bitmap bitmap8 = ImageUtils.getBitmapByUrlTracked(context, urls[7], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap8, rect8, paint, innerBorder);
        } else if (urls.length >= 9) {
            // width / 3 truncates, so a 301 px side ends the grid at 300 and leaves a one-pixel
            // strip of background on the right and bottom.
            int avatarSize = width / 3;
            int avatarSize2 = avatarSize * 2;

            Rect rect1 = new Rect(0, 0, avatarSize, avatarSize);
            Bitmap bitmap1 = ImageUtils.getBitmapByUrlTracked(context, urls[0], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap1, rect1, paint, innerBorder);

            Rect rect2 = new Rect(avatarSize, 0, avatarSize2, avatarSize);
            Bitmap bitmap2 = ImageUtils.getBitmapByUrlTracked(context, urls[1], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap2, rect2, paint, innerBorder);

            Rect rect3 = new Rect(avatarSize2, 0, avatarSize * 3, avatarSize);
            Bitmap bitmap3 = ImageUtils.getBitmapByUrlTracked(context, urls[2], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap3, rect3, paint, innerBorder);

            Rect rect4 = new Rect(0, avatarSize, avatarSize, avatarSize2);
            Bitmap bitmap4 = ImageUtils.getBitmapByUrlTracked(context, urls[3], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap4, rect4, paint, innerBorder);

            Rect rect5 = new Rect(avatarSize, avatarSize, avatarSize2, avatarSize2);
            Bitmap bitmap5 = ImageUtils.getBitmapByUrlTracked(context, urls[4], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap5, rect5, paint, innerBorder);

            Rect rect6 = new Rect(avatarSize2, avatarSize, avatarSize * 3, avatarSize2);
            Bitmap bitmap6 = ImageUtils.getBitmapByUrlTracked(context, urls[5], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap6, rect6, paint, innerBorder);

            Rect rect7 = new Rect(0, avatarSize2, avatarSize, avatarSize * 3);
            Bitmap bitmap7 = ImageUtils.getBitmapByUrlTracked(context, urls[6], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap7, rect7, paint, innerBorder);

            Rect rect8 = new Rect(avatarSize, avatarSize2, avatarSize2, avatarSize * 3);
            Bitmap bitmap8 = ImageUtils.getBitmapByUrlTracked(context, urls[7], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap8, rect8, paint, innerBorder);

            Rect rect9 = new Rect(avatarSize2, avatarSize2, avatarSize * 3, avatarSize * 3);
            Bitmap bitmap9 = ImageUtils.getBitmapByUrlTracked(context, urls[8], avatarSize, picSize, futures);
            drawCenterSquare(canvasIn, bitmap9, rect9, paint, innerBorder);
        }

        // The composed tiles are redrawn onto a fresh bitmap of the same size, inset by
        // innerBorder / 2 again, which puts an outer margin around the whole mosaic and scales it
        // down slightly.
        Bitmap bitmap = Bitmap.createBitmap(dimension,
                dimension, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);

        // srcRect serves as the destination rect; avatarIn is square, so all of it is drawn.
        Rect srcRect = new Rect(0, 0, width, height);
        drawCenterSquare(canvas, avatarIn, srcRect, paint, innerBorder);

        return bitmap;
    }

    /**
     * Untracked load with the male person placeholder: null futures makes getBitmapByUrl copy the
     * result and clear the Glide target itself. cornerRadius becomes the requested pixel size and
     * size becomes the border width.
     */
    public static Bitmap getAvatarBitmap(Context context, String url, int cornerRadius, int size) {
        return getBitmapByUrl(context, url, cornerRadius, R.drawable.person_male, size, null);
    }

    /**
     * Blocks the calling thread until Glide delivers the bitmap or eight seconds pass, and any
     * failure returns the placeholder decoded from placeholderId. With a non-null futures list the
     * Glide target is appended and left open, so the returned bitmap stays Glide's until the
     * caller clears those targets.
     */
    public static Bitmap getBitmapByUrl(Context context, String url,
                                        int cornerRadius, int placeholderId, int size, List<FutureTarget<Bitmap>> futures) {
        // a user with no photo gets the placeholder, as a failed load does (GlideUrl refuses an empty url)
        if (url == null || url.isEmpty()) return BitmapFactory.decodeResource(context.getResources(), placeholderId);
        // Each request carries the current profile's JWT as a bearer token, read at call time.
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        builder.addHeader("Authorization", "Bearer " + AppManager.INSTANCE.getProfileOrDefault().getJwtToken());
        LazyHeaders request = builder.build();
        GlideUrl modelLoader = new GlideUrl(url, request);
        // The circle option is switched on; cornerRadius goes in as the override size and size as
        // the border width, and cornerRadius is also the width and height passed to submit.
        ImageRequestOptions options = new ImageRequestOptions();
        options.setCircle(true);
        options.setOverrideSize(cornerRadius);
        options.setBorderWidth(size);
        Future future = Glide.with(context)
                .asBitmap()
                .load(modelLoader)
                .apply(options)
                .submit(cornerRadius, cornerRadius);

        // The raw List cast lets the untyped Future that submit returned be stored among the
        // FutureTargets.
        if (futures != null) {
            ((List) futures).add(future);
        }
        try {
            AppLogger.logEvent("---------------------getBitmapByUrl.start--------------------- " + url);
            // Waits at most eight seconds; a TimeoutException is logged below and then the
            // placeholder is returned.
            Bitmap bitmap = (Bitmap) future.get(8L, TimeUnit.SECONDS);
            AppLogger.logEvent("---------------------getBitmapByUrl.end--------------------- " + url);
            // Clearing a target lets Glide reuse its bitmap, so an untracked result is first
            // copied into an immutable bitmap that outlives the clear. Tracked results skip both
            // steps.
            if (futures == null) {
                bitmap = bitmap.copy(bitmap.getConfig(), false);
                Glide.with(context).clear((FutureTarget<Bitmap>) future);
            }
            return bitmap;
        } catch (TimeoutException e) {
            e.printStackTrace();
            AppLogger.logEvent("---------------------getBitmapByUrl.timeout--------------------- " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only untracked requests are cancelled here; tracked ones stay in futures for the caller
        // to handle.
        if (futures == null) {
            future.cancel(true);
        }
        return BitmapFactory.decodeResource(context.getResources(), placeholderId);
    }

    /**
     * Same as getBitmapByUrl with the male person placeholder, appending each Glide target to
     * futures; a null list makes the load untracked.
     */
    public static Bitmap getBitmapByUrlTracked(Context context, String url,
                                               int cornerRadius, int size, List<FutureTarget<Bitmap>> futures) {
        return getBitmapByUrl(context, url, cornerRadius, R.drawable.person_male, size, futures);
    }
}
