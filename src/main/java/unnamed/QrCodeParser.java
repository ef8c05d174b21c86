package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.util.AppUtil;

/**
 * The app's QR codes: the point code of a scanned patrol code, and drawing a text as a QR image.
 */
public class QrCodeParser {
    /**
     * The point code of a patrol QR code: the school module's reader decodes it ("edu#patrol#" and
     * the code in Base64, "edu#patrol2#" and a timed, enciphered code); a code it refuses throws
     * with its message.
     */
    public static String parsePointCode(Context context, String qrCode) throws QrParseException {
        QrCodeInfo info;
        try {
            info = AppUtil.getPointCode(qrCode, System.currentTimeMillis(), context);
        } catch (IllegalArgumentException e) {
            throw new QrParseException(context.getString(R.string.school_qrcode_error));
        }
        if (info.getRet() != 200) {
            throw new QrParseException(info.getMsg());
        }
        return info.getMsg();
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
