/*
 * Reads a generic notice: the event attribute, plus the text of a child element named undefined.
 * That text is null when the child is absent.
 */
package com.syrorix.im.net.notification;

import com.syrorix.im.net.LTNotificationPacket;

import org.dom4j.Element;

public class LTNoticeNotification extends LTNotificationPacket {

    public String event;
    public String data;

    public LTNoticeNotification(Element element) {
        super(element);
    }

    public String getData() {
        return data;
    }

    public String getEvent() {
        return event;
    }

    @Override
    public void parseData() {
        event = mElement.attributeValue("event");
        data = mElement.elementText("undefined");
    }
}
