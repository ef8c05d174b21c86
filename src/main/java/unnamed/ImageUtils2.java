/*
 * Android image helpers. readExifOrientation walks JPEG segments to the EXIF block and its first
 * TIFF directory, then maps the orientation tag to a rotation in degrees; readInt reads its big-
 * and little-endian fields. decodeSampledBitmap decodes bytes, rotates them upright by that angle
 * and center-crops toward the target size, scaling when both sides are too large. saveBitmap
 * writes a bitmap to a path as JPEG.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils2 {

    public static int readExifOrientation(byte[] tiffData) {
        // Null input and any malformed or missing EXIF data give 0, meaning no rotation.
        if (tiffData == null) {
            return 0;
        }
        int pos = 0;
        int offset = 0;

        // Each pass needs a 0xFF byte; the post-increment steps past it, so offset then points at
        // the marker.
        while (offset + 3 < tiffData.length && (tiffData[offset++] & 0xFF) == 0xFF) {
            int marker = tiffData[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                // Offset is not advanced, so this 0xFF is read again as the next segment's prefix.
                continue;
            }
            offset++;

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Get the length and check if it is reasonable.
            int length = readInt(tiffData, offset, 2, false);
            // The big-endian length counts its own two bytes, so values below 2 are invalid, and a
            // segment running past the array ends the search.
            if (length < 2 || offset + length > tiffData.length) {
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8
                    && readInt(tiffData, offset + 2, 4, false) == 0x45786966
                    && readInt(tiffData, offset + 6, 2, false) == 0) {
                // Skips the length field, the four-byte identifier and two zero bytes; pos becomes
                // the TIFF block size, e.g. length 1000 leaves pos 992.
                offset += 8;
                pos = length - 8;
                break;
            }

            // Skip other markers.
            offset += length;
        }

        if (pos > 8) {
            // Identify the byte order.
            int tag = readInt(tiffData, offset, 4, false);
            boolean littleEndian;
            if (tag == 0x49492A00) {
                littleEndian = true;
            } else if (tag == 0x4D4D002A) {
                littleEndian = false;
            } else {
                return 0;
            }

            // Get the offset and check if it is reasonable.
            int count = readInt(tiffData, offset + 4, 4, littleEndian) + 2;
            if (count < 10 || count > pos) {
                return 0;
            }
            offset += count;
            pos -= count;

            // Get the count and go through all the elements.
            count = readInt(tiffData, offset - 2, 2, littleEndian);
            // Each directory entry is 12 bytes (tag, type, count, then the value at byte 8); the
            // loop stops when entries run out or fewer than 12 bytes remain.
            while (count-- > 0 && pos >= 12) {
                // Get the tag and check if it is orientation.
                tag = readInt(tiffData, offset, 2, littleEndian);
                if (tag == 0x0112) {
                    int orientation = readInt(tiffData, offset + 8, 2, littleEndian);
                    switch (orientation) {
                        case 1:
                            return 0;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                    }
                    // Any other orientation value counts as no rotation.
                    return 0;
                }
                offset += 12;
                pos -= 12;
            }
        }

        return 0;
    }

    // Reads nbytes as an unsigned value; littleEndian reads them from the last byte backwards
    public static int readInt(byte[] data, int offset, int nbytes, boolean littleEndian) {
        // Example: bytes 0x12 0x34 give 0x1234 big-endian and 0x3412 little-endian.
        int result = 0;
        int step;
        if (littleEndian) {
            offset += nbytes - 1;
            step = -1;
        } else {
            step = 1;
        }
        while (nbytes-- > 0) {
            result = (data[offset] & 0xFF) | (result << 8);
            offset += step;
        }
        return result;
    }

    public static void saveBitmap(String filePath, Bitmap bm, int quality) {
        // A null bitmap writes nothing; an existing file is deleted first, and I/O errors are
        // printed and swallowed, so the method returns normally either way.
        if (null == bm) {
            return;
        }
        File file = new File(filePath);
        FileUtils.ensureDirectory(file.getParentFile());
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bm.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap decodeSampledBitmap(byte[] data, int width, int height) {
        if (data == null) {
            return null;
        }
        Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (src == null) {
            return null;
        }
        int rotation = readExifOrientation(data);
        // Rotation is only 0, 90, 180 or 270, so upright images skip the extra copy.
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }
        int rW = src.getWidth();
        int rH = src.getHeight();
        int graftWidth = 0;
        int graftHeight = 0;
        float ratio = 1.0F;
        if (rW > width) {
            if (rH > height) {
                // Source is wider in aspect than the target: scale to the target height and trim
                // equal strips from both sides, e.g. 4000x3000 into 1000x1000 gives ratio 1/3 and
                // graftWidth 500, so a 3000x3000 crop becomes 1000x1000.
                if (rW * height > width * rH) {
                    ratio = (float) height / (float) rH;
                    graftWidth = (int) ((rW - width * (float) rH / height) / 2);
                } else {
                    ratio = (float) width / (float) rW;
                    graftHeight = (int) ((rH - height * (float) rW / width) / 2);
                }
            } else {
                // Only the width is too large: crop to the target width without scaling, e.g.
                // 1200x800 into 1000x1000 trims 100 from each side.
                graftWidth = (rW - width) / 2;
            }
        } else if (rH > height) {
            graftHeight = (rH - height) / 2;
        }
        if (graftHeight > 0 || graftWidth > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            src = Bitmap.createBitmap(src, graftWidth, graftHeight, rW - 2 * graftWidth, rH - 2 * graftHeight, matrix, true);
        }
        return src;
    }

}
