/*
 * A streaming dom4j handler that calls onFinished for every element end but acts only on depth-two
 * elements under session. A response message with a seq goes to onElementEnd, a notification goes
 * to onElementStart, and hbres and hb report the up and down heartbeat types. A handled element is
 * detached so the parsed tree does not keep growing.
 */
package unnamed;

import com.syrorix.im.content.LTHBType;
import org.dom4j.Element;
import org.dom4j.ElementPath;

public class SessionElementHandler extends XmlElementHandler {
    @Override
    public void onStart(ElementPath elementPath) {
    }

    @Override
    public void onEnd(ElementPath elementPath) {
        if (getListener() != null) {
            getListener().onFinished();
        }

        String path = elementPath.getPath();

        // Deeper elements return here and are not detached, so they stay inside their parent until
        // the parent is detached.
        if (elementPath.size() != 2) {
            return;
        }

        Logger3.info("LTDefaultElementHandler", "ElementPath：%s", path);

        if (path.equals("/session/message")) {
            Element element = elementPath.getCurrent();

            if (getListener() != null) {
                String type = element.attributeValue("type");
                // A message with no type or no seq is dropped by detaching it right away.
                if (type == null) {
                    element.detach();
                    return;
                }

                if (type.equals("response")) {
                    String seq = element.attributeValue("seq");
                    if (seq == null) {
                        element.detach();
                        return;
                    }

                    if (getListener() != null) {
                        getListener().onElementEnd(element);
                    }
                } else if (type.equals("notification")) {
                    if (getListener() != null) {
                        getListener().onElementStart(element);
                    }
                }
            }
        } else if (path.equals("/session/hbres")) {
            if (getListener() != null) {
                getListener().onDocument(LTHBType.TYPE_UP);
            }
        } else if (path.equals("/session/hb")) {
            if (getListener() != null) {
                getListener().onDocument(LTHBType.TYPE_DOWN);
            }
        } else {
            Logger3.warn("LTDefaultElementHandler", "onElementPath() 不是 message 也不是 heartbeat");
        }

        // 子标签已经解析完成，主动删除
        elementPath.getCurrent().detach();
    }
}
