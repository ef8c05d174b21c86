/*
 * Serializes a request that adds users to an existing discussion. The frame is a message element
 * with module MID_DISCUSS and the packet's seq. Inside it, a discuss element of type add holds the
 * discussion id and one item per uid.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTUtil;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTAddDiscussUserRequest extends LTRequestPacket {

    public String discussId;
    public List<String> uids;

    public LTAddDiscussUserRequest(String discussId, List<String> uids) {
        this.discussId = discussId;
        this.uids = uids;
    }

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element messageElement = document.addElement("message");
        messageElement.addAttribute("type", "request");
        messageElement.addAttribute("module", "MID_DISCUSS");
        // The seq is written on the root element, the same place where LTResponsePacket reads seq
        // from a reply.
        messageElement.addAttribute("seq", getSeq());
        Element discuss = messageElement.addElement("discuss");
        discuss.addAttribute("type", "add");
        discuss.addAttribute("id", discussId);

        // When LTCheckUtils.isEmpty reports the list empty, the discuss element is still sent,
        // just with no item children.
        if (!LTCheckUtils.isEmpty(uids)) {
            for (String uid : uids){
                Element item = discuss.addElement("item");
                // Each uid is converted with LTUtil.convertToIMId before it is written, so callers
                // pass ids in their unconverted form.
                item.addAttribute("id", LTUtil.convertToIMId(uid));
            }
        }

        return LTDocHelper.docToBytes(document);
    }

    @Override
    public int getRequestType() {
        return TYPE_ADD_DISCUSS_USER;
    }
}
