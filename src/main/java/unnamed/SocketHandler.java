package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Functional interface similar to {@code Consumer}, but accepts objects that throw an {@link
 * IOException}.
 */
@FunctionalInterface
public interface SocketHandler {

    /** Handles the given {@link Socket}. */
    void handle(Socket socket) throws IOException;
}
