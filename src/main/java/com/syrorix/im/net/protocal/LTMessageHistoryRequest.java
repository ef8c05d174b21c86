/*
 * Builds a history query for the MID_MSG module. It is a msg element of type history carrying the
 * peer type, peer id, a starting timestamp, a direction and a message count, and it is turned into
 * bytes through LTDocHelper.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTMessageHistoryRequest extends LTRequestPacket {
	
	/**
	 * Intended values for sd; the constructor takes any string and getData sends it as given,
	 * without checking it against these.
	 */
	public static final String SD_BACKWARD = "backward";
	public static final String SD_FORWARD = "forward";
	public String ftype;
	public String from;
	public String ts;
	public int number;
	public String sd;

	public LTMessageHistoryRequest(String ftype, String from, String ts,
			String sd, int number) {
		super();
		this.ftype = ftype;
		this.from = from;
		this.ts = ts;		
		this.sd = sd;
		this.number = number;
	}	
	
	@Override
	public int getRequestType() {
		return TYPE_MSG_HISTORY;
	}

	@Override
	public byte[] getData() {
		Document doc = DocumentHelper.createDocument();
		Element messageElem = doc.addElement("message");
		messageElem.addAttribute("type", "request");
		messageElem.addAttribute("module", "MID_MSG");
		messageElem.addAttribute("seq", getSeq());
		
		Element msgElem = messageElem.addElement("msg");
		msgElem.addAttribute("type", "history");
		msgElem.addAttribute("ftype",ftype);
		msgElem.addAttribute("from", from);
		msgElem.addAttribute("ts", ts);
		msgElem.addAttribute("sd", sd);
		// The count is sent as decimal text, so 20 becomes the attribute value "20".
		msgElem.addAttribute("number", String.valueOf(number));
		
		return LTDocHelper.docToBytes(doc);
	}

}
