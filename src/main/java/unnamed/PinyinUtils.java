package unnamed;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.syrorix.im.pinyin.LTPinyinUtil;

import java.util.Locale;

/**
 * Pinyin of single Chinese characters (jpinyin): upper case for the letter index and name sorting,
 * lower case for comparing with typed letters.
 */
public class PinyinUtils {

    public static boolean isChinese(char c) {
        return ChineseHelper.isChinese(c);
    }

    public static boolean hasPinyin(char c) {
        return isChinese(c) && !getPinyin(c).isEmpty();
    }

    /** Lower-case toneless pinyin of c, or c itself when it has none. */
    public static String getPinyin(char c) {
        try {
            String pinyin = PinyinHelper.convertToPinyinString(String.valueOf(c), "", PinyinFormat.WITHOUT_TONE);
            return pinyin.isEmpty() ? String.valueOf(c) : pinyin;
        } catch (PinyinException e) {
            return String.valueOf(c);
        }
    }

    /** Upper-case toneless pinyin of c, e.g. "ZHANG". */
    public static String toPinyin(char c) {
        return getPinyin(c).toUpperCase(Locale.ROOT);
    }

    /** {first letter, full pinyin, initials} of a name. */
    public static String[] convert(String name) {
        return LTPinyinUtil.getPinyin(name);
    }
}
