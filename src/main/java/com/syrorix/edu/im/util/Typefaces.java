/*
 * Loads font assets into a process-wide cache and draws certain emoji characters as images taken
 * from mipmap resources. get builds each Typeface once per asset path while holding the cache
 * lock; the Roboto and emoji getters only fix the path. processEmoji is the core of the image
 * path: setEmojiEnable installs EmojiInputFilter so text entering a TextView passes through it,
 * and EmojiTextWatcher calls it on changed text. The instance filter method removes listed
 * characters instead of drawing them.
 */
package com.syrorix.edu.im.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrorix.commontools.helper.CenterAlignImageSpan;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Typefaces {

    public static final String TAG = "Typefaces";

    /**
     * Shared by all callers and keyed by asset path; only successful loads are stored.
     */
    public static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface get(Context c, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                // If createFromAsset throws, null is returned and nothing is cached, so the next
                // call for the same path tries again.
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(),assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }

    public static Typeface getRobotoBlack(Context context) {
        return get(context, "fonts/Roboto-Black.ttf");
    }

    public static Typeface getRobotoMedium(Context context) {
        return get(context, "fonts/Roboto-Medium.ttf");
    }

    public static Typeface getColorEmoji(Context context) {
        return get(context, "fonts/NotoColorEmojiOne.ttf");
    }

    public static CharSequence processEmoji(Context context, CharSequence text, int iconSize) {
        Pattern emoji = Pattern.compile("[\\uD83D\\uDE00-\\uD83D\\uDE4F]");
        SpannableStringBuilder builder = null;
        Matcher matcher = emoji.matcher(text);
        // The builder is made only on the first match, so text with no match is returned as the
        // same object.
        while (matcher.find()) {
            if (builder == null) {
                // An existing SpannableStringBuilder is edited in place, so the caller's object
                // gains the spans directly.
                if (text instanceof SpannableStringBuilder) {
                    builder = (SpannableStringBuilder) text;
                } else {
                    builder = new SpannableStringBuilder(text);
                }
            }
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();
            char[] chars = group.toCharArray();
            // The match is read as one code point; Integer.toHexString gives lowercase hex without
            // leading zeros, which forms the resource name below.
            int codePoint = Character.codePointAt(chars, 0);
            String smilerHex = Integer.toHexString(codePoint);
            if (!TextUtils.isEmpty(smilerHex)) {
                // mipmap 中以 "_" 加码点十六进制命名的表情图片
                int smilerRsd = context.getResources().getIdentifier(
                        "_" + smilerHex,
                        "mipmap",
                        context.getPackageName());
                // getIdentifier returns 0 when no such mipmap exists, so a character without an
                // image stays as plain text.
                if (smilerRsd > 0) {
                    Drawable drawable = ContextCompat.getDrawable(context, smilerRsd);
                    if (drawable != null) {
                        // The image is a square of iconSize, and the exclusive span covers only
                        // the matched characters, so text typed beside it is not included.
                        drawable.setBounds(0, 0, iconSize, iconSize);
                        builder.setSpan(new CenterAlignImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return builder != null ? builder : text;
    }

    public static void setEmojiEnable(TextView textView) {
        // The line height becomes the icon size, so images are as tall as a line of text.
        int lineHeight = textView.getLineHeight();
        // Replaces any filters already on the view, such as a length limit, with this single
        // filter.
        textView.setFilters(new InputFilter[] { new EmojiInputFilter(textView.getContext(), lineHeight) });
        CharSequence text = textView.getText();
        // Setting the text again sends existing content through the new filter; empty text is
        // skipped.
        if (text.length() > 0) {
            textView.setText(text);
        }
    }

    public static class EmojiTextWatcher implements TextWatcher {

        public TextView textView;

        public int iconSize;

        public EmojiTextWatcher(TextView textView, int iconSize) {
            this.textView = textView;
            this.iconSize = iconSize;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of inserted characters, so pure deletions are skipped. The
            // return value is ignored, so spans appear only when s is a SpannableStringBuilder
            // that processEmoji edits in place.
            if (count > 0) {
                processEmoji(textView.getContext(), s, iconSize);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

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
            // The whole source is processed; start, end and the destination arguments are not
            // consulted.
            return processEmoji(context, source, iconSize);
        }
    }

    // 去掉表情字符，代理对高位时连同下一个字符一起跳过
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Characters outside the listed set are kept; other listed characters are dropped alone.
        StringBuffer buffer = new StringBuffer();
        for (int i = start; i < end; i++) {
            char codePoint = source.charAt(i);
            if (codePoint !='\ud83c'&& codePoint !='\ud83d'&&
                    codePoint !='\u274c'&& codePoint !='\u2615'&&
                    codePoint !='\u26bd'&& codePoint !='\u2753'&&
                    codePoint !='\u2728'&& codePoint !='\u2b50'&&
                    codePoint !='\u26a1'&& codePoint !='\u2601'&&
                    codePoint !='\u2b55'&& codePoint !='\u26c4') {
                buffer.append(codePoint);
            }else if (codePoint == '\ud83c' || codePoint == '\ud83d') {
                i ++;
            }
        }

        // Spans are copied by position from the source range starting at start, with the filtered
        // length.
        if (source instanceof Spanned) {
            SpannableString sp = new SpannableString(buffer);
            TextUtils.copySpansFrom((Spanned) source, start, start + buffer.length(), null, sp, 0);
            return sp;
        } else {
            return buffer;
        }
    }
}
