/*
 * Turns a withdraw reply element into an LTWithDraw. parseData reads the first child of the
 * wrapped element and copies its from, to, timestamp and id attributes, converting the ids with
 * LTUtil.convertToExtraId.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.entity.LTWithDraw;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.util.LTProtocolUtil;
import com.syrorix.im.util.LTUtil;

import org.dom4j.Element;

public class LTMessageWithDrawResponse extends LTResponsePacket {
    public LTWithDraw withDraw;

    public LTMessageWithDrawResponse(Element element) {
        super(element);
    }

    public LTWithDraw getWithDraw() {
        return withDraw;
    }

    @Override
    public void parseData() {
        Element withDrawEl = mElement.elements().get(0);
        withDraw =new LTWithDraw();
        String from = withDrawEl.attributeValue("from");
        String ts = withDrawEl.attributeValue("timestamp");
        String to = withDrawEl.attributeValue("to");
        String id = withDrawEl.attributeValue("id");
        String afterTo = LTUtil.convertToExtraId(to);
        // The to value is converted and split by parseFullId, and only its first part is kept;
        // that part is converted again before it is stored as the target uid.
        String toId = LTProtocolUtil.parseFullId(afterTo)[0];
        withDraw.setFromUid(LTUtil.convertToExtraId(from));
        withDraw.setToUid(LTUtil.convertToExtraId(toId));
        withDraw.setTs(ts);
        withDraw.setWithdrawId(id);
    }
}
