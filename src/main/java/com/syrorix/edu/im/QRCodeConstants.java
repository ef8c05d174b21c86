/*
 * Prefixes for the app's QR payloads, plus a timestamped scheme. encode appends the current server
 * minute, RC4-encrypts the result with KEY and Base64-encodes it; decode reverses this and rejects
 * codes that are too old or too far ahead. getPatrolByQRCode strips a patrol prefix and reads the
 * rest either as plain Base64 or through decode. getQRCodeBitmap caches generated images on disk
 * under the MD5 of their data.
 */
package com.syrorix.edu.im;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.util.FileUtils;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.edu.base.helper.ImageHelper;
import com.syrorix.edu.base.util.Log;
import com.syrorix.edu.im.util.EduException;
import com.syrorix.pms.core.util.RC4;

import java.io.File;

import unnamed.AppContextHolder;
import unnamed.QRCodeBitmapBuilder;

public class QRCodeConstants {

    public static final String PREFIX_EDU = "edu#";
    public static final String PREFIX_LEAVE = PREFIX_EDU + "leave#";
    public static final String PREFIX_PATROL = PREFIX_EDU + "patrol#";
    public static final String PREFIX_PATROL2 = PREFIX_EDU + "patrol2#";
    public static final String PREFIX_VISIT = PREFIX_EDU + "visit#";
    public static final String PREFIX_USER_ID_CARD = PREFIX_EDU + "idcard#";
    public static final String PREFIX_PUBLIC_LEAVE = PREFIX_EDU + "publicAffairs#";
    public static final String PREFIX_WEB_LOGIN = PREFIX_EDU + "login#";
    public static final String KEY = "YOUR_QR_CODE_KEY";
    /**
     * Codes older than this many minutes, measured by server time, are rejected as timed out.
     */
    public static final int MAX_COMPATIBLE_MINUTES = 15;

    public static String decode(Context context, String code) throws EduException {
        String s = code;
        String key;
        try {
            key = RC4.decryRC4(android.util.Base64.decode(s, android.util.Base64.NO_WRAP), KEY);
        } catch (IllegalArgumentException e) {
            throw new EduException(context.getString(R.string.qrcode_data_error));
        }
        Log.i("CODE: " + key);
        // Exactly one '#' must remain, so text given to encode must not contain '#'; otherwise the
        // split length is not 2 and a data error is thrown.
        String[] decode = key.split("#");
        if (decode.length != 2) {
            throw new EduException(context.getString(R.string.qrcode_data_error));
        }
        long l;
        try {
            l = Long.valueOf(decode[1]);
        } catch (NumberFormatException e) {
            throw new EduException(context.getString(R.string.qrcode_data_error));
        }
        long now = AppContextHolder.I.getServerTime() / 60000L;
        // Example: stamped minute 1000 with server minute 1016 gives 16 and a timeout, while
        // minute 1015 gives 15 and passes. Values from -10 to 15 pass without any further check.
        long timeOut = now - l;
        if (timeOut > MAX_COMPATIBLE_MINUTES) {
            throw new EduException(context.getString(R.string.qrcode_timeout));
        }
        // Stamps more than ten minutes ahead fail unless the clock can be reset; if it can, a
        // toast asks for a reset and the text is still returned.
        if (timeOut < -10) {
            if (!AppContextHolder.I.canResetTime())
                throw new EduException(context.getString(R.string.qrcode_time_need_reset));
            ToastUtils.show(AppContextHolder.I.getApplication(), context.getString(R.string.qrcode_need_reset));
            return decode[0];
        }
        return decode[0];
    }

    /**
     * Example: text abc at server minute 1000 becomes abc#1000 before encryption, and the output
     * is one unwrapped Base64 line.
     */
    public static String encode(String text) {
        long l = AppContextHolder.I.getServerTime() / 60000L;
        StringBuilder builder = new StringBuilder();
        builder.append(text)
                .append('#')
                .append(l);
        byte[] encode = RC4.encryRC4Byte(builder.toString(), KEY);
        return android.util.Base64.encodeToString(encode, android.util.Base64.NO_WRAP);
    }

    /**
     * 适用于 {@link QRCodeConstants#PREFIX_PATROL} {@link QRCodeConstants#PREFIX_PATROL2}
     * @return patrolId
     */
    public static String getPatrolByQRCode(Context context, String qrCode) throws EduException {
        if (!TextUtils.isEmpty(qrCode)) {
            // edu#patrol# is not a prefix of edu#patrol2#, because the character after patrol
            // differs, so the two checks cannot both match. This branch decodes plain Base64 with
            // no time check.
            if (qrCode.indexOf(QRCodeConstants.PREFIX_PATROL) == 0) {
                String s = qrCode.substring(QRCodeConstants.PREFIX_PATROL.length());
                if (!TextUtils.isEmpty(s)) {
                    return new String(android.util.Base64.decode(s, android.util.Base64.NO_WRAP));
                }
            }else if (qrCode.indexOf(QRCodeConstants.PREFIX_PATROL2) == 0) {
                String s = qrCode.substring(QRCodeConstants.PREFIX_PATROL2.length());
                if (!TextUtils.isEmpty(s)) {
                    // Goes through decode, so the age checks apply and an EduException may be
                    // thrown. An unknown prefix or an empty remainder returns null.
                    return QRCodeConstants.decode(context, s);
                }
            }
        }
        return null;
    }

    public static Bitmap getQRCodeBitmap(String data) {
        Application application = AppContextHolder.I.getApplication();

        String md5 = CommonUtils.md5(data);
        // Fallback file name, used when the MD5 result is null.
        if (md5 == null) {
            md5 = "QR_" + data.hashCode();
        }
        File file = new File(FileUtils.getPictureFolder(AppContextHolder.I.getApplication(), FileUtils.PictureType.discuss), md5);
        Bitmap bitmap;
        if (file.exists()) {//已缓存
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            // The side is seven eighths of the shorter screen dimension; for example, 1080 by 1920
            // gives 1080*7/8 = 945.
            int min = Math.min(CommonUtils.getWindowWidth(application), CommonUtils.getWindowHeight(application)) * 7 / 8;
            Bundle extra = new Bundle();
            extra.putString("ENCODE_DATA", data);
            QRCodeBitmapBuilder builder = new QRCodeBitmapBuilder(application, extra, min, false);
            bitmap = builder.build();
            if (bitmap != null) {
                // Only a non-null bitmap is written, so a failed build is attempted again on the
                // next call.
                ImageHelper.saveBitmap(file, bitmap, false);
            }
        }
        return bitmap;
    }

}
