/*
 * Builds an offline-message request for the MID_MSG module: a msg element of type offline with
 * optional ts and ts2 range bounds, turned into bytes.
 */
package com.syrorix.im.net.protocal;

import android.text.TextUtils;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 获取离线请求，获取服务器指定位置内的离线消息，而不是全部离线消息
 */
public class LTMessageOfflineRequest extends LTRequestPacket {
	
	public String ts; //用于获取一批离线消息，其中ts，ts2构成了时间范围
	public String ts2;
	
	/**
	 * With this constructor ts2 stays null, so only the ts bound is sent.
	 */
	public LTMessageOfflineRequest(String ts) {
		super();
		this.ts = ts;
	}
	
	public LTMessageOfflineRequest(String ts, String ts2) {
		super();
		this.ts = ts;
		this.ts2 = ts2;
	}

	@Override
	public int getRequestType() {
		return TYPE_MSG_OFFLINE;
	}

	@Override
	public byte[] getData() {
		Document doc = DocumentHelper.createDocument();

		Element messageElem = doc.addElement("message");
		messageElem.addAttribute("type", "request");
		messageElem.addAttribute("module", "MID_MSG");
		messageElem.addAttribute("seq", getSeq());
		
		Element msgElem = messageElem.addElement("msg");
		msgElem.addAttribute("type", "offline");
		// TextUtils.isEmpty is true for both null and empty strings, so an unset bound is left out
		// of the request instead of being sent blank.
		if (!TextUtils.isEmpty(ts)) {
			msgElem.addAttribute("ts", ts);
		}

		if (!TextUtils.isEmpty(ts2)) {
			msgElem.addAttribute("ts2", ts2);
		}		
		
		return LTDocHelper.docToBytes(doc);
	}
}
