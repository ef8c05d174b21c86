/*
 * Reply to a quit-discussion request. parseData takes the id attribute of the first child element
 * as discussId, which stays null until parseData runs.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;

import org.dom4j.Element;

public class LTQuitDiscussResponse extends LTResponsePacket{

    public String discussId;

    public LTQuitDiscussResponse(Element element) {
        super(element);
    }

    public String getDiscussId() {
        return discussId;
    }

    @Override
    public void parseData() {
        Element discuss = mElement.elements().get(0);
        discussId = discuss.attributeValue("id");
    }
}
