/*
 * Reads the server's reply to a sent message, taking the timestamp and seq attributes of the first
 * child element; these are returned by getTs and the overridden getSeq.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;

import org.dom4j.Element;

public class LTMessageOutResponse extends LTResponsePacket{
	
	public String seq;
	public String ts; //服务器返回的ts
	
	@Override
	public String getSeq() {
		return seq;
	}
	
	public String getTs() {
		return ts;
	}
	
	public LTMessageOutResponse(Element element) {
		super(element);
	}
	
	@Override
	public void parseData() {
		Element msgElem = mElement.elements().get(0);
		
		this.ts = msgElem.attributeValue("timestamp");
		this.seq = msgElem.attributeValue("seq");
	}
}
