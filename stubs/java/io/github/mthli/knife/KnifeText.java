// Stand-in for Knife (io.github.mthli.knife, not served by any registry): a rich-text editor.
// Bold, italic, underline and strikethrough apply to the selected text, bullets to the selected
// lines; the text goes to and from HTML through android.text.Html.
package io.github.mthli.knife;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Unlike the library, this stub has no quote, link, undo, redo or clearing of formats, and reads
 * none of the library's XML attributes for the look of bullets, quotes or links.
 */
public class KnifeText extends EditText {
    /**
     * These are the same values as the library's, which keeps them public along with codes for
     * quote and link; here they are private.
     */
    private static final int FORMAT_BOLD = 1;
    private static final int FORMAT_ITALIC = 2;
    private static final int FORMAT_UNDERLINED = 3;
    private static final int FORMAT_STRIKETHROUGH = 4;
    private static final int FORMAT_BULLET = 5;

    public KnifeText(Context context) {
        super(context);
    }

    public KnifeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KnifeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bold(boolean valid) {
        style(FORMAT_BOLD, valid);
    }

    public void italic(boolean valid) {
        style(FORMAT_ITALIC, valid);
    }

    public void underline(boolean valid) {
        style(FORMAT_UNDERLINED, valid);
    }

    public void strikethrough(boolean valid) {
        style(FORMAT_STRIKETHROUGH, valid);
    }

    /** Puts bullets on, or takes them off, every line the selection touches. */
    public void bullet(boolean valid) {
        Editable text = getEditableText();
        String s = text.toString();
        int start = s.lastIndexOf('\n', getSelectionStart() - 1) + 1;
        while (start <= s.length()) {
            int end = s.indexOf('\n', start);
            int lineEnd = end < 0 ? s.length() : end;
            for (BulletSpan span : text.getSpans(start, lineEnd, BulletSpan.class)) {
                text.removeSpan(span);
            }
            if (valid) {
                // This is a plain platform BulletSpan, while the library uses its own bullet span
                // drawn with the configured colour, radius and gap.
                text.setSpan(new BulletSpan(), start, end < 0 ? lineEnd : end + 1, Spanned.SPAN_PARAGRAPH);
            }
            if (end < 0 || end >= getSelectionEnd()) {
                break;
            }
            start = end + 1;
        }
    }

    /** True when the whole selection (or the text before the cursor) has the format. */
    public boolean contains(int format) {
        Editable text = getEditableText();
        int start = getSelectionStart(), end = getSelectionEnd();
        if (format == FORMAT_BULLET) {
            return text.getSpans(start, end, BulletSpan.class).length > 0;
        }
        if (start == end) {
            if (start == 0) {
                return false;
            }
            start--;
        }
        for (int i = start; i < end; i++) {
            boolean covered = false;
            for (Object span : text.getSpans(i, i + 1, spanClass(format))) {
                covered |= matches(span, format) && text.getSpanStart(span) <= i && text.getSpanEnd(span) > i;
            }
            if (!covered) {
                return false;
            }
        }
        return true;
    }

    /** Writes the text as HTML, one paragraph per line. */
    public String toHtml() {
        return Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }

    /** Replaces the text with the given HTML; null gives an empty editor. */
    public void fromHtml(String source) {
        // The library parses with its own tag handler for list and strike tags and swaps in its
        // own spans, while this stub uses only android.text.Html.
        Spanned spanned = Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_COMPACT);
        int end = spanned.length();
        while (end > 0 && spanned.charAt(end - 1) == '\n') {
            end--;
        }
        setText(spanned.subSequence(0, end));
    }

    private static Class<?> spanClass(int format) {
        switch (format) {
            case FORMAT_UNDERLINED:
                return UnderlineSpan.class;
            case FORMAT_STRIKETHROUGH:
                return StrikethroughSpan.class;
            default:
                return StyleSpan.class;
        }
    }

    private static boolean matches(Object span, int format) {
        if (span instanceof StyleSpan) {
            int style = ((StyleSpan) span).getStyle();
            return format == FORMAT_BOLD ? style == Typeface.BOLD : format == FORMAT_ITALIC && style == Typeface.ITALIC;
        }
        return true;
    }

    private static Object newSpan(int format) {
        switch (format) {
            case FORMAT_BOLD:
                return new StyleSpan(Typeface.BOLD);
            case FORMAT_ITALIC:
                return new StyleSpan(Typeface.ITALIC);
            case FORMAT_UNDERLINED:
                return new UnderlineSpan();
            default:
                return new StrikethroughSpan();
        }
    }

    /** Adds the format over the selection, or takes it off the selection and keeps it outside. */
    private void style(int format, boolean valid) {
        Editable text = getEditableText();
        int start = getSelectionStart(), end = getSelectionEnd();
        if (start >= end) {
            return;
        }
        for (Object span : text.getSpans(start, end, spanClass(format))) {
            if (!matches(span, format)) {
                continue;
            }
            int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(format), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(format), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (valid) {
                start = Math.min(start, spanStart);
                end = Math.max(end, spanEnd);
            }
        }
        if (valid) {
            for (Object span : text.getSpans(start, end, spanClass(format))) {
                if (matches(span, format)) {
                    text.removeSpan(span);
                }
            }
            text.setSpan(newSpan(format), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
