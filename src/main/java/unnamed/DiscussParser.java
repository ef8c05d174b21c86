/*
 * Turns one XML element into a discussion record plus its member list. parse fills the discussion
 * from the element's attributes, then builds one member per child item element. Names of both the
 * discussion and its members go through PinyinUtils.convert, and its first three results fill fp,
 * np and afp. getDiscuss and getUsers return null until parse has run, and each parse call
 * replaces both.
 */
package unnamed;

import com.syrorix.im.entity.LTDiscuss;
import com.syrorix.im.entity.LTDiscussUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class DiscussParser extends XmlElementParser {

    public LTDiscuss discuss;
    public List<LTDiscussUser> users;

    public DiscussParser(Element element) {
        super(element);
    }

    @Override
    public void parse() {
        discuss = new LTDiscuss();
        discuss.discussId = element.attributeValue("id");
        discuss.name = element.attributeValue("name");

        String src = element.attributeValue("creator");
        // The creator here, and each member's id and adder below, are unescaped. Name and card
        // name values are stored exactly as read.
        discuss.creator = EscapeUtil.unescape(src);

        String time = element.attributeValue("time");
        // A blank or missing time leaves the time field unset instead of attempting to parse it.
        if(!StringUtils.isBlank(time)) {
            discuss.time = DateUtils.parse(time, "yyyy-MM-dd HH:mm:ss");
        }

        String[] fps = PinyinUtils.convert(discuss.name);
        discuss.fp = fps[0];
        discuss.np = fps[1];
        discuss.afp = fps[2];

        String version = element.attributeValue("version");
        // 0 is passed as the fallback value for the version number.
        discuss.version = NumberParser.parseInt(version, 0);
        discuss.syncState = 2;
        Iterator iterator = element.elementIterator("item");
        users = new ArrayList<>();
        while (iterator.hasNext()) {
            Element entry = (Element) iterator.next();
            LTDiscussUser discussUser = new LTDiscussUser();
            discussUser.uid = EscapeUtil.unescape(entry.attributeValue("id"));
            discussUser.name = entry.attributeValue("name");
            // time and src are reused from the discussion-level parse. Each is reassigned before
            // it is read, so no value carries over between items.
            time = entry.attributeValue("time");
            if(!StringUtils.isBlank(time)){
                discussUser.johnTime = DateUtils.parse(time, "yyyy-MM-dd HH:mm:ss");
            }
            src = entry.attributeValue("added");
            discussUser.whoAdd = EscapeUtil.unescape(src);
            discussUser.nickName = entry.attributeValue("cardname");
            String[] userFps = PinyinUtils.convert(discussUser.name);
            discussUser.fp = userFps[0];
            discussUser.np = userFps[1];
            discussUser.afp = userFps[2];
            users.add(discussUser);
        }

    }

    public LTDiscuss getDiscuss() {
        return discuss;
    }

    public List<LTDiscussUser> getUsers() {
        return users;
    }
}
