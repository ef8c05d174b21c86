/*
 * Builds the MID_IM request for syncing all groups: a message with the packet's seq and a single
 * group element of type sync, with no fields of its own.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTSyncAllGroupRequest extends LTRequestPacket {

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();

        Element message = document.addElement("message");
        message.addAttribute("type", "request");
        message.addAttribute("module", "MID_IM");
        message.addAttribute("seq", getSeq());

        Element group = message.addElement("group");
        // Groups are synced through MID_IM, while discussions use MID_DISCUSS.
        group.addAttribute("type", "sync");

        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_SYNC_ALL_GROUP;
    }
}
