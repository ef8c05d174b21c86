/*
 * Builds an LTWithDraw record from a withdraw notification, holding the sender, the recipient, the
 * timestamp string and the withdraw id.
 */
package com.syrorix.im.net.notification;

import com.syrorix.im.entity.LTWithDraw;
import com.syrorix.im.net.LTNotificationPacket;
import com.syrorix.im.util.LTProtocolUtil;
import com.syrorix.im.util.LTUtil;

import org.dom4j.Element;

public class LTMessageWithDrawNotification extends LTNotificationPacket {

    public LTWithDraw withDraw;

    public LTMessageWithDrawNotification(Element element) {
        super(element);
    }

    public LTWithDraw getWithDraw() {
        return withDraw;
    }

    @Override
    public void parseData() {
        withDraw = new LTWithDraw();
        String fromFullId = mElement.attributeValue("from");
        String time = mElement.attributeValue("timestamp");
        String toFullId = mElement.attributeValue("to");
        String withDrawId = mElement.attributeValue("id");
        // The to value is converted, split with parseFullId keeping only element 0, and then
        // converted again before it is stored. The from value is only converted, never split.
        String[] fullId = LTProtocolUtil.parseFullId(LTUtil.convertToExtraId(toFullId));
        toFullId = fullId[0];
        withDraw.setFromUid(LTUtil.convertToExtraId(fromFullId));
        withDraw.setToUid(LTUtil.convertToExtraId(toFullId));
        // The timestamp is stored as the raw attribute string, not parsed into a time.
        withDraw.setTs(time);
        withDraw.setWithdrawId(withDrawId);
    }
}
