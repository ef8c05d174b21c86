/*
 * Static helpers for display metrics and dp conversion, copying content URIs into local files,
 * regex-driven text highlighting with spans, MIME lookup, image bounds, random digit strings and
 * MD5 hex. The URI path runs getFileFromContentUri or getFileFromUri into
 * getPathFromInputStreamUri, which opens the stream and hands it to createTemporalFileFrom. That
 * method writes only inside the folder from FileUtils.getShareFolder and reuses any existing file
 * of the same name. getHighlight adds one span per holder to each regex match.
 */
package com.syrorix.commontools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrorix.commontools.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Uses the system resources' density rather than a Context's, and truncates: at density 2.75,
     * 10 dp gives 27.5, cast to 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    public static int getWindowWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * Fills a new DisplayMetrics from the window manager's default display on each call;
     * getDensity, getWindowWidth and getWindowHeight all read through here.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int dp2px(Context context, float dp) {
        float density = getDensity(context);
        // Adding 0.5 before the cast rounds to nearest: at density 2.75, 10 dp gives 27.5 + 0.5 =
        // 28, where dpToPx gives 27.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns the copy's absolute path, or null when the stream is null, the name resolves outside
     * the share folder, or writing throws. The stream is read but not closed here, so the caller
     * owns it.
     */
    public static String createTemporalFileFrom(@NonNull Context context, InputStream inputStream, @Nullable String fileName) {
        String path = null;

        if (inputStream != null) {
            File outputFile = new File(FileUtils.getShareFolder(context), fileName);
            // The canonical form of this "." path is the share folder itself, which serves as the
            // base for the containment check.
            File baseFolder = new File(FileUtils.getShareFolder(context), ".");
            // Rejects names that escape the folder, such as "../x", whose canonical path falls
            // outside the base prefix.
            if (!isInsideFolder(baseFolder, outputFile)) {
                return null;
            }
            // An existing file of the same name is returned as it is, without comparing its
            // content with the stream.
            if (outputFile.exists()) {
                path = outputFile.getAbsolutePath();
            } else {
                // Then save it to the output file
                try (OutputStream output = new FileOutputStream(outputFile)) {
                    // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8 * 1024];
                    int size;
                    while ((size = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, size);
                    }
                    output.flush();
                    path = outputFile.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            // Appending the separator stops a sibling such as "share2" from matching a base of
            // "share".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            // A target equal to the base itself fails, since it lacks the trailing separator.
            return target.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each character is an independent digit from 0 to 9, so len 4 can give "0371"; a len of zero
     * or less yields no digits.
     */
    public static String getRandom(int len) {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < len; ++i) {
            res.append((int) (Math.random() * 10));
        }
        return res.toString();
    }

    /**
     * Content URIs are copied to a local file named after their last path segment, and file URIs
     * return their path directly. Any other scheme, or no scheme, gives null.
     */
    public static String getFileFromUri(Context context, Uri uri) {
        if (uri != null && uri.getScheme() != null) {
            String scheme = uri.getScheme();
            switch (scheme) {
                case ContentResolver.SCHEME_CONTENT:
                    List<String> segments = uri.getPathSegments();
                    if (segments != null) {
                        int size = segments.size();
                        if (size > 0) {
                            return getPathFromInputStreamUri(context,uri,segments.get(size - 1));
                        }
                    }
                    // no path segments: fall through to the plain path
                case ContentResolver.SCHEME_FILE:
                    return uri.getPath();
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Needs a non-null authority; otherwise, or when opening or copying throws, returns null. A
     * null stream from openInputStream also ends in null through createTemporalFileFrom, and
     * try-with-resources closes the stream after the copy.
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri,@Nullable String fileName) {
        String filePath = null;
        if (uri.getAuthority() != null) {
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                filePath = createTemporalFileFrom(context, inputStream,fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Reads the media DATA column and the display name from the first row. A non-empty DATA path
     * to an existing, non-empty file is returned directly; otherwise the content is copied under
     * the display name. A null URI, null cursor, empty result, missing column or empty DATA value
     * gives null.
     */
    public static String getFileFromContentUri(Uri contentUri,Context context) {
        if (contentUri != null) {
            String[] proj = { MediaStore.Files.FileColumns.DATA                             ,
                    OpenableColumns.DISPLAY_NAME};
            Cursor cursor = context.getContentResolver()
                    .query(contentUri, proj, null, null, null);
            if (cursor != null) {
                String filepath;
                String displayName;
                try {
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    int index = cursor.getColumnIndex(proj[0]);
                    int displayNameIndex = cursor.getColumnIndex(proj[1]);
                    if (index < 0 || displayNameIndex < 0) {
                        return null;
                    }
                    filepath = cursor.getString(index);
                    displayName = cursor.getString(displayNameIndex);
                } finally {
                    // The finally block closes the cursor on the early null returns too, before
                    // any file is touched.
                    cursor.close();
                }
                if (!TextUtils.isEmpty(filepath)) {
                    File file = new File(filepath);
                    if (file.exists() && file.length() > 0){
                        return filepath;
                    }else {
                        return getPathFromInputStreamUri(context,contentUri,displayName);
                    }
                }else {
                    return null;
                }
            }

        }
        return null;
    }

    public enum HighlightType {
        COLOR, BACKGROUND, CLICKABLE
    }

    /**
     * Shortcut that adds only a foreground colour span to each match.
     */
    public static CharSequence getHighlight(Context context, @ColorRes int colorId, CharSequence des, String pattern) {
        return getHighlight(context, colorId, des, pattern, new HighlightHolder(HighlightType.COLOR, null));
    }

    /**
     * Click span that stores the matched text as the clicked view's tag before it calls the
     * listener, so the listener can read the tapped match through getTag.
     */
    public static class IClickableSpan extends ClickableSpan {

        public View.OnClickListener mListener;
        public CharSequence mClickedText;

        public IClickableSpan(View.OnClickListener listener, CharSequence des) {
            mListener = listener;
            mClickedText = des;
        }

        @Override
        public void onClick(@NonNull View widget) {
            widget.setTag(mClickedText);
            if (mListener != null) {
                mListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Overrides without calling super, so the paint gets neither the underline nor the
            // link colour.
            ds.setUnderlineText(false);
        }
    }

    /**
     * 高亮指定字符
     *
     * @param colorId 拟高亮颜色id
     * @param des     原字符串
     * @param pattern 被高亮子字符串的正则表达式
     * @return 返回高亮后的字符串
     */
    public static CharSequence getHighlight(Context context, @ColorRes int colorId, CharSequence des, String pattern, HighlightHolder... holderArrays) {
        // Empty text or an empty pattern returns the input unchanged rather than a span builder.
        if (TextUtils.isEmpty(des) || TextUtils.isEmpty(pattern)) {
            return des;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(des);
        // The pattern is compiled on every call, and an invalid regex throws
        // PatternSyntaxException.
        Pattern rex = Pattern.compile(pattern);
        Matcher matcher = rex.matcher(des);
        while (matcher.find()) {
            // Each holder adds its own span over the same match, so passing COLOR and CLICKABLE
            // gives coloured, clickable text; with no holders, a plain copy comes back.
            for (HighlightHolder holder : holderArrays) {
                HighlightType type = holder.type;
                int start = matcher.start();
                int end = matcher.end();
                CharacterStyle span = null;
                switch (type) {
                    case COLOR:
                        span = new ForegroundColorSpan(ContextCompat.getColor(context, colorId));
                        break;
                    case BACKGROUND:
                        span = new BackgroundColorSpan(ContextCompat.getColor(context, colorId));
                        break;
                    case CLICKABLE:
                        // For CLICKABLE the holder's obj must be a View.OnClickListener or null;
                        // any other type throws ClassCastException here.
                        View.OnClickListener listener = (View.OnClickListener) holder.obj;
                        span = new IClickableSpan(listener, des.subSequence(start, end));
                        break;
                }
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match from taking on
                // the span.
                builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Pairs a span kind with an optional payload, which only CLICKABLE reads, as its click
     * listener.
     */
    public static class HighlightHolder {
        public HighlightType type;
        public Object obj;

        /**
         * @param obj  如果用不着obj，那就传null
         */
        public HighlightHolder(HighlightType type, Object obj) {
            this.type = type;
            this.obj = obj;
        }

    }

    /**
     * 根据Mime文件类型协议,获取文件类型
     *
     * @return 文件的类型
     */
    public static String getMimeType(Context context, Uri uri) {
        String mime;
        // Content URIs ask the resolver. Anything else guesses from the extension in the URI
        // string, and an extension with no known mapping yields null.
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            mime = context.getContentResolver().getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return mime;
    }

    /**
     * 获取资源图片宽、高
     */
    public static int[] getImageWidthHeight(Context context, int resource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: no bitmap is allocated, only outWidth and outHeight are filled, and
        // both hold -1 if decoding fails.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resource, options);
        return new int[] { options.outWidth, options.outHeight };
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on that encoding.
            digest.update(string.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes "ff" rather than
            // "ffffffff".
            String temp = Integer.toHexString(0xFF & b);
            // Left-pads single-digit values so each byte gives two characters and the whole result
            // is 32 hex characters.
            if (temp.length() == 1) {
                temp = "0" + temp;
            } else if (temp.length() < 1) {
                temp = "00";
            }
            hex.append(temp);
        }
        return hex.toString();
    }
}
