package unnamed;

/**
 * Parses numbers from texts the server or the store hands over, with a fallback for anything that
 * is no number (null included).
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static long parseLong(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
