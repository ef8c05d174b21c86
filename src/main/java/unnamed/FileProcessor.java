/*
 * Shrinks and re-encodes a picture before upload. A bounds-only decode reads its size, and a
 * power-of-two sample size brings the longer side to 1280 or less. The EXIF rotation is then
 * applied and the bitmap is compressed into the cache folder. process is the only entry point, and
 * rotate serves it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares a picture for upload: decoded at most 1280 pixels on its longer side and written as
 * JPEG (PNG stays PNG) into the app's cache folder. A file that is no picture, or that cannot be
 * written, is sent as it is.
 */
public class FileProcessor {
    public static final int MAX_SIDE = 1280;
    public final File file;

    public FileProcessor(File file) {
        this.file = file;
    }

    public File process() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A file that Android cannot decode leaves the bounds non-positive, so the original file
        // is returned untouched.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For example, with 4000x3000, 4000/1
        // and 4000/2=2000 are over 1280 but 4000/4=1000 is not, so it decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // BitmapFactory ignores EXIF orientation, so the turn is applied here before encoding.
        bitmap = rotate(bitmap, file.getAbsolutePath());
        boolean png = file.getName().toLowerCase().endsWith(".png");
        // The output keeps the source's name, so a later file with the same name overwrites this
        // copy.
        File out = new File(AppManager.INSTANCE.getApplication().getCacheDir(), "upload_" + file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, stream);
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
    }

    private static Bitmap rotate(Bitmap bitmap, String path) {
        int degrees = ImageUtils.getExifRotation(path);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can hand back the same bitmap, and recycling it then would destroy the one
        // being returned.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
