package unnamed;

/**
 * Описание содержимого произвольного сообщения
 */
public interface MessageContent {

    Frame3 getHeader();

    BridgeBase getMethod();

    /**
     * Raw message body, kept separate from header and method.
     */
    byte[] getBody();

}
