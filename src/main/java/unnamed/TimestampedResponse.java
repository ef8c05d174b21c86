/*
 * XML response whose first body child element supplies the timestamp and seq attributes, with seq
 * also serving as the message id.
 */
package unnamed;

import org.dom4j.Element;

public class TimestampedResponse extends XmlResponse {
    public String timestamp;

    public String seq;

    public TimestampedResponse(Element element) {
        super(element);
    }

    @Override
    public String getMessageId() {
        return seq;
    }

    @Override
    public void parseBody() {
        // Throws if the body has no child element; a missing attribute leaves its field null.
        final Element e = body.elements().get(0);
        timestamp = e.attributeValue("timestamp");
        seq = e.attributeValue("seq");
    }

    public String getTimestamp() {
        return timestamp;
    }
}
