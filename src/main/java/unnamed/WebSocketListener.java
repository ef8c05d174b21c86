package unnamed;

public abstract class WebSocketListener {
    public abstract void onBinaryMessage(SessionCallback webSocket, ByteCodecs bytes);

    public abstract void onClosing(SessionCallback webSocket, int code, String reason);

    /**
     * Only onClosed has an empty default; subclasses must implement every other callback.
     */
    public void onClosed(SessionCallback webSocket, int code, String reason) {
    }

    public abstract void onFailure(SessionCallback webSocket, Throwable t, HttpResponse response);

    public abstract void onOpen(SessionCallback webSocket, HttpResponse response);

    public abstract void onTextMessage(SessionCallback webSocket, String text);
}
