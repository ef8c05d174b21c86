/*
 * Builds the MID_MSG report request that carries the latest received message timestamp. The
 * constructor turns off the timeout, and getData writes a msg element of type report.
 */
package com.syrorix.im.net.protocal;

import android.text.TextUtils;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 用于接收消息时，向服务器报告接受消息的最新时间戳
 */
public class LTReportMsgTsRequest extends LTRequestPacket {

    public String ts;

    public LTReportMsgTsRequest(String ts) {
        this.ts = ts;
        // 该请求不需要超时机制，需要设置下
        setTimeout(false);
    }

    @Override
    public byte[] getData() {

        Document document = DocumentHelper.createDocument();
        Element message = document.addElement("message");

        message.addAttribute("type", "request");
        message.addAttribute("module", "MID_MSG");
        message.addAttribute("seq", getSeq());

        Element msg = message.addElement("msg");
        msg.addAttribute("type", "report");

        // With a null or empty ts, the ts attribute is left out and the report is still sent.
        if (!TextUtils.isEmpty(ts))
            msg.addAttribute("ts", ts);

        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_REPORT_MSG_TS;
    }
}
