/*
 * Wraps the logout reply; parseData reads nothing from the reply element.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;

import org.dom4j.Element;

/**
 * 退出响应
 */
public class LTLogoutResponse extends LTResponsePacket {

	public LTLogoutResponse(Element element) {
		super(element);
	}

	@Override
	public void parseData() {
	}

}
