/*
 * Builds the request that asks the server to sync a single discussion. getData writes a "message"
 * element of type "request" in module MID_DISCUSS, stamped with this packet's sequence number,
 * with a "discuss" child of type "sync" naming discussId. The document is then turned into bytes
 * through LTDocHelper, and getRequestType labels the packet TYPE_SYNC_DISCUSS.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTSyncDiscussRequest extends LTRequestPacket{

    /**
     * Set only by the constructor and read when getData builds the packet.
     */
    public String discussId;

    public LTSyncDiscussRequest(String discussId){
        this.discussId = discussId;
    }

    /**
     * 打包内容
     * @return 打包好的内容
     */
    @Override
    public byte[] getData() {
        Document documentData = DocumentHelper.createDocument();
        Element rootElement = documentData.addElement("message");
        rootElement.addAttribute("type", "request");
        rootElement.addAttribute("module", "MID_DISCUSS");
        rootElement.addAttribute("seq", getSeq());

        Element tmpDiscussSync = rootElement.addElement("discuss");
        tmpDiscussSync.addAttribute("type","sync");
        tmpDiscussSync.addAttribute("id",this.discussId);
        return LTDocHelper.docToBytes(documentData);
    }

    @Override
    public int getRequestType() {
        return TYPE_SYNC_DISCUSS;
    }
}
