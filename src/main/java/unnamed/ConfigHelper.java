/*
 * Holds one static configure method whose body is empty, so calling it changes no state.
 */
package unnamed;

public final class ConfigHelper {
    public static void configure(BufferCache cache, int cacheLimit, int maxBufferCount) {
    }
}
