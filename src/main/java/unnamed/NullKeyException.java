/*
 * Unchecked exception with a fixed message; requireNonNullKey throws it when given a null key.
 */
package unnamed;

/**
 * 传入的key为null时抛出的异常
 */
public class NullKeyException extends RuntimeException {

    public NullKeyException() {
        super("You can't use a null key!");
    }

    public static void requireNonNullKey(Object key) {
        if (key == null) {
            throw new NullKeyException();
        }
    }

}
