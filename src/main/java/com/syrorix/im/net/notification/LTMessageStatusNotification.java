/*
 * Parses a message-status notification into the message id, the sender's uid and an integer
 * status. The setters let callers overwrite these values after parsing.
 */
package com.syrorix.im.net.notification;

import com.syrorix.im.net.LTNotificationPacket;
import com.syrorix.im.util.LTNumberUtils;
import com.syrorix.im.util.LTProtocolUtil;

import org.dom4j.Element;

public class LTMessageStatusNotification extends LTNotificationPacket {
    public String fromUid;
    public String messageId;
    public int status;

    public LTMessageStatusNotification(Element element) {
        super(element);
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void parseData() {
        messageId = mElement.attributeValue("messageid");
        // parseFullId splits the from attribute, and only element 0 is kept as fromUid.
        String fullId[] = LTProtocolUtil.parseFullId(
                mElement.attributeValue("from"));
        fromUid = fullId[0];
        // 2 is passed as the fallback when the status attribute is missing or cannot be converted.
        status = LTNumberUtils.convertToint(mElement.attributeValue("status"), 2);
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
