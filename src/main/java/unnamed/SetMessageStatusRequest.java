/*
 * Asks the server to set a message's status. toBytes serialises it as a message element of type
 * request, with a msgstatus child of type set that holds a nested msg element. Its type code, 21,
 * makes LTSocketManager.onResponse parse the reply as an XmlElementItem.
 */
package unnamed;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class SetMessageStatusRequest extends Request2 {
    public String type;
    public String message;
    public int status;
    public String to;
    public String id;
    public String from;

    /**
     * messageId becomes the msgstatus messageid attribute, while messageId2 becomes the id of the
     * nested msg element.
     */
    public SetMessageStatusRequest(String from, String to, String type, String messageId, int status, String messageId2) {
        this.to = to;
        this.from = from;
        this.type = type;
        this.message = messageId;
        this.status = status;
        this.id = messageId2;
    }

    @Override
    public int getTypeCode() {
        return 21;
    }

    @Override
    public byte[] toBytes() {
        Document document = DocumentHelper.createDocument();
        Element messageElement = document.addElement("message");
        messageElement.addAttribute("type", "request");
        messageElement.addAttribute("module", "MID_IM");
        // seq is the message id that LTSocketManager uses as the key for pending requests, so the
        // reply's seq finds this request again.
        messageElement.addAttribute("seq", getMessageId());
        Element element = messageElement.addElement("msgstatus");
        element.addAttribute("type", "set");
        element.addAttribute("to", to);
        element.addAttribute("from", from);
        element.addAttribute("messageid", message);
        element.addAttribute("status", String.valueOf(status));
        Element childMessage = element.addElement("msg");
        childMessage.addAttribute("type", this.type);
        childMessage.addAttribute("id", id);
        return DocumentSerializer.serialize(document);
    }
}
