/*
 * Builds the MID_IM request that sets a receipt status for a message. A msgstatus element of type
 * set carries to, from, messageid and status, and a nested msg element carries the type and
 * contactId fields.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTReceiptStatusSetRequest extends LTRequestPacket{

    public String to;
    public String from;

    public String messageId;
    public String type;
    public String contactId;
    public int status;

    /**
     * The argument order differs from the field order: from comes before to, and status sits
     * between messageId and contactId, so callers must match this signature exactly.
     */
    public LTReceiptStatusSetRequest(String from,String to, String type, String messageId, int status, String contactId) {
        this.from=from;
        this.to = to;
        this.type = type;
        this.messageId = messageId;
        this.status = status;
        this.contactId = contactId;
    }

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element message = document.addElement("message");
        message.addAttribute("type", "request");
        message.addAttribute("module", "MID_IM");
        message.addAttribute("seq", getSeq());

        Element msgstatus = message.addElement("msgstatus");
        msgstatus.addAttribute("type", "set");
        msgstatus.addAttribute("to", to);
        msgstatus.addAttribute("from", from);
        msgstatus.addAttribute("messageid", messageId);
        // status is written as decimal text, while all ids are sent as given, without conversion.
        msgstatus.addAttribute("status", String.valueOf(status));

        Element msg = msgstatus.addElement("msg");
        msg.addAttribute("type", type);
        msg.addAttribute("id", contactId);


        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_RECEIPT_STATUS_SET;
    }
}
