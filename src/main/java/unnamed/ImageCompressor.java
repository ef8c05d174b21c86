/*
 * Downscales, orients and re-encodes an image from a StreamSource into a file. The constructor
 * reads only the image bounds. compressToFile then picks a sample size from those bounds, decodes
 * the image and rotates it by the EXIF orientation if one is present. It writes the result as JPEG
 * or PNG at quality 60. Each step opens its own stream, so the source must yield a fresh stream
 * from the start on every open call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressor {
    public File outputFile;
    public int width;
    public int height;
    public StreamSource imageSource;
    public boolean compressToPng;

    public ImageCompressor(StreamSource imageSource, File outputFile, boolean compressToPng) throws IOException {
        this.outputFile = outputFile;
        this.imageSource = imageSource;
        this.compressToPng = compressToPng;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This is a bounds-only decode: it fills outWidth and outHeight without allocating pixels,
        // so the dimensions are known cheaply.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        try (InputStream boundsStream = imageSource.open()) {
            BitmapFactory.decodeStream(boundsStream, null, options);
        }
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    public File compressToFile() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = this.calculateSampleSize();
        Bitmap scaledBitmap;
        try (InputStream decodeStream = imageSource.open()) {
            scaledBitmap = BitmapFactory.decodeStream(decodeStream, null, options);
        }
        // decodeStream returns null when the data cannot be decoded.
        if (scaledBitmap == null) {
            throw new IOException("Cannot decode image");
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        boolean hasOrientation;
        try (InputStream exifStream = imageSource.open()) {
            hasOrientation = ExifOrientation.SINGLE.hasOrientation(exifStream);
        }
        if (hasOrientation) {
            int orientation;
            try (InputStream orientationStream = imageSource.open()) {
                orientation = ExifOrientation.SINGLE.getOrientation(orientationStream);
            }
            scaledBitmap = rotateBitmap(scaledBitmap, orientation);
        }
        Bitmap.CompressFormat format = this.compressToPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // Quality 60 applies to JPEG; Android ignores the quality setting for lossless PNG.
        scaledBitmap.compress(format, 60, outputStream);
        scaledBitmap.recycle();
        try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
            fileOutputStream.write(outputStream.toByteArray());
        }
        outputStream.close();
        return outputFile;
    }

    /**
     * Mutates width and height by rounding odd values up. Example: 3000 x 4000 gives ratio 0.75
     * and long side 4000, so the result is 2. 1080 x 1921 becomes 1080 x 1922 with ratio about
     * 0.562, giving 1922/1280 = 1. 1000 x 4000 has ratio 0.25, so the result is ceil(4000 / 5120)
     * = 1.
     */
    public final int calculateSampleSize() {
        // Ensure width & height even
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(width, height);
        float ratio = (float) Math.min(width, height) / (float) longSide;

        int sampleSize = 1;
        if (ratio <= 1 && ratio > 0.5625) {
            if (longSide < 1664) {
                sampleSize = 1;
            } else if (longSide >= 1664 && longSide < 4990) {
                sampleSize = 2;
            } else if (longSide > 4990 && longSide < 10240) {
                sampleSize = 4;
            } else {
                // Long sides of 10240 and up are divided by 1280; for example, 12800 gives 10.
                sampleSize = longSide / 1280 != 0 ? longSide / 1280 : 1;
            }
        } else if (ratio <= 0.5625 && ratio > 0.5) {
            sampleSize = longSide / 1280 != 0 ? longSide / 1280 : 1;
        } else {
            sampleSize = (int) Math.ceil(longSide / (1280.0 / ratio));
        }
        return sampleSize;
    }

    public final Bitmap rotateBitmap(Bitmap bitmap, int rotationAngleDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngleDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }
}
