/*
 * Supplies a key string on demand through its single getKey call.
 */
package unnamed;

public interface KeyProvider {
    String getKey();
}
