/*
 * Reply to the receipt status request; parseData reads nothing from the wrapped element.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;

import org.dom4j.Element;

public class LTReceiptStatusSetResponse extends LTResponsePacket{

    public LTReceiptStatusSetResponse(Element element) {
        super(element);
    }

    @Override
    public void parseData() {

    }
}
