/*
 * Serialises a MID_OFFLINEPUSH request that sets push silence. The constructor stores type, to,
 * from and silence, and getData writes them as attributes of a push_notification element inside a
 * request message carrying the packet's seq.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTPushSilenceSetRequest extends LTRequestPacket{

    public String type;
    public String to;
    public String from;
    public int silence;

    public LTPushSilenceSetRequest(String type, String to, String from, int silence) {
        this.type = type;
        this.to = to;
        this.from = from;
        this.silence = silence;
    }

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element message = document.addElement("message");
        message.addAttribute("type","request");
        message.addAttribute("module","MID_OFFLINEPUSH");
        message.addAttribute("seq",getSeq());

        Element pushNot = message.addElement("push_notification");
        pushNot.addAttribute("type", type);
        pushNot.addAttribute("to", to);
        pushNot.addAttribute("from", from);
        // silence is sent as decimal text, so 1 becomes "1"; the string fields go out as given,
        // with no id conversion.
        pushNot.addAttribute("silence", String.valueOf(silence));

        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_PUSH_SILENCE_SET;
    }
}
