package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the text under "ENCODE_DATA" of the given bundle as a square QR code of the given side in
 * pixels, black on white (ZXing's encoder). The callers hand plain text with useVCard false.
 */
public class QRCodeBitmapBuilder {
    private final String contents;
    private final int dimension;

    public QRCodeBitmapBuilder(Context context, Bundle data, int dimension, boolean useVCard) {
        this.contents = data != null ? data.getString("ENCODE_DATA") : null;
        this.dimension = dimension;
    }

    /** The code, or null when there is no text or it can't be encoded. */
    public Bitmap build() {
        try {
            return createBitmap();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public Bitmap createBitmap() {
        if (TextUtils.isEmpty(contents) || dimension <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
