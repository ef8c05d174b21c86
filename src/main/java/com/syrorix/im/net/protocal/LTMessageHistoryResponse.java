/*
 * Turns a history reply into a list of LTMessage objects, one for each message child of the
 * reply's first element, each parsed by LTMessageXmlParser.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.net.LTResponsePacket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class LTMessageHistoryResponse extends LTResponsePacket {
	
	public List<LTMessage> messages;

	public LTMessageHistoryResponse(Element element) {
		super(element);
	}

	public List<LTMessage> getMessages() {
		return messages;
	}

	@Override
	public void parseData() {
		messages = new ArrayList<LTMessage>();
		
		// Expects at least one child element; an empty child list makes get(0) throw
		// IndexOutOfBoundsException.
		Element msgElem = mElement.elements().get(0);
		
		for (Iterator it = msgElem.elementIterator("message"); it.hasNext();) {
			Element msgsubElem = (Element) it.next();
			LTMessage msg = LTMessageXmlParser.parse(msgsubElem);
			messages.add(msg);
		}
	}

}
