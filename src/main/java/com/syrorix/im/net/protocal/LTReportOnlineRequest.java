/*
 * Builds the MID_ONLINE request that reports this Android client as online, with the timeout
 * disabled in the constructor.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.util.LTUtil;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 向服务器上报android平台的在线状态
 */
public class LTReportOnlineRequest extends LTRequestPacket {

    public String uid;

    public LTReportOnlineRequest(String uid) {
        this.uid = uid;
        // 该请求不需要超时机制，需要设置下
        setTimeout(false);
    }

    @Override
    public byte[] getData() {

        Document document = DocumentHelper.createDocument();
        Element message = document.addElement("message");

        message.addAttribute("type", "request");
        message.addAttribute("module", "MID_ONLINE");
        message.addAttribute("seq", getSeq());
        // The from attribute keeps the raw uid with an "/android" suffix, so "u1" gives
        // "u1/android". The online element's id instead uses the IM form from convertToIMId, so
        // the two ids are formatted differently.
        String userExtra = String.format("%s/%s", uid, "android");
        message.addAttribute("from", userExtra);

        Element state = message.addElement("online");
        // 将uid转换为im系统中的uid
        String imUid = LTUtil.convertToIMId(uid);
        state.addAttribute("id", imUid);
        state.addAttribute("platform", "android");


        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_REPORT_ONLINE;
    }
}
