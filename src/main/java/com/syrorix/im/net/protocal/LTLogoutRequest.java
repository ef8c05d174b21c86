/*
 * Builds the logout request: a message envelope of type request, module base and the packet's seq,
 * holding an empty logout element, turned into bytes through LTDocHelper.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 退出请求
 */
public class LTLogoutRequest extends LTRequestPacket {

	@Override
	public int getRequestType() {
		return TYPE_LOGOUT;
	}

	@Override
	public byte[] getData() {
		Document doc = DocumentHelper.createDocument();

		Element messageElem = doc.addElement("message");
		messageElem.addAttribute("type", "request");
		messageElem.addAttribute("module", "base");
		messageElem.addAttribute("seq", getSeq());
		
		messageElem.addElement("logout");
				
		return LTDocHelper.docToBytes(doc);
	}

}
