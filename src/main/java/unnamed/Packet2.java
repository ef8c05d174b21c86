/*
 * Base for protocol messages that carry a settable message id. Subclasses supply the binary
 * content, whether there is a body, and whether the message is a request or a response.
 */
package unnamed;

/**
 * 消息类型：
 * 请求=>request
 * 响应=>response
 */
public abstract class Packet2 {

    /**
     * 消息ID标识用户请求，消息在同一会话中的序列。
     */
    public String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * 返回消息的二进制内容
     *
     * @return binary array
     */
    public abstract byte[] toBytes();

    public abstract boolean hasBody();

    public abstract MessageType getType();

    public enum MessageType {
        REQUEST, RESPONSE
    }
}
