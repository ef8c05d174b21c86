/*
 * Parses the server's reply listing the user's groups into LTGroup objects held in the public
 * groups field, which is filled only once parseData runs. The first child of the response element
 * holds one "item" per group, and each item's attributes supply id, name, index, description and
 * version.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.entity.LTGroup;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.util.LTNumberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class LTSyncAllGroupResponse extends LTResponsePacket{

    public List<LTGroup> groups;

    public LTSyncAllGroupResponse(Element elementData){
        super(elementData);
    }

    @Override
    public void parseData() {
        // The group list is the response's first child element, so a response with no child makes
        // get(0) throw.
        Element serverGroupElement = mElement.elements().get(0);
        Iterator iterator = serverGroupElement.elementIterator("item");
        // A fresh list on every call means parsing twice never duplicates groups.
        groups = new ArrayList<>();
        while (iterator.hasNext()) {
            Element groupElement = (Element) iterator.next();
            // 解析组列表
            LTGroup group = new LTGroup();
            group.groupId = groupElement.attributeValue("id");
            group.name = groupElement.attributeValue("name");
            group.index = LTNumberUtils.convertToint(groupElement.attributeValue("index"),0);
            group.description = groupElement.attributeValue("desc");
            group.version = LTNumberUtils.convertToint(groupElement.attributeValue("version"),0);
            // 群头像存在可能没有的情况
            Element logoVerElement = groupElement.element("logo_version");
            // Logo version and announcement are child elements rather than attributes, and when
            // either is absent the field keeps the LTGroup default.
            if(logoVerElement != null){
                group.logoVersion = LTNumberUtils.convertToint(logoVerElement.getText(),0);
            }

            Element anntElement = groupElement.element("annt");
            if(anntElement != null){
                group.annt = anntElement.getText();
            }

            groups.add(group);
        }
    }

}
