/*
 * Converts text one UTF-16 unit at a time through a lookup map that is built once when the class
 * loads. It also tests whether a character is a CJK ideograph.
 */
package unnamed;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseUtils {
    public static final Map<String, String> conversionMap;

    static {
        conversionMap = ConversionMaps.create();
    }

    public static char convertChar(char ch) {
        String str = conversionMap.get(String.valueOf(ch));
        if (str != null) {
            // Only the first character of the mapped string is used; a character with no mapping
            // is returned unchanged.
            return str.charAt(0);
        }
        return ch;
    }

    public static String convert(String source) {
        final StringBuilder builder = new StringBuilder();
        // A supplementary character's two surrogate halves are looked up separately.
        for (int i = 0, size = source.length(); i < size; i++) {
            char ch = source.charAt(i);
            builder.append(convertChar(ch));
        }
        return builder.toString();
    }

    /**
     * 判断某个字符是否为汉字
     */
    public static boolean isChineseChar(char ch) {
        if ('〇' == ch) {
            return true;
        }
        // Matches U+4E00 to U+9FA5, plus the ideographic zero checked above; the pattern is
        // compiled anew on every call.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher matcher = pattern.matcher(String.valueOf(ch));
        return matcher.matches();
    }
}
