/*
 * Builds the request that asks the server for its current time. It is a "message" request in
 * module "base" carrying this packet's sequence number, and getRequestType labels it
 * TYPE_SYNC_TIME.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 专门用来进行时间同步的请求包
 */
public class LTTimeSyncRequest extends LTRequestPacket {

    /**
     * 打包内容
     * @return 打包好的内容
     */
    @Override
    public byte[] getData() {
        Document documentData = DocumentHelper.createDocument();
        Element rootElement = documentData.addElement("message");
        rootElement.addAttribute("type", "request");
        rootElement.addAttribute("module", "base");
        rootElement.addAttribute("seq", getSeq());

        // The empty "timesync" element is the whole request, and LTTimeSyncResponse expects a
        // "timesync" element in the reply.
        rootElement.addElement("timesync");
        return LTDocHelper.docToBytes(documentData);
    }

    @Override
    public int getRequestType() {
        return TYPE_SYNC_TIME;
    }
}
