/*
 * Static helpers for an Android app with no shared state. encrypt builds time-stamped QR payloads,
 * and decryptLeaveQrCode and getPointCode check them. All three use the same RC4 key, the '#'
 * separator and a timestamp counted in whole minutes. The other methods format dates and durations
 * through string resources, color text spans, stamp text on photos, read a picked contact, hash
 * and copy files, measure views and animate a view's height.
 */
package com.syrorix.pms.core.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.QrCodeInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
    /**
     * Date patterns for callers; getDateStr and getCircleDateTime write the same patterns as
     * literals.
     */
    public static final String dateFormat7 = "MM-dd";
    public static final String dateFormat6 = "HHmm";
    public static final String dateFormat5 = "yyyyMMdd";
    public static final String dateFormat4 = "HH:mm";
    public static final String dateFormat3 = "yyyy-MM-dd HH:mm";
    public static final String dateFormat2 = "HH:mm:ss";
    public static final String dateFormat1 = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormat = "yyyy-MM-dd";

    /**
     * Each byte becomes two lowercase hex digits, masked with 255 so negative bytes map to 00..ff
     * (byte -1 gives "ff", byte 10 gives "0a"). Null or empty input returns null.
     */
    public static String bytesToHexString(byte[] bArray) {
        if (bArray != null && bArray.length > 0) {
            StringBuilder sb = new StringBuilder();
            byte[] bytes = bArray;
            int length = bArray.length;

            for (int i = 0; i < length; ++i) {
                byte b = bytes[i];
                String sTemp = Integer.toHexString(255 & b);
                // toHexString drops leading zeros, so values below 16 get a "0" prefix.
                if (sTemp.length() < 2) {
                    sb.append(0);
                }

                sb.append(sTemp);
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Deletes plain files directly inside the app's external Pictures directory, then each
     * non-null file in the list; subdirectories stay. If listFiles returns null, the list is not
     * touched either.
     */
    public static void clearPhotos(Context context, List<File> list) {
        File cacheFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (cacheFile.listFiles() != null) {
            File[] files = cacheFile.listFiles();
            int count = files.length;

            int i;
            File file;
            for (i = 0; i < count; ++i) {
                file = files[i];
                if (file.isFile()) {
                    file.delete();
                }
            }

            count = list.size();

            for (i = 0; i < count; ++i) {
                file = list.get(i);
                if (file != null && file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Decodes NO_WRAP Base64, RC4-decrypts it and splits it on '#' into JSON and a minute stamp,
     * the form encrypt produces. Both times are reduced to windows of viladTime minutes: an
     * earlier window means expired (10001), a later one means not yet valid (10002), and only the
     * same window is parsed. A bad shape, a non-positive viladTime or any exception gives 10001
     * with the error message.
     */
    public static QrCodeInfo decryptLeaveQrCode(String qrCode, long viladTime, Context context) {
        QrCodeInfo info = new QrCodeInfo();
        info.setAction("LeaveDetail");

        try {
            if (!TextUtils.isEmpty(qrCode)) {
                byte[] bytes = Base64.decode(qrCode, 2);
                String str = RC4.decryRC4(bytes, "YOUR_RC4_KEY");
                String temp = "CODE: " + str;
                // payload is "<json>#<minutes since epoch>"
                String[] strs = str.split("#");
                if (strs.length == 2 && viladTime > 0L) {
                    // With viladTime 5, a stamp of 28,000,003 is window 5,600,000. A scan at
                    // minute 28,000,004 is the same window and accepted, while minute 28,000,005
                    // is window 5,600,001 and expired.
                    long qrCodeTime = Long.valueOf(strs[1]) / viladTime;
                    long currentTime = Calendar.getInstance().getTimeInMillis() / (viladTime * 60L * 1000L);
                    if (currentTime - qrCodeTime > 0L) {
                        info.setRet(10001);
                        info.setMsg(context.getString(R.string.school_qrcode_guoqi));
                        return info;
                    }

                    if (currentTime - qrCodeTime < 0L) {
                        info.setRet(10002);
                        info.setMsg(context.getString(R.string.school_qrcode_weishengxiao));
                        return info;
                    }

                    // The Gson result replaces info, so the action set above survives only if the
                    // JSON carries it.
                    info = (new Gson()).fromJson(strs[0], QrCodeInfo.class);
                    return info;
                }
            }

            info.setRet(10001);
            info.setMsg(context.getString(R.string.school_qrcode_error));
            return info;
        } catch (Exception e) {
            info.setRet(10001);
            info.setMsg(context.getString(R.string.school_qrcode_error));
            return info;
        }
    }

    /**
     * Copies the bitmap onto a new ARGB_8888 bitmap and writes each non-empty string in bold
     * white, right-aligned 10px from the edge. Text size is width/25 with a minimum of 16, so a
     * 1000px-wide photo gets 40px text. The source bitmap is recycled, so only the returned one is
     * usable afterwards.
     */
    public static Bitmap drawTextInPhoto(Bitmap bitmap, String... strings) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        Paint paint = new Paint();
        int textSize = w / 25;
        if (textSize < 16) {
            textSize = 16;
        }

        paint.setTextSize((float) textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        int count = strings.length;

        // lines are stacked upwards from the bottom-right corner
        for (int i = 0; i < count; ++i) {
            String text = strings[i];
            if (!TextUtils.isEmpty(text)) {
                float textWidth = paint.measureText(text);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                int j = i + 1;
                paint.setColor(Color.WHITE);
                // String i has its baseline (i+1) line heights plus (i+1)*10px above the bottom.
                // With a 47px line height, the first sits at h-57 and the second at h-114. An
                // empty string leaves its slot blank.
                canvas.drawText(text, (float) w - textWidth - (float) 10, (float) h - lineHeight * (float) j - (float) (j * 10), paint);
                canvas.save();
                canvas.restore();
            }
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return newBitmap;
    }

    /**
     * Appends '#' and the current minute since the epoch, then returns the RC4 bytes as NO_WRAP
     * Base64. Text containing '#' splits into more than two parts, which both decoders reject.
     */
    public static String encrypt(String enStr) {
        enStr = enStr + "#" + Calendar.getInstance().getTimeInMillis() / 60000L;
        byte[] enByte = RC4.encryRC4Byte(enStr, "YOUR_RC4_KEY");
        return Base64.encodeToString(enByte, 2);
    }

    /**
     * Base64 of the string's default-charset bytes, with no encryption or timestamp.
     */
    public static String encrypt1(String enStr) {
        Calendar.getInstance();
        return Base64.encodeToString(enStr.getBytes(), 2);
    }

    /**
     * Colors content from startIndex to the end in dark grey. Empty content or a startIndex of 0
     * or less returns it unchanged.
     */
    public static CharSequence getCSStr(String content, int startIndex) {
        String colorContent = "#333333";
        if (!TextUtils.isEmpty(content) && startIndex > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(colorContent));
            builder.setSpan(redSpan, startIndex, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return builder;
        } else {
            return content;
        }
    }

    /**
     * The word "delete" in red, for a delete menu item or dialog button.
     */
    public static CharSequence getDeleteCharSequence(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.school_delete));
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Each regex match gets its own span in the sign-history subtitle color. Empty content or
     * regex returns the plain String, and an invalid regex throws PatternSyntaxException.
     */
    public static CharSequence getCharSequenceStr(Context context, String content, String regex) {
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(regex)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(content);

            while (matcher.find()) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pms_textColor_sign_history_SubTitle));
                builder.setSpan(redSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            return builder;
        } else {
            return content;
        }
    }

    /**
     * Future times count as now. More than 7 whole days shows the date and time. Otherwise the
     * result is the largest nonzero unit among days, hours and minutes; 2 h 30 min ago gives "2"
     * plus the hour resource. Under a minute gives the just-now resource.
     */
    public static CharSequence getCircleDateTime(Date time, Context context) {
        Date now = new Date();
        long diff = now.getTime() - time.getTime();
        if (diff < 0L) {
            diff = 0L;
        }

        // minutes holds whole days here and is reused for minutes further down.
        long minutes = diff / 86400000L;
        if (minutes > 7L) {
            return DateFormat.format("yyyy-MM-dd HH:mm", time);
        } else {
            long hours;
            if (minutes > 0L) {
                return minutes + context.getString(R.string.school_day_qian);
            } else {
                diff %= 86400000L;
                hours = diff / 3600000L;
                if (hours > 0L) {
                    return hours + context.getString(R.string.school_hour_qian);
                } else {
                    diff %= 3600000L;
                    minutes = diff / 60000L;
                    return minutes > 0L ? minutes + context.getString(R.string.school_minute_qian) : context.getString(R.string.school_ganggang);
                }
            }
        }
    }

    /**
     * Reads the picked contact's id and phone flag, then queries its phone rows. The loop
     * overwrites, so [number, name] comes from the last row, and both are null without a phone. A
     * missing row or any exception returns null, and both cursors close in finally.
     */
    public static String[] getContactInfo(Context context, Intent data) {
        Cursor cursor = null;
        Cursor cPhone = null;

        try {
            String[] projection = new String[]{"_id", "has_phone_number"};
            cursor = context.getContentResolver().query(Objects.requireNonNull(data.getData()), projection, (String) null, (String[]) null, (String) null);
            if (cursor != null && cursor.moveToFirst()) {
                String number = null;
                String name = null;
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                int phoneCount = cursor.getInt(cursor.getColumnIndexOrThrow("has_phone_number"));
                if (phoneCount > 0) {
                    cPhone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, (String[]) null, "contact_id=" + contactId, (String[]) null, (String) null);
                }

                if (cPhone != null) {
                    while (cPhone.moveToNext()) {
                        int numberColumn = cPhone.getColumnIndex("data1");
                        int nameIndex = cPhone.getColumnIndex("display_name");
                        number = cPhone.getString(numberColumn);
                        name = cPhone.getString(nameIndex);
                    }
                }

                return new String[]{number, name};
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            if (cPhone != null) {
                cPhone.close();
            }

        }

        return null;
    }

    /**
     * Both calendars are set to midnight, so "yesterday" means a gap of exactly one day of
     * midnights. Dates that are neither today nor yesterday show MM-dd within this year, else
     * yyyy-MM-dd; null gives "".
     */
    public static CharSequence getDateStr(Date date, Context context) {
        if (date == null) {
            return "";
        } else {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            int todayYear = today.get(Calendar.YEAR);
            int todayMonth = today.get(Calendar.MONTH);
            int todayDate = today.get(Calendar.DATE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dat = calendar.get(Calendar.DATE);
            if (todayYear == year && todayMonth == month && todayDate == dat) {
                return context.getString(R.string.school_today);
            } else {
                return today.getTimeInMillis() - calendar.getTimeInMillis() > 0L && today.getTimeInMillis() - calendar.getTimeInMillis() <= 86400000L ? context.getString(R.string.school_yesterday) : (todayYear == year ? DateFormat.format("MM-dd", date) : DateFormat.format("yyyy-MM-dd", date));
            }
        }
    }

    /**
     * Joins nonzero days, hours and minutes and drops seconds: 90,061,000 ms gives 1 day, 1 hour,
     * 1 minute. Under a minute, zero or negative input all give "1" plus the minute unit.
     */
    public static CharSequence getDurationInMillis(long durationMilliseconds, Context context) {
        long day = durationMilliseconds / 86400000L;
        long seconds = durationMilliseconds % 86400000L;
        long hour = seconds / 3600000L;
        seconds %= 3600000L;
        long minute = seconds / 60000L;
        String result = "";
        if (day > 0L) {
            result = day + context.getString(R.string.school_day);
        }

        if (hour > 0L) {
            result = result + hour + context.getString(R.string.school_hour);
        }

        return minute > 0L ? result + minute + context.getString(R.string.school_minute) : (result.isEmpty() ? "1" + context.getString(R.string.school_minute) : result);
    }

    /**
     * Expects three '#' parts with "edu" first. For "patrol", the Base64-decoded text is the
     * message with ret 200. For "patrol2", the RC4 text "<msg>#<minute>" gets ret 200 within 10
     * minutes of time (in ms), else 10001. A wrong shape or type gives 10000. Bad Base64 or a
     * non-numeric stamp throws NumberFormatException, an IllegalArgumentException, and gives 10000
     * with the error message.
     */
    public static QrCodeInfo getPointCode(String text, long time, Context context) {
        QrCodeInfo data = new QrCodeInfo();
        data.setAction("LeaveDetail");
        if (TextUtils.isEmpty(text)) {
            data.setRet(10000);
            data.setMsg(context.getString(R.string.school_plase_scan_patrol_point));
            return data;
        } else {
            // expected form: "edu#<type>#<base64 payload>"
            String[] temp = text.split("#");
            if (temp.length != 3) {
                data.setRet(10000);
                data.setMsg(context.getString(R.string.school_plase_scan_patrol_point));
                return data;
            } else if (!"edu".equalsIgnoreCase(temp[0])) {
                data.setRet(10000);
                data.setMsg(context.getString(R.string.school_plase_scan_patrol_point));
                return data;
            } else {
                try {
                if ("patrol".equalsIgnoreCase(temp[1])) {
                    byte[] bytes = Base64.decode(temp[2], 2);
                    data.setRet(200);
                    data.setMsg(new String(bytes));
                } else if ("patrol2".equalsIgnoreCase(temp[1])) {
                    byte[] bytes = Base64.decode(temp[2], 2);
                    String str = RC4.decryRC4(bytes, "YOUR_RC4_KEY");
                    String[] info = str.split("#");
                    if (info.length != 2) {
                        data.setRet(10000);
                        data.setMsg(context.getString(R.string.school_qrcode_error));
                        return data;
                    }

                    long qrCodeTime = Long.valueOf(info[1]);
                    long nowTime = time / 60000L;
                    // Only lateness is limited: a stamp of 100 passes at minute 110 and expires at
                    // 111, and a stamp ahead of time passes.
                    if (nowTime - qrCodeTime > 10L) {
                        data.setRet(10001);
                        data.setMsg(context.getString(R.string.school_qrcode_guoqi));
                    } else {
                        data.setRet(200);
                        data.setMsg(info[0]);
                    }
                } else {
                    data.setRet(10000);
                    data.setMsg(context.getString(R.string.school_plase_scan_patrol_point));
                }
                } catch (IllegalArgumentException e) {
                    data.setRet(10000);
                    data.setMsg(context.getString(R.string.school_qrcode_error));
                }

                return data;
            }
        }
    }

    /**
     * Looks up the framework status_bar_height dimension by name; id 0 makes getDimensionPixelSize
     * throw Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Measures with UNSPECIFIED both ways, giving the desired size with no parent limit and
     * replacing the measured size until the next layout.
     */
    public static int getViewHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Same unconstrained measure as getViewHeight, returning the width.
     */
    public static int getViewWidth(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth();
    }

    /**
     * True when the GPS or network location provider is enabled.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNet = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGPS || isNet;
    }

    /**
     * MD5 of the file contents as 32 hex characters, read in 1 KB chunks. A non-file gives null,
     * while a read or algorithm failure gives "".
     */
    public static String mD5(File file) {
        if (!file.isFile()) {
            return null;
        } else {
            FileInputStream in = null;
            byte[] buffer = new byte[1024];

            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);

                int len;
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }

                return bytesToHexString(digest.digest());
            } catch (NoSuchAlgorithmException | IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return "";
        }
    }

    /**
     * Copies in 4 KB chunks, overwriting or appending. Both streams close even on failure, and the
     * nested finally closes out even if in.close() throws. IOExceptions reach the caller.
     */
    public static void saveToFile(InputStream in, File file, boolean append) throws IOException {
        byte[] buff = new byte[4096];
        OutputStream out = new FileOutputStream(file, append);

        try {
            int len;
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }

            out.flush();
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }

    /**
     * Animates layoutParams.height through the given pixel values, e.g. 0 then 300. When visible
     * is true, the view is shown at the start. At the end, wrapContent restores WRAP_CONTENT so
     * later content resizes it, and a false visible sets GONE. The view needs layout params.
     */
    public static void startHeightAnimation(final View view, final boolean wrapContent, final boolean visible, int... value) {
        ValueAnimator animator = ValueAnimator.ofInt(value);
        // Reassigning the params each frame requests the relayout that makes the new height
        // visible.
        animator.addUpdateListener((animation) -> {
            int animatedValue = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = animatedValue;
            view.setLayoutParams(layoutParams);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (wrapContent) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setLayoutParams(layoutParams);
                }

                if (!visible) {
                    view.setVisibility(View.GONE);
                }

            }

            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (visible) {
                    view.setVisibility(View.VISIBLE);
                }

            }
        });
        animator.start();
    }
}
