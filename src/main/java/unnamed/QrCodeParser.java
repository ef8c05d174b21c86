package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The app's QR codes: patrol point codes ("edu#patrol#<point>" and "edu#patrol2#<point>#...")
 * and drawing a text as a QR image.
 */
public class QrCodeParser {
    /**
     * The point code of a patrol QR code, or null when the code carries none. A point code is
     * letters, digits, '-' and '_'; anything else is not one of the app's codes.
     */
    public static String parsePointCode(Context context, String qrCode) throws QrParseException {
        String rest = qrCode.startsWith("edu#patrol2#") ? qrCode.substring("edu#patrol2#".length())
                : qrCode.startsWith("edu#patrol#") ? qrCode.substring("edu#patrol#".length()) : null;
        if (rest == null) {
            return null;
        }
        int end = rest.indexOf('#');
        String point = end >= 0 ? rest.substring(0, end) : rest;
        if (point.isEmpty()) {
            return null;
        }
        if (!point.matches("[A-Za-z0-9_-]+")) {
            throw new QrParseException("Invalid patrol code: " + point);
        }
        return point;
    }

    /** A 512-pixel black-on-white QR image of the text, or null when it can't be encoded. */
    public static Bitmap encode(String text) {
        int size = 512;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
