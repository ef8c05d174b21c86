/*
 * Turns a discussion-change notification element into one LTDiscuss and a list of LTDiscussUser
 * members. parseData reads the discussion's attributes from the element itself. It then walks
 * every item child and builds one user per item. Ids pass through LTUtil.convertToExtraId, and
 * pinyin fields are filled from the names.
 */
package com.syrorix.im.net.notification;

import com.syrorix.im.entity.LTDiscuss;
import com.syrorix.im.entity.LTDiscussUser;
import com.syrorix.im.net.LTNotificationPacket;
import com.syrorix.im.pinyin.LTPinyinUtil;
import com.syrorix.im.util.LTNumberUtils;
import com.syrorix.im.util.LTStringUtils;
import com.syrorix.im.util.LTTimeUtil;
import com.syrorix.im.util.LTUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class LTDiscussChangeNotification extends LTNotificationPacket {
    public LTDiscuss discuss;
    public List<LTDiscussUser> users;

    public LTDiscussChangeNotification(Element element) {
        super(element);
    }

    public LTDiscuss getDiscuss() {
        return discuss;
    }

    public List<LTDiscussUser> getUsers() {
        return users;
    }

    @Override
    public void parseData() {
        discuss = new LTDiscuss();
        discuss.discussId = mElement.attributeValue("id");
        discuss.name = mElement.attributeValue("name");
        discuss.creator = LTUtil.convertToExtraId(mElement.attributeValue("creator"));
        String time = mElement.attributeValue("time");
        // A missing or empty time attribute leaves discuss.time at its default. A present value
        // must match the yyyy-MM-dd HH:mm:ss pattern.
        if (!LTStringUtils.isEmpty(time)) {
		    discuss.time = LTTimeUtil.parse(time,
				    "yyyy-MM-dd HH:mm:ss");
        }
        // The three returned entries are stored in order as fp, np and afp. The same index mapping
        // is used for each member below.
        String pinyin[] = LTPinyinUtil.getPinyin(discuss.name);
        discuss.fp = pinyin[0];
        discuss.np = pinyin[1];
        discuss.afp = pinyin[2];
        // 0 is passed as the fallback when the version attribute is missing or cannot be
        // converted.
        int version = LTNumberUtils.convertToint(mElement.attributeValue("version"), 0);
        discuss.version = version;
        // syncState is fixed to SYNC_SUCCESS for every discuss built here.
        discuss.syncState = LTDiscuss.SYNC_SUCCESS;
        Iterator iterator = mElement.elementIterator("item");
        // The list is recreated on each parseData call, so with no item children it is empty
        // rather than null.
        users = new ArrayList<>();
        while (iterator.hasNext()) {
            Element userElement = (Element) iterator.next();
            LTDiscussUser user = new LTDiscussUser();
            user.uid = LTUtil.convertToExtraId(userElement.attributeValue("id"));
            user.name = userElement.attributeValue("name");
            // This follows the same rule as the discussion time: an empty join time leaves
            // johnTime unset.
            String john_time = userElement.attributeValue("time");
            if (!LTStringUtils.isEmpty(john_time)) {
			    user.johnTime = LTTimeUtil.parse(john_time,
					    "yyyy-MM-dd HH:mm:ss");
            }
            user.whoAdd = LTUtil.convertToExtraId(userElement.attributeValue("added"));
            user.nickName = userElement.attributeValue("cardname");
            String pinyins[] = LTPinyinUtil.getPinyin(user.name);
            user.fp = pinyins[0];
            user.np = pinyins[1];
            user.afp = pinyins[2];
            users.add(user);
        }
    }
}
