/*
 * Reads the discussion id from the first child of an add-user response.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;

import org.dom4j.Element;

public class LTAddDiscussUserResponse extends LTResponsePacket {

    public String discussId;

    public LTAddDiscussUserResponse(Element element) {
        super(element);
    }

    public String getDiscussId() {
        return discussId;
    }

    @Override
    public void parseData() {
        // Index 0 always exists here, because LTResponsePacket calls parseData only after it has
        // found a first child.
        Element element = mElement.elements().get(0);
        discussId = element.attributeValue("id");
    }
}
