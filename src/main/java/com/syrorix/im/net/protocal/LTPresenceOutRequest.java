/*
 * Builds the presence notification that reports the app going online or offline. getData writes a
 * notification message for MID_IM with a presence child, adds state "unavailable" only when onLine
 * is false, and always tags ttype as android.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 手机APP上报上下线状态的请求
 */
public class LTPresenceOutRequest extends LTRequestPacket {

    public boolean onLine;


    public LTPresenceOutRequest(boolean onLine) {
        this.onLine = onLine;
    }

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element message = document.addElement("message");
        message.addAttribute("type", "notification");
        message.addAttribute("module", "MID_IM");

        Element presence = message.addElement("presence");
        // Online is expressed by leaving the state element out entirely.
        if (!onLine) {
            Element state = presence.addElement("state");
            state.setText("unavailable");
        }

        Element tType = presence.addElement("ttype");
        tType.setText("android");

        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_PRESENCE;
    }
}
