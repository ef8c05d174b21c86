package unnamed;

/**
 * Something that yields values of type R.
 */
public interface ValueSource<R> {
}
