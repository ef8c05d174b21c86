/*
 * Reads only the id attribute of the notification element into discussId, which names the
 * discussion that was quit.
 */
package com.syrorix.im.net.notification;

import com.syrorix.im.net.LTNotificationPacket;

import org.dom4j.Element;

public class LTDiscussQuitNotification extends LTNotificationPacket {
    public String discussId;

    public LTDiscussQuitNotification(Element element) {
        super(element);
    }

    public String getDiscussId() {
        return discussId;
    }

    @Override
    public void parseData() {
        discussId = mElement.attributeValue("id");
    }
}
