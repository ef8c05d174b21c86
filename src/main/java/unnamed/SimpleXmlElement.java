/*
 * XmlResponse wrapper over a dom4j Element whose parseBody reads nothing from the body.
 */
package unnamed;

import org.dom4j.Element;

public class SimpleXmlElement extends XmlResponse {
    public SimpleXmlElement(Element element) {
        super(element);
    }

    @Override
    public void parseBody() {

    }
}
