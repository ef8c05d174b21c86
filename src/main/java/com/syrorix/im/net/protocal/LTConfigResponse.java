/*
 * Parses the config response. It records the type of the first child and, for any type other than
 * set, reads the text of conf3/silence into value.
 */
package com.syrorix.im.net.protocal;

import android.text.TextUtils;

import com.syrorix.im.net.LTResponsePacket;

import org.dom4j.Element;

public class LTConfigResponse extends LTResponsePacket {

    public String value;
    public String type;

    public LTConfigResponse(Element element) {
        super(element);
    }

    public String getValue() {
        return value;
    }

    @Override
    public void parseData() {
        Element config = mElement.elements().get(0);
        type = config.attributeValue("type");

        if (TextUtils.equals(LTConfigRequest.SET, type)) {
            return;
        }

        // conf3 must be present in a non-set reply. Only silence is checked for null, and value
        // stays null when silence is absent.
        Element conf3 = config.element("conf3");
        Element silence = conf3.element("silence");
        if (silence != null) {
            value = silence.getStringValue();
        }
    }
}
