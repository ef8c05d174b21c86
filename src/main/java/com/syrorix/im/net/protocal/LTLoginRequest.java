/*
 * Serializes the login frame for the base module. getData always writes platform android, resource
 * phone, violent and balance. It adds the credentials, biztype and a device-id parameter only when
 * their strings are non-empty, so a login with no uid, password or device id still yields a
 * complete frame.
 */
package com.syrorix.im.net.protocal;

import android.text.TextUtils;

import com.syrorix.im.content.LTDocHelper;
import com.syrorix.im.net.LTRequestPacket;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LTLoginRequest extends LTRequestPacket {

    public String uid;
    public String pwd;
    public String violent;
    public boolean balance;
    public String deviceId;
    public String bizType;

    public LTLoginRequest(String uid, String pwd, String violent, boolean balance, String deviceId, String bizType) {
        this.uid = uid;
        this.pwd = pwd;
        this.violent = violent;
        this.balance = balance;
        this.deviceId = deviceId;
        this.bizType = bizType;
    }

    @Override
    public byte[] getData() {
        Document document = DocumentHelper.createDocument();
        Element messageElement = document.addElement("message");
        messageElement.addAttribute("type", "request");
        messageElement.addAttribute("module", "base");
        messageElement.addAttribute("seq", getSeq());
        Element login = messageElement.addElement("login");

        // Credentials are sent only as a pair. If either uid or pwd is empty, neither id nor
        // passwd appears in the frame.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(pwd)) {
            login.addAttribute("id", uid);
            login.addAttribute("passwd", pwd);
        }
        login.addAttribute("platform", "android");
        login.addAttribute("resource", "phone");
        // Unlike biztype, violent has no emptiness check and is written exactly as passed.
        login.addAttribute("violent", violent);
        // balance becomes the string "true" or "false".
        login.addAttribute("balance", String.valueOf(balance));
        if (!TextUtils.isEmpty(bizType)) {
            login.addAttribute("biztype", bizType);
        }
        // The device id is sent as a single loginparameter with id IMEI, nested under
        // loginparameters. When deviceId is empty, neither element is added.
        if (!TextUtils.isEmpty(deviceId)) {
            Element loginParameters = login.addElement("loginparameters");
            Element loginParameter = loginParameters.addElement("loginparameter");
            loginParameter.addAttribute("id", "IMEI");
            loginParameter.addAttribute("value", deviceId);
        }
        return LTDocHelper.docToBytes(document);
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int getRequestType() {
        return TYPE_LOGIN;
    }
}
