/*
 * Single-method interface that turns given text into a translated string.
 */
package unnamed;

public interface StringResolver {
    String translate(String text);
}
