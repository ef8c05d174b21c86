/*
 * A full-string regex match that returns false for null input.
 */
package unnamed;

public class RegexUtils {

    public static boolean matches(String str, String pattern) {
        if(str == null) {
            return false;
        }

        return str.matches(pattern);
    }
}
