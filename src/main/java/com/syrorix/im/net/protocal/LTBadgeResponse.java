/*
 * Response to the badge request. It has no payload, so parseData reads nothing and only the base
 * error fields matter.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;

import org.dom4j.Element;

public class LTBadgeResponse extends LTResponsePacket {

    public LTBadgeResponse(Element element) {
        super(element);
    }

    @Override
    public void parseData() {

    }
}
