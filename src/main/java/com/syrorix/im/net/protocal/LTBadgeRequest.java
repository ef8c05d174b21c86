/*
 * Serializes an offline-push badge request. The frame is a message element with module
 * MID_OFFLINEPUSH and the packet seq, containing a push_set element that carries the user id and
 * the badge count.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTBadgeRequest extends LTRequestPacket {

    public String uid;
    public int badge;

    public LTBadgeRequest(String uid, int badge) {
        this.uid = uid;
        this.badge = badge;
    }

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element messageElement = document.addElement("message");
        messageElement.addAttribute("type", "request");
        messageElement.addAttribute("module", "MID_OFFLINEPUSH");
        messageElement.addAttribute("seq", getSeq());
        Element push_set = messageElement.addElement("push_set");

        push_set.addAttribute("userid", uid);
        // The int badge is written as its decimal string; for example, 5 becomes "5".
        push_set.addAttribute("badge", String.valueOf(badge));
        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_OFFLINE_BADGE;
    }
}
