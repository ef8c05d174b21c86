/*
 * Builds the MID_DISCUSS request that removes a user from a discussion: a discuss element of type
 * quit names the discussion, and a single item element names the user.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.util.LTUtil;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTQuitDiscussRequest extends LTRequestPacket{

    public String discussId;
    public String uid;

    public LTQuitDiscussRequest(String discussId, String uid) {
        this.discussId = discussId;
        this.uid = uid;
    }

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element message = document.addElement("message");
        message.addAttribute("type", "request");
        message.addAttribute("module", "MID_DISCUSS");
        message.addAttribute("seq", getSeq());

        Element discuss = message.addElement("discuss");
        discuss.addAttribute("type", "quit");
        discuss.addAttribute("id", discussId);

        Element item = discuss.addElement("item");
        // Only the user id is converted to the IM form; the discussion id is sent unchanged, just
        // as discussion ids are read back unconverted from replies.
        item.addAttribute("id", LTUtil.convertToIMId(uid));

        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_QUIT_DISCUSS;
    }
}
