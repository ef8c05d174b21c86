/*
 * Single-method callback that handles a socket channel and may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.SocketChannel;

@FunctionalInterface
public interface SocketChannelHandler {

  void handle(SocketChannel socketChannel) throws IOException;
}
