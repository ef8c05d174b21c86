/*
 * Wraps a dom4j element and, once parse is called, holds its id attribute; getElementId returns
 * null before that or when the attribute is missing.
 */
package unnamed;

import org.dom4j.Element;

public class IdXmlElement extends XmlElementParser {
    public String elementId;
    public IdXmlElement(Element element) {
        super(element);
    }

    @Override
    public void parse() {
        this.elementId = element.attributeValue("id");
    }

    public String getElementId() {
        return elementId;
    }
}
