/*
 * Base for dom4j element handlers; it holds the delegate that receives data activity, heartbeats,
 * responses and notifications.
 */
package com.syrorix.im.content;

import org.dom4j.Element;
import org.dom4j.ElementHandler;

/**
 * dom4j ElementHandler 接口实现
 */
public abstract class LTElementHandler implements ElementHandler {

    public static final String XML_ROOT_TAG = "session";

    /**
     * Opening of the session stream: %s takes the charset name, and the session element is left
     * unclosed.
     */
    public static final String XML_ROOT_BEGIN = "<?xml version='1.0' encoding='%s' ?><session>";

    public interface LTElementDelegate {
        void onLastReceiveData();

        void onHeartBeat(LTHBType type);

        void onResponse(Element element);

        void onNotification(Element notice);
    }

    public LTElementDelegate delegate;

    public LTElementDelegate getElementDelegate() {
        return delegate;
    }

    public void setElementDelegate(LTElementDelegate delegate) {
        this.delegate = delegate;
    }
}
