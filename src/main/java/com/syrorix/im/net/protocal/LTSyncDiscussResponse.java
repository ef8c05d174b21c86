/*
 * Parses one discussion and its member list from a sync reply. parseData reads the discussion's
 * attributes and every "item" member from the response's first child element. It fills discuss and
 * users, which the getters return and which stay null until parseData has run.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.entity.LTDiscuss;
import com.syrorix.im.entity.LTDiscussUser;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.pinyin.LTPinyinUtil;
import com.syrorix.im.util.LTNumberUtils;
import com.syrorix.im.util.LTStringUtils;
import com.syrorix.im.util.LTTimeUtil;
import com.syrorix.im.util.LTUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class LTSyncDiscussResponse extends LTResponsePacket{

    public LTDiscuss discuss;
    public List<LTDiscussUser> users;

    public LTDiscuss getDiscuss() {
        return discuss;
    }

    public List<LTDiscussUser> getUsers() {
        return users;
    }

    public LTSyncDiscussResponse(Element elementResponse){
        super(elementResponse);
    }

    /**
     * 解析消息，在子类中实现
     */
    @Override
    public void parseData() {
        // 消息节点
        Element element = mElement.elements().get(0);
        // 解析组消息
        discuss = new LTDiscuss();
        // The discussion attributes and the member "item" children share one element, so get(0)
        // above throws if the reply has no child.
        discuss.discussId = element.attributeValue("id");
        discuss.name = element.attributeValue("name");
        discuss.creator = LTUtil.convertToExtraId(element.attributeValue("creator"));

        String time = element.attributeValue("time");
        // The time is parsed only when present and non-empty, otherwise discuss.time keeps its
        // default.
        if(!LTStringUtils.isEmpty(time)) {
            discuss.time = LTTimeUtil.parse(time, "yyyy-MM-dd HH:mm:ss");
        }
        // getPinyin returns the first letter, the full pinyin and the syllable initials, so a name
        // read as "zhang san" gives fp "z", np "zhangsan" and afp "zs". An empty name gives a
        // single space in all three.
        String[] pys = LTPinyinUtil.getPinyin(discuss.name);
        discuss.fp = pys[0];
        discuss.np = pys[1];
        discuss.afp = pys[2];
        String ver = element.attributeValue("version");
        discuss.version = LTNumberUtils.convertToint(ver,0);
        // Every discussion parsed from this sync response gets syncState SYNC_SUCCESS.
        discuss.syncState = LTDiscuss.SYNC_SUCCESS;
        // 解析用户信息
        Iterator discussUserIteratorData = element.elementIterator("item");
        // The member list is rebuilt on each call, so repeated parsing does not append duplicates.
        users = new ArrayList<LTDiscussUser>();
        while (discussUserIteratorData.hasNext()) {
            Element discussUserElementData = (Element) discussUserIteratorData.next();
            LTDiscussUser discussUser = new LTDiscussUser();
            discussUser.uid = LTUtil.convertToExtraId(discussUserElementData.attributeValue("id"));
            discussUser.name = discussUserElementData.attributeValue("name");
            // The time variable is reused for each member's join time and reassigned on every
            // pass, so one member's value never carries over to the next.
            time = discussUserElementData.attributeValue("time");
            if(!LTStringUtils.isEmpty(time)) {
                discussUser.johnTime = LTTimeUtil.parse(time, "yyyy-MM-dd HH:mm:ss");
            }
            discussUser.whoAdd = LTUtil.convertToExtraId(discussUserElementData.attributeValue("added"));
            discussUser.nickName = discussUserElementData.attributeValue("cardname");
            // Members get the same three pinyin fields as the discussion, taken from name and not
            // from cardname.
            pys = LTPinyinUtil.getPinyin(discussUser.name);
            discussUser.fp = pys[0];
            discussUser.np = pys[1];
            discussUser.afp = pys[2];
            users.add(discussUser);
        }
    }

}
