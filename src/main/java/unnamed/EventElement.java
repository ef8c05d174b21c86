/*
 * Reads an XML element's "event" attribute and the text of its "undefined" child into public
 * fields, which the getters return as parse() last stored them.
 */
package unnamed;

import org.dom4j.Element;

public class EventElement extends XmlElementParser {

    public String eventName;
    public String fallbackText;

    public EventElement(Element element) {
        super(element);
    }

    @Override
    public void parse() {
        eventName = element.attributeValue("event");
        // dom4j returns null here when the element has no "undefined" child.
        fallbackText = element.elementText("undefined");
    }

    public String getFallbackText() {
        return fallbackText;
    }

    public String getEventName() {
        return eventName;
    }
}
