/*
 * Base class for incoming response packets, each built from a dom4j element. The constructor
 * stores the element and parses it at once. It reads the seq attribute, then the errcode and
 * errmsg of the first child, and then either marks the packet as an error or calls the subclass's
 * parseData. Because this parsing runs inside the superclass constructor, a subclass's parseData
 * runs before that subclass's own field initializers, so fields filled in parseData must not have
 * initializers.
 */
package com.syrorix.im.net;

import android.text.TextUtils;

import org.dom4j.Element;

public abstract class LTResponsePacket extends LTSocketPacket {
    public String errorCode;
    public String errorMsg;
    public Element mElement;
    public boolean isError;

    public LTResponsePacket(Element element) {
        mElement = element;
        parseBase();
    }


    /**
     * 解析基础消息
     */
    private void parseBase() {
        setSeq(mElement.attributeValue("seq"));
        // Only the first child carries errcode and errmsg. A response with no children keeps
        // isError false and never reaches parseData, so any parseData can rely on at least one
        // child being present.
        Element element = mElement.elements().isEmpty() ? null : mElement.elements().get(0);
        if (element == null) {
            return;
        }
        errorCode = element.attributeValue("errcode");
        errorMsg = element.attributeValue("errmsg");
        // An empty errcode means success and goes on to parseData. With the default isErrorReturn,
        // any non-empty errcode sets isError and skips parseData. A subclass that returns false
        // would still parse the payload.
        if (!TextUtils.isEmpty(errorCode)) {
            if (isErrorReturn()) {
                isError = true;
                return;
            }
        }
        parseData();
    }

    /**
     * 解析业务消息
     */
    public abstract void parseData();

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public PacketType getPacketType() {
        return PacketType.RESPONSE;
    }

    public boolean isError() {
        return isError;
    }

    @Override
    public byte[] getData() {
        return new byte[0];
    }

    @Override
    public boolean isHeartBeat() {
        return false;
    }

    public boolean isErrorReturn() {
        return true;
    }
}
