/*
 * Single-method predicate that decides whether a string is accepted.
 */
package unnamed;

public interface StringFilter {

    boolean matches(String string);
}
