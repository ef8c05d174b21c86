/*
 * Checked exception that pairs a message with the Throwable that caused it.
 */
package unnamed;

public class OperationException extends Exception {
    public OperationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
