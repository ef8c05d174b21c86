/*
 * Wraps a dom4j element for notifications; parseData runs inside this constructor, before subclass
 * field initializers.
 */
package com.syrorix.im.net;

import org.dom4j.Element;

public abstract class LTNotificationPacket {

    public Element mElement;
    //通知
    public LTNotificationPacket(Element element) {
        this.mElement = element;
        parseData();
    }

    public abstract void parseData();
}
