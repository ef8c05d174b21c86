package unnamed;

import java.io.IOException;

/**
 * Per-session callbacks, each keyed by session id. onMessage and onError may throw IOException.
 */
public interface SessionCallback2 {
    void onClosed(String id);

    void onMessage(String id, MessageEnvelope bla, MessageProperties info, byte[] data) throws IOException;

    void onHeader(String id, SessionHeader info);

    void onOpened(String id);

    void onError(String id) throws IOException;
}
