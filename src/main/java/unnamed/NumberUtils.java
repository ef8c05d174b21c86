package unnamed;

public class NumberUtils {
    /**
     * The number in text, or defaultValue when text is not a whole number.
     */
    public static long parseLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int toInt(String text, int defaultValue) {
        return (int) parseLong(text, defaultValue);
    }
}
