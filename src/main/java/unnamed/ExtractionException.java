/*
 * An IOException subtype that is built from a message string alone, with no cause.
 */
package unnamed;

import java.io.IOException;

public class ExtractionException extends IOException {

    public static final long serialVersionUID = 1L;

    public ExtractionException(String message) {
        super(message);
    }
}
