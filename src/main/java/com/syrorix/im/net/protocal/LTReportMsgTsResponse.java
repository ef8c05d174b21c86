/*
 * Reply to LTReportMsgTsRequest; parseData reads no fields from the element.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;

import org.dom4j.Element;

/**
 * {@link com.syrorix.im.net.protocal.LTReportMsgTsRequest} 请求的应答
 */
public class LTReportMsgTsResponse extends LTResponsePacket {

    public LTReportMsgTsResponse(Element element) {
        super(element);
    }

    @Override
    public void parseData() {

    }
}
