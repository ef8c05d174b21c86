/*
 * Receives the end of each parsed element from a dom4j streaming reader and passes complete direct
 * children of the session root to the delegate. A message element of type response that carries a
 * seq goes to onResponse, and one of type notification goes to onNotification. The hbres and hb
 * elements are reported as heartbeats in the up and down directions. Handled elements are then
 * detached so that the session document does not keep them.
 */
package com.syrorix.im.content;

import com.syrorix.im.constants.LTXmlConts;
import com.syrorix.im.util.LTLogUtil;

import org.dom4j.Element;
import org.dom4j.ElementPath;

/**
 * 解析xml报文
 */
public class LTDefaultElementHandler extends LTElementHandler {
    public static final String TAG = "LTDefaultElementHandler";

    public final String XML_PATH_MESSAGE = "/session/message";

    @Override
    public void onStart(ElementPath elementPath) {

    }

    @Override
    public void onEnd(ElementPath elementPath) {
        // The end of any element, at any depth, counts as received data.
        if (getElementDelegate() != null) {
            getElementDelegate().onLastReceiveData();
        }
        String path = elementPath.getPath();
        // Only direct children of the root (path size 2, such as /session/message) are dispatched;
        // deeper elements stay attached until their parent is detached.
        if(elementPath.size() != 2) {
            return;
        }
        LTLogUtil.i(TAG, "ElementPath：%s", path);
        if (path.equals(XML_PATH_MESSAGE)) {
            Element element = elementPath.getCurrent();

            if (getElementDelegate() != null) {
                String type = element.attributeValue(LTXmlConts.ATTRIBUTE_NAME_TYPE);
                // A message without a type is dropped, and a type that is neither response nor
                // notification falls through and is detached below without a callback.
                if (type == null) {
                    element.detach();
                    return;
                }

                if (type.equals(LTXmlConts.ATTRIBUTE_RESPONSE)) {
                    if (element.attributeValue(LTXmlConts.ATTRIBUTE_NAME_SEQ) == null) {
                        element.detach();
                        return;
                    }
                    if (getElementDelegate() != null) {
                        getElementDelegate().onResponse(element);
                    }
                } else if (type.equals(LTXmlConts.ATTRIBUTE_NOTIFICATION)) {

                    if (getElementDelegate() != null) {
                        getElementDelegate().onNotification(element);
                    }
                }

            }
        } else if(path.equals("/session/hbres")){
            if(getElementDelegate() != null) {
                getElementDelegate().onHeartBeat(LTHBType.TYPE_UP);
            }
        } else if(path.equals("/session/hb")){
            if(getElementDelegate() != null) {
                getElementDelegate().onHeartBeat(LTHBType.TYPE_DOWN);
            }
        } else {
            LTLogUtil.i(TAG, "onElementPath() 不是 message 也不是 heartbeat");
        }

        elementPath.getCurrent().detach();
    }
}
