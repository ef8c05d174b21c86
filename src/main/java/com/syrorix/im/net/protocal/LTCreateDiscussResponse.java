/*
 * Reads the new discussion's id from the id attribute of the response's first child.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;

import org.dom4j.Element;

public class LTCreateDiscussResponse extends LTResponsePacket {

    public String discussId;

    public LTCreateDiscussResponse(Element element) {
        super(element);
    }

    public String getDiscussId() {
        return discussId;
    }

    @Override
    public void parseData() {
        // Index 0 always exists here, because LTResponsePacket reaches parseData only after
        // finding a first child.
        Element element = mElement.elements().get(0);
        discussId = element.attributeValue("id");
    }
}
