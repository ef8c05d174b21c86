/*
 * When parse is called, it reads a message's id, sender and status from the element's attributes.
 * The sender keeps only the first part returned by PathUtils.splitPath, and the status is
 * converted through NumberParser.
 */
package unnamed;

import org.dom4j.Element;

public class MessageStatusReply extends XmlElementParser {
    public String messageId;
    public String from;
    public int status;

    public MessageStatusReply(Element xmlElement) {
        super(xmlElement);
    }

    @Override
    public void parse() {
        messageId = element.attributeValue("messageid");
        from = PathUtils.splitPath(element.attributeValue("from")) [0];
        status = NumberParser.parseInt(element.attributeValue("status"), 2);
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }
}
