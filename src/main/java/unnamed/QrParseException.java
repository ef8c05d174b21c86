package unnamed;

/**
 * A scanned code that has the app's prefix but no usable content.
 */
public class QrParseException extends Exception {
    public QrParseException(String message) {
        super(message);
    }
}
