/*
 * Static helpers for an Android app: screen size and dp-to-pixel conversion from the window's
 * default display, an MD5 hex digest, image bounds from a resource, MIME lookup, regex-based span
 * highlighting, and copying content URIs into the app's storage directory. The copy path runs from
 * getFilePathFromUri to copyUriToFile to saveStreamToFile, which checks the target with
 * isInsideDir before writing. Highlighting takes one SpanStyle per effect, and a CLICKABLE style
 * yields a TaggedClickableSpan that passes the matched text to its listener through the view tag.
 * No static state is kept between calls.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import androidx.core.content.ContextCompat;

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

public class ContextUtils {
    /**
     * Reads metrics from the default display of the window service. getScreenHeight,
     * getScreenWidth, getDensity and dpToPx all go through this, so each call queries the display
     * again.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Returns the digest as 32 lowercase hex characters, two per byte, or null if MD5 is
     * unavailable. The string is encoded with the platform default charset.
     */
    public static String md5(String string) {
        String re_md5 = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());

            byte[] md5Bytes = md5.digest();

            StringBuilder builder = new StringBuilder();
            for (byte md5Byte : md5Bytes) {
                // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes "ff" instead
                // of a sign-extended value. A byte such as 0x0A gives "a" and is padded to "0a"
                // next.
                String str = Integer.toHexString(md5Byte & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                } else if (str.length() < 1) {
                    str = "00";
                }
                builder.append(str);
            }

            re_md5 = builder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return re_md5;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取图片的宽高
     *
     * @param context
     * @param id
     * @return
     */
    public static int[] getBitmapDimensions(Context context, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating the pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(context.getResources(), id, options);

        return new int[]{options.outWidth, options.outHeight};
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5, whereas dpToPxSystem
     * truncates the same input to 4.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = getDensity(context);
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Uses the system resources' density, so no Context is needed.
     */
    public static int dpToPxSystem(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * File URIs give their path directly. Content URIs are copied into app storage under their
     * last path segment and the copy's path is returned, or the raw URI path is returned when
     * there are no segments. Other schemes and null give null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null || uri.getScheme() == null) return null;

        switch (uri.getScheme()) {
            case ContentResolver.SCHEME_FILE:
                return uri.getPath();
            case ContentResolver.SCHEME_CONTENT:
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments != null) {
                    int size = pathSegments.size();
                    // A null from the copy is returned as is and does not fall back to the raw
                    // path.
                    if (size > 0)
                        return copyUriToFile(context, uri, pathSegments.get(size - 1));
                }

                return uri.getPath();
            default:
                return null;
        }
    }

    public static CharSequence highlightTextWithColor(Context context,
                                                      @ColorRes int color,
                                                      CharSequence text, String markedText) {
        return highlightText(context, color, text, markedText, new SpanStyle(SpanType.COLOR, null));
    }

    /**
     * markedText is compiled as a regular expression, so characters such as "." or "(" act as
     * pattern syntax. Every match gets one span per style, and empty text or an empty pattern
     * returns the input unchanged.
     */
    public static CharSequence highlightText(Context context, @ColorRes int color, CharSequence text, String markedText, SpanStyle... styles) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(markedText)) return text;

        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);

        final Pattern pattern = Pattern.compile(markedText);
        final Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            for (SpanStyle style : styles) {
                // A new span object is made for each match and style, because setting an already
                // attached span on the builder moves it instead of adding a second range.
                CharacterStyle[] spans = new CharacterStyle[]{null};

                switch (style.type) {
                    case COLOR:
                        spans[0] = new ForegroundColorSpan(ContextCompat.getColor(context, color));
                        break;

                    case BACKGROUND:
                        spans[0] = new BackgroundColorSpan(ContextCompat.getColor(context, color));
                        break;

                    case CLICKABLE:
                        // The listener comes from the style's data, and the tag is the matched
                        // text; for example, pattern "a.c" in "xabcx" tags the span with "abc".
                        spans[0] = new TaggedClickableSpan((View.OnClickListener) style.data, text.subSequence(matcher.start(), matcher.end()));
                        break;
                }

                for (CharacterStyle span : spans) {
                    // Exclusive-exclusive means text inserted right at either end of a match is
                    // not covered by the span.
                    stringBuilder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return stringBuilder;
    }

    public static String getMimeType(Context context, Uri uri) {
        String mimeType;
        // Content URIs ask the resolver, which can return null. Other URIs have their type guessed
        // from the lowercased extension in the URI string.
        if (uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Writes into the storage dir under name and returns the absolute path. It returns null when
     * the stream is null, when the name resolves outside that directory, or when writing fails.
     * The stream is read but not closed here.
     */
    public static String saveStreamToFile(Context context, InputStream in, String name) {
        if (in != null) {
            File dir = new File(FileUtils2.getStorageDir(context), "");
            File file = new File(FileUtils2.getStorageDir(context), name);
            if (!isInsideDir(dir, file)) {
                return null;
            }
            // An existing file of that name is returned as is, and the stream is not read.
            if (file.exists()) {
                return file.getAbsolutePath();
            }

            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];

                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }

                out.flush();
                return file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Both paths are made canonical, so "..", "." and symlinks are resolved before comparing. The
     * trailing separator keeps a sibling such as "/data/files2/x" from passing for base
     * "/data/files". Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Requires an authority, then opens the stream through the resolver and hands it to
     * saveStreamToFile. The stream is closed in finally because saveStreamToFile does not close
     * it, and failures while opening or closing give null.
     */
    public static String copyUriToFile(Context context, Uri fileUri, String name) {
        if (fileUri.getAuthority() == null) return null;

        try {
            InputStream in = context.getContentResolver().openInputStream(fileUri);

            try {
                return saveStreamToFile(context, in, name);
            } finally {
                if (in != null)
                    in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Pairs a SpanType with its payload. data is read only for CLICKABLE, where it must be a
     * View.OnClickListener or null.
     */
    public static class SpanStyle {
        public SpanType type;
        public Object data;

        public SpanStyle(SpanType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    public enum SpanType {
        COLOR,
        BACKGROUND,
        CLICKABLE
    }

    /**
     * Puts the matched text on the clicked view's tag before calling the listener, so a single
     * listener can tell matches apart through v.getTag(). With a null listener, a click only sets
     * the tag.
     */
    public static class TaggedClickableSpan extends ClickableSpan {
        public View.OnClickListener listener;
        public CharSequence tag;

        public TaggedClickableSpan(View.OnClickListener listener, CharSequence tag) {
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public void onClick(@NonNull View v) {
            v.setTag(tag);

            if (listener != null) listener.onClick(v);
        }

        /**
         * super is not called, so the span applies neither the link color nor an underline, and
         * the text keeps its existing paint, including any color span.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
