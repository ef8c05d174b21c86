package unnamed;

import org.apache.commons.lang3.ArrayUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Operations on {@link String} that are
 * <code>null</code> safe.
 * </p>
 * <p>
 * The class tries to handle <code>null</code> input gracefully.
 * An exception will not be thrown for a <code>null</code>
 * input.
 * </p>
 *
 *
 */
public class StringUtils2 {

    /**
     * <p>Checks if a String is whitespace, empty ("") or null.</p>
     * <p>
     * <pre>
     * StringUtils2.isBlank(null)           = true
     * StringUtils2.isBlank("")             = true
     * StringUtils2.isBlank(" ")            = true
     * StringUtils2.isBlank("bob")          = false
     * StringUtils2.isBlank("  bob  ")      = false
     * </pre>
     *
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike isBlank, whitespace-only text is not empty: " " returns false.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * No limit, and adjacent separators collapse. A null separator splits on whitespace.
     */
    public static String[] split(String str, String separatorChars) {
        return splitWithLimit(str, separatorChars, -1, false);
    }

    /**
     * <p>
     * Splits the provided text into an array, separator string specified.
     * </p>
     * <p>
     * The separator(s) will not be included in the returned String array.
     * Adjacent separators are treated as one separator unless
     * <code>preserveAllTokens</code> is set.
     * </p>
     * <p>
     * A <code>null</code> input String returns <code>null</code>.
     * </p>
     * <p>
     * <pre>
     * StringUtils2.splitWithLimit(null, *, -1, *)            = null
     * StringUtils2.splitWithLimit("", *, -1, *)              = []
     * StringUtils2.splitWithLimit("a.b.c", ".", -1, false)   = ["a", "b", "c"]
     * StringUtils2.splitWithLimit("a..b.c", ".", -1, false)  = ["a", "b", "c"]
     * StringUtils2.splitWithLimit("a:b:c", ".", -1, false)   = ["a:b:c"]
     * StringUtils2.splitWithLimit("a b c", " ", -1, false)   = ["a", "b", "c"]
     * StringUtils2.splitWithLimit("a b c ", " ", -1, false)  = ["a", "b", "c"]
     * StringUtils2.splitWithLimit("a b c ", " ", -1, true)   = ["a", "b", "c", ""]
     * StringUtils2.splitWithLimit("a b c ", " ", 0, true)   = ["a", "b", "c", ""]
     * StringUtils2.splitWithLimit("a b c ", " ", 2, true)   = ["a", "b c "]
     * </pre>
     *
     * @param str        the String to parse, may be null
     * @param separator  String containing the String to be used as a delimiter,
     *                   <code>null</code> splits on whitespace
     * @param max        the maximum number of elements to include in the
     *                   array. A zero or negative value implies no limit.
     * @param preserveAllTokens if <code>true</code>, adjacent separators are
     * treated as empty token separators; if <code>false</code>, adjacent
     * separators are treated as one separator.
     * @return an array of parsed Strings, <code>null</code> if null String input
     */
    public static String[] splitWithLimit(String str, String separator, int max, boolean preserveAllTokens) {
        if (str == null) {
            return null;
        }
        int len = str.length();
        if (len == 0) {
            // Empty input gives an empty array, not [""].
            return ArrayUtils.EMPTY_STRING_ARRAY;
        }
        List<String> list = new ArrayList<>();
        // sizePlus1 is the number of tokens added plus one. A zero or negative max never equals
        // it, so there is no limit. For "a b c " with max 2, the first space adds "a"; the second
        // space hits the limit and adds "b c " as the last token.
        int sizePlus1 = 1;
        int i = 0;
        int start = 0;
        boolean match = false;
        boolean lastMatch = false;
        if (separator == null) {
            // Null separator means use whitespace
            while (i < len) {
                if (Character.isWhitespace(str.charAt(i))) {
                    // match is set only after non-separator text. Without preserveAllTokens,
                    // leading and adjacent separators therefore add nothing.
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                i++;
                match = true;
            }
        } else if (separator.length() == 1) {
            // Optimise 1 character case
            char sep = separator.charAt(0);
            while (i < len) {
                if (str.charAt(i) == sep) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                i++;
                match = true;
            }
        } else {
            // General case
            while (i < len) {
                // Each character of separator splits on its own. For example, ".," splits "a.b,c"
                // into a, b, c.
                if (separator.indexOf(str.charAt(i)) >= 0) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                i++;
                match = true;
            }
        }
        // && binds tighter than ||. A trailing separator yields a final "" only with
        // preserveAllTokens.
        if (match || preserveAllTokens && lastMatch) {
            list.add(str.substring(start, i));
        }
        return list.toArray(new String[list.size()]);
    }

}
