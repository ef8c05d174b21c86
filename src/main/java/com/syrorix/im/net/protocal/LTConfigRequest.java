/*
 * Serializes a MID_CONF config request for the conf3 silence setting. getData builds the message
 * envelope and hands the config body to buildForDnd. buildForDnd chooses a get frame or a set
 * frame from the type field.
 */
package com.syrorix.im.net.protocal;

import android.text.TextUtils;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.util.LTStringUtils;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTConfigRequest extends LTRequestPacket {
    public String type;
    public String value;

    /**
     * These are the two type values this request recognizes, and LTConfigResponse compares its
     * reply type against SET.
     */
    public static final String GET = "get";
    public static final String SET = "set";

    /**
     * The one-argument form leaves value null, which fits GET. Used with any other type, it sends
     * an empty silence element.
     */
    public LTConfigRequest(String type) {
        this.type = type;
    }

    public LTConfigRequest(String type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * 组装dnd相关的帧
     */
    private void buildForDnd(Element config) {
        // Only an exact "get" produces a get frame. Any other type, including null, is sent as
        // set.
        if (TextUtils.equals(GET, type)) {
            config.addAttribute("type", "get");
            config.addElement("conf3");
        } else {
            config.addAttribute("type", "set");
            Element conf3 = config.addElement("conf3");
            Element silence = conf3.addElement("silence");
            // A blank or null value is sent as an empty silence element rather than being left
            // out.
            silence.setText(LTStringUtils.isBlank(value) ? "" : value);
        }
    }

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element messageElement = document.addElement("message");
        messageElement.addAttribute("type", "request");
        messageElement.addAttribute("module", "MID_CONF");
        messageElement.addAttribute("seq", getSeq());

        Element config = messageElement.addElement("config");
        //配置dnd帧
        buildForDnd(config);
        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_CONFIG_SET;
    }
}
