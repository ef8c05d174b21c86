/*
 * Marks a value source that yields results and adds no members.
 */
package unnamed;

public interface ResultSource<R> extends ValueSource<R> {
}
