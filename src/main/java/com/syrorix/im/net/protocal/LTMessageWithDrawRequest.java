/*
 * Builds a MID_IM withdraw request. It names the chat type, the sender as an IM id, the recipient,
 * and the timestamp of the message being withdrawn, and it is turned into bytes.
 */
package com.syrorix.im.net.protocal;

import android.text.TextUtils;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.util.LTUtil;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 消息撤回
 */

public class LTMessageWithDrawRequest extends LTRequestPacket {
	
	public LTChatType chatType;
	public String ts;  //撤回消息的ts 
	public String fromUid;
	public String toUid;
	
	public LTMessageWithDrawRequest(final LTChatType chatType, final String ts, final String fromUid, final String toUid) {		
		this.chatType = chatType;
		this.ts = ts;
		this.fromUid = fromUid;
		this.toUid = toUid;
	}

	@Override
	public int getRequestType() {		
		return TYPE_MESSAGE_WITHDRAW;
	}

	@Override
	public byte[] getData() {
		
        Document doc = DocumentHelper.createDocument();
		
		Element messageElem = doc.addElement("message");
		messageElem.addAttribute("type", "request");
		messageElem.addAttribute("module", "MID_IM");
		messageElem.addAttribute("seq", getSeq());		
		
		Element withDrawsElem = messageElem.addElement("withdraw");
		withDrawsElem.addAttribute("type", chatType.toString());
		withDrawsElem.addAttribute("from", LTUtil.convertToIMId(fromUid));
        // TextUtils.equals is also true when both uids are null. When sender and recipient match,
        // the recipient becomes the converted id with /computer appended, so uid u1 gives
        // <converted u1>/computer. Otherwise user chats send the converted id, and group or
        // discussion chats send the raw uid.
        if(TextUtils.equals(fromUid,toUid)) {
            withDrawsElem.addAttribute("to", String.format("%s/%s", LTUtil.convertToIMId(toUid), "computer"));
        }
        else {
            withDrawsElem.addAttribute("to", chatType == LTChatType.USER ? LTUtil.convertToIMId(toUid) : toUid);
        }
		withDrawsElem.addAttribute("timestamp", ts);
	
		return LTDocHelper.docToBytes(doc);
	}

}
