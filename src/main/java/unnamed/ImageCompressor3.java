/*
 * Re-encodes an image file as a downsampled, orientation-corrected JPEG at quality 60. The
 * constructor reads only the image bounds, plus EXIF data when CacheNameGenerator.canReadExif
 * allows it. compressAndSave then picks a sample size from those bounds, decodes, rotates,
 * compresses into memory and writes the bytes to the output file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor3 {
	public String imagePath;
	public File outputFile;

	public int imageWidth;
	public int imageHeight;
	public ExifInterface exif;

	public ImageCompressor3(String imagePath, File outputFile) throws IOException {
		if (CacheNameGenerator.canReadExif(imagePath)) {
			this.exif = new ExifInterface(imagePath);
		}
		this.outputFile = outputFile;
		this.imagePath = imagePath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decoding fills outWidth and outHeight without building pixels.
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;

		BitmapFactory.decodeFile(imagePath, options);
		this.imageWidth = options.outWidth;
		this.imageHeight = options.outHeight;
	}

	public File compressAndSave() throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = calculateSampleSize();
		Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath, options);
		// A null bitmap means the file could not be decoded; it is reported as an IOException
		// naming the path.
		if (bitmap == null) {
			throw new IOException("Cannot decode image: " + this.imagePath);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		bitmap = rotateBitmapByExif(bitmap);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		bitmap.recycle();
		FileOutputStream fos = new FileOutputStream(outputFile);
		try {
			fos.write(baos.toByteArray());
			fos.flush();
		} finally {
			fos.close();
		}
		baos.close();
		return outputFile;
	}

	public final int calculateSampleSize() {
		// Odd dimensions are rounded up to even. The fields themselves change, so later calls see
		// the even values.
		imageWidth = (imageWidth % 2 == 1) ? (imageWidth + 1) : imageWidth;
		imageHeight = (imageHeight % 2 == 1) ? (imageHeight + 1) : imageHeight;
		int longSide = Math.max(imageWidth, imageHeight);
		int shortSide = Math.min(imageWidth, imageHeight);

		float scale = ((float) shortSide / longSide);
		// Near-square images (ratio above 0.5625) use fixed bands: 4000x3000 has ratio 0.75 and
		// long side 4000, giving 2. A long side of exactly 4990 falls to the last case and gives
		// 4990 / 1280 = 3.
		if (scale <= 1 && scale > 0.5625) {
			if (longSide < 1664) {
				return 1;
			} else if (longSide >= 1664 && longSide < 4990) {
				return 2;
			} else if (longSide > 4990 && longSide < 10240) {
				return 4;
			} else {
				return longSide / 1280 == 0 ? 1 : longSide / 1280;
			}
		} else if (scale <= 0.5625 && scale > 0.5) {
			return longSide / 1280 == 0 ? 1 : longSide / 1280;
		} else {
			// Elongated images divide the long side by 1280 / ratio: 1000x3000 has ratio 1/3, and
			// 3000 / 3840 rounds up to 1.
			return (int) Math.ceil(longSide / (1280.0 / scale));
		}
	}

	public final Bitmap rotateBitmapByExif(Bitmap bitmap) {
		if (this.exif == null) {
			return bitmap;
		}

		Matrix matrix = new Matrix();
		int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

		// Only the three pure rotations change the matrix; any other orientation value leaves it
		// as the identity.
		switch (ori) {
		case ExifInterface.ORIENTATION_ROTATE_180:
			matrix.postRotate(180);
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			matrix.postRotate(90);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			matrix.postRotate(270);
			break;
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

}
