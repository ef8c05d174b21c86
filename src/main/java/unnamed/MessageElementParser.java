/*
 * Parses a dom4j element into an LTMessage through MessageXmlParser; getMessage returns null until
 * parse has run.
 */
package unnamed;

import com.syrorix.im.entity.LTMessage;

import org.dom4j.Element;

public class MessageElementParser extends XmlElementParser {

    public LTMessage message;

    public MessageElementParser(Element element) {
        super(element);
    }

    @Override
    public void parse() {
        message = MessageXmlParser.parse(element);
    }

    public LTMessage getMessage() {
        return message;
    }
}
