/*
 * Serializes a request to create a discussion. The frame is a MID_DISCUSS message with the packet
 * seq and a discuss element of type create carrying the requested name. Only the name is sent; no
 * discussion id or members are included.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTCreateDiscussRequest extends LTRequestPacket {
    public String name;

    public LTCreateDiscussRequest(String name) {
        this.name = name;
    }

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element messageElement = document.addElement("message");
        messageElement.addAttribute("type", "request");
        messageElement.addAttribute("module", "MID_DISCUSS");
        messageElement.addAttribute("seq", getSeq());
        Element discuss = messageElement.addElement("discuss");
        discuss.addAttribute("type", "create");
        // name is written exactly as passed to the constructor, with no emptiness check.
        discuss.addAttribute("name", name);
        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_CREATE_DISCUSS;
    }
}
