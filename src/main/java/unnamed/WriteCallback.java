/*
 * Takes output one line at a time through writeLine, then a closing finish call; both may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

public interface WriteCallback {
    void writeLine(String data) throws IOException;
    void finish() throws IOException;
}
