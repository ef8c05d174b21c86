/*
 * Declares a byte source that is opened, read into an array, closed, and queried for readiness and
 * size. Listeners are registered through the empty Listener interface.
 */
package unnamed;

import java.io.IOException;

public abstract class StreamReader {

    public interface Listener {
    }

    public abstract void addListener(Listener listener);

    public abstract void removeListener(Listener listener);

    public abstract void open();

    public abstract int read(byte[] b) throws IOException;

    public abstract void close();

    public abstract boolean isReady();

    public abstract int getSize();

}
