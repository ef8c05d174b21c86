/*
 * Loads asset fonts into a shared cache and turns emoji characters in text into inline images. get
 * loads each asset path once under a lock and then reuses it. processEmoji replaces each match
 * with a drawable span, and setEmojiFilter installs EmojiInputFilter so that text set on or typed
 * into a TextView goes through processEmoji.
 */
package com.syrorix.emoji;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrorix.commontools.helper.CenterAlignImageSpan;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Typefaces {
    public static final String TAG = "Typefaces";
    public static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface get(Context c, String assetPath) {
        // Locking on the cache makes the check and the load one step, so concurrent callers load a
        // path only once; a failed load is logged, returns null and is not cached, so the next
        // call tries again.
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    String text = "Could not get typeface '" + assetPath + "' Error: " + e.getMessage();
                    Log.e(TAG, text, e);
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }

    public static Typeface getColorEmoji(Context c) {
        return get(c, "fonts/NotoColorEmojiOne.ttf");
    }

    public static Typeface getRobotoBlack(Context c) {
        return get(c, "fonts/Roboto-Black.ttf");
    }

    public static Typeface getRobotoMedium(Context c) {
        return get(c, "fonts/Roboto-Medium.ttf");
    }

    public static CharSequence processEmoji(Context context, CharSequence source, int size) {
        // Matches single code points U+1F600 to U+1F64F, written as surrogate-pair escapes.
        Pattern emoji = Pattern.compile(
                "[\\uD83D\\uDE00-\\uD83D\\uDE4F]");
        Matcher emojiMather = emoji.matcher(source);
        SpannableString spannableString = null;
        while (emojiMather.find()) {
            // The SpannableString is created on the first match only; with no match the source
            // comes back unchanged.
            if (spannableString == null) {
                spannableString = new SpannableString(source);
            }
            int start = emojiMather.start();
            int end = emojiMather.end();
            String emojiUnicode = Integer.toHexString(Character
                    .codePointAt(emojiMather.group().toCharArray(), 0));
            if (!TextUtils.isEmpty(emojiUnicode)) {
                // Looks up a mipmap named with an underscore plus the lowercase hex, e.g. U+1F600
                // gives _1f600; when no such resource exists, the character stays plain text.
                int resourceId = context.getResources().getIdentifier("_" + emojiUnicode,
                        "mipmap", context.getPackageName());
                if (resourceId > 0) {
                    Drawable drawable = ContextCompat.getDrawable(context, resourceId);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, size, size);
                        ImageSpan span = new CenterAlignImageSpan(drawable);
                        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannableString == null ? source : spannableString;
    }

    public static void setEmojiFilter(TextView textView) {
        int iconSize = textView.getLineHeight();
        EmojiInputFilter emojiInputFilter = new EmojiInputFilter(textView.getContext(), iconSize);
        // Replaces any filters the view already had, and sizes icons to the current line height.
        textView.setFilters(new InputFilter[]{emojiInputFilter});
        CharSequence content = textView.getText();
        if (content.length() > 0) {
            // Setting the text again passes existing content through the new filter, which
            // otherwise only sees text set after it.
            textView.setText(content);
        }
    }

    public static class EmojiInputFilter implements InputFilter {
        public Context context;
        public int iconSize;

        public EmojiInputFilter(Context context, int iconSize) {
            this.context = context;
            this.iconSize = iconSize;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Processes only the inserted range; the result replaces source[start, end) in the
            // view.
            return processEmoji(context, source.subSequence(start, end), iconSize);
        }
    }
}
