/*
 * Builds the MID_DISCUSS request asking for all discussions; getData writes a discuss element of
 * type sync inside a request message carrying the packet's seq.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTSyncAllDiscussRequest extends LTRequestPacket{


    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element message = document.addElement("message");
        message.addAttribute("type", "request");
        message.addAttribute("module", "MID_DISCUSS");
        message.addAttribute("seq", getSeq());

        Element discuss = message.addElement("discuss");
        // Besides seq, the sync type is the only parameter sent; the request has no fields.
        discuss.addAttribute("type","sync");

        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_SYNC_ALL_DISCUSS;
    }
}
