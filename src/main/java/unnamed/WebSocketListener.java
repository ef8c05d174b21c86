/*
 * Receives an okhttp WebSocket's events: subclasses must handle open, text and binary messages,
 * closing and failure, while onClosed does nothing unless overridden.
 */
package unnamed;

import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

public abstract class WebSocketListener {
    public abstract void onBinaryMessage(WebSocket webSocket, ByteString bytes);

    public abstract void onClosing(WebSocket webSocket, int code, String reason);

    public void onClosed(WebSocket webSocket, int code, String reason) {
    }

    public abstract void onFailure(WebSocket webSocket, Throwable t, Response response);

    public abstract void onOpen(WebSocket webSocket, Response response);

    public abstract void onTextMessage(WebSocket webSocket, String text);
}
