/*
 * Stores a dom4j element and calls the subclass's parse from the constructor, before subclass
 * field initializers run.
 */
package unnamed;

import org.dom4j.Element;

public abstract  class XmlElementParser {

    /**
     * 需要解析的 XML 节点
     */
    public Element element;

    public XmlElementParser(Element element) {
        this.element = element;
        parse();
    }

    //元素解析
    public abstract void parse();
}
