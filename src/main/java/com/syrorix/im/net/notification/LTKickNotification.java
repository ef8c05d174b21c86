/*
 * Captures the content attribute of a kick notification element. content stays null when the
 * attribute is absent, because dom4j's attributeValue returns null in that case.
 */
package com.syrorix.im.net.notification;

import com.syrorix.im.net.LTNotificationPacket;

import org.dom4j.Element;

/**
 * Kick notification
 */

public class LTKickNotification extends LTNotificationPacket {

    public String content;

    public LTKickNotification(Element element) {
        super(element);
    }

    public String getContent() {
        return content;
    }

    @Override
    public void parseData() {
        content = mElement.attributeValue("content");
    }

}
