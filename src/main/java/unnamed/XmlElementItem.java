/*
 * An XmlResponse built from a dom4j Element, with an empty parseBody step.
 */
package unnamed;

import org.dom4j.Element;

public class XmlElementItem extends XmlResponse{

    public XmlElementItem(Element element){
        super(element);
    }

    @Override
    public void parseBody() {}

}
