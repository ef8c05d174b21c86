/*
 * Parses an offline summary reply. It reads the range timestamps ts, ts2 and tsnow from the first
 * child element, then builds one LTMsgOfflineItem for each item child from its ftype, from and
 * count attributes.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * 获取离线消息，获取离线消息指的是，获取列表，而没有具体的内容。
 */
public class LTMessageOfflineResponse extends LTResponsePacket {
		
	public List<LTMsgOfflineItem> items;
	public String ts; //晚于ts这个时间戳的消息
	public String ts2; //早于ts2这个时间戳的消息
	public String tsnow;
	
	/**
	 * One entry per sender; type holds the item's ftype attribute.
	 */
	public static class LTMsgOfflineItem {
		public String type;
		public String from; //表示来自谁的离线数目
		public int count = 0;
	}

	public LTMessageOfflineResponse(Element element) {
		super(element);
	}
	
	public List<LTMsgOfflineItem> getItems() {
		return items;
	}
	
	public String getTs() {
		return ts;
	}
	
	public String getTs2() {
		return ts2;
	}

	public String getTsnow() {
		return tsnow;
	}

	@Override
	public void parseData() {
		items = new ArrayList<LTMessageOfflineResponse.LTMsgOfflineItem>();
		
		// Expects at least one child element; an empty child list makes get(0) throw
		// IndexOutOfBoundsException.
		Element msgElem = mElement.elements().get(0);
		
		ts = msgElem.attributeValue("ts");
		ts2 = msgElem.attributeValue("ts2");
		tsnow = msgElem.attributeValue("tsnow");
		
		for (Iterator it = msgElem.elementIterator("item"); it.hasNext();) {
			Element it_elem = (Element) it.next();
			LTMsgOfflineItem item = new LTMsgOfflineItem();
			item.type = it_elem.attributeValue("ftype");
			item.from = it_elem.attributeValue("from");
			// count must be present and a decimal integer. A missing or non-numeric value throws
			// NumberFormatException and ends parsing, with items filled only up to that point.
			item.count = Integer.parseInt(it_elem.attributeValue("count"));
			items.add(item);
		}
	}

}
