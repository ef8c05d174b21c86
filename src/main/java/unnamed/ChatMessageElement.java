/*
 * Parses a chat message XML response: from the first child of the body it takes the sender,
 * timestamp, recipient and id attributes and stores them in a LabeledValue.
 */
package unnamed;

import org.dom4j.Element;

/**
 * 聊天消息
 *
 */

public class ChatMessageElement extends XmlResponse {
    public LabeledValue message;

    public ChatMessageElement(Element body) {
        super(body);
    }

    @Override
    public void parseBody() {
        // Takes element 0 without checking, so a body with no child elements fails here.
        Element mesEle = (Element) body.elements().get(0);
        message = new LabeledValue();

        String from = mesEle.attributeValue("from");
        String time = mesEle.attributeValue("timestamp");
        String to = mesEle.attributeValue("to");
        String id = mesEle.attributeValue("id");

        // Only the first segment of the recipient path is kept as the chat id and unescaped like
        // the sender; the timestamp and id are stored as read.
        String chatId = PathUtils.splitPath(to)[0];
        message.setValue(EscapeUtil.unescape(from));
        message.setExtra(EscapeUtil.unescape(chatId));
        message.setLabel(time);
        message.setDescription(id);
    }

    public LabeledValue getMessage() {
        return message;
    }
}
