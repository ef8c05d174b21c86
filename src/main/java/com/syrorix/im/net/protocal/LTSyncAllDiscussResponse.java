/*
 * Parses the discussion sync reply into a list of LTDiscuss. parseData walks every item child of
 * the first child element, copying id, name, creator, time and version and deriving pinyin keys
 * from the name. getDatas returns that list, or a new empty list when parsing found no items or
 * has not run.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.entity.LTDiscuss;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.pinyin.LTPinyinUtil;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTNumberUtils;
import com.syrorix.im.util.LTStringUtils;
import com.syrorix.im.util.LTTimeUtil;
import com.syrorix.im.util.LTUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class LTSyncAllDiscussResponse extends LTResponsePacket {

    public List<LTDiscuss> discussList;

    public LTSyncAllDiscussResponse(Element element) {
        super(element);
    }

    public List<LTDiscuss> getDatas() {
        if (LTCheckUtils.isEmpty(discussList)) {
            return new ArrayList<LTDiscuss>();
        }
        return discussList;
    }

    @Override
    public void parseData() {
        Element discuss = mElement.elements().get(0);

        Iterator it = discuss.elementIterator("item");

        discussList = new ArrayList<LTDiscuss>();

        while (it.hasNext()) {
            Element next = (Element) it.next();
            LTDiscuss lt = new LTDiscuss();
            lt.discussId = next.attributeValue("id");
            lt.name = next.attributeValue("name");
            lt.creator = LTUtil.convertToExtraId(next.attributeValue("creator"));
            String time = next.attributeValue("time");
            // An absent or empty time leaves lt.time at its default; otherwise it is parsed with
            // the same pattern the message parser uses.
            if (!LTStringUtils.isEmpty(time)) {
                lt.time = LTTimeUtil.parse(time, "yyyy-MM-dd HH:mm:ss");
            }

            // The first three entries of the pinyin array fill fp, np and afp, in that order.
            String[] pinyinArray = LTPinyinUtil.getPinyin(lt.name);
            lt.fp = pinyinArray[0];
            lt.np = pinyinArray[1];
            lt.afp = pinyinArray[2];

            String strVersion = next.attributeValue("version");
            // A missing or non-numeric version becomes 0.
            int version = LTNumberUtils.convertToint(strVersion, 0);

            lt.version = version;

            discussList.add(lt);
        }
    }
}
