/*
 * Wraps an incoming message notification. All element parsing is delegated to LTMessageXmlParser,
 * and the resulting LTMessage is kept for getMessage.
 */
package com.syrorix.im.net.notification;

import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.net.LTNotificationPacket;
import com.syrorix.im.net.protocal.LTMessageXmlParser;

import org.dom4j.Element;

public class LTMessageNotification extends LTNotificationPacket {
    public static final String TAG = "LTMessageNotification";
    public LTMessage message;

    public LTMessageNotification(Element element) {
        super(element);
    }

    public LTMessage getMessage() {
        return message;
    }

    @Override
    public void parseData() {
        // The whole element is handed over, so any message fields come only from the parser.
        message = LTMessageXmlParser.parse(mElement);
    }
}
