/*
 * Base for outgoing request packets. Each instance reads the settings from BoxStoreHolder when
 * built, takes its timeout from them and a fresh sequence number from their generator, and reports
 * PacketType.REQUEST. Subclasses return their request kind from getRequestType, and the TYPE_
 * constants are the codes defined here.
 */
package com.syrorix.im.net;

import unnamed.BoxStoreHolder;

import com.syrorix.im.logic.LTIMConfigure;

public abstract class LTRequestPacket extends LTSocketPacket {

    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_SYNC_TIME = 2;
    public static final int TYPE_SYNC_ALL_DISCUSS = 3;
    public static final int TYPE_SYNC_DISCUSS = 4;
    public static final int TYPE_CREATE_DISCUSS = 5;
    public static final int TYPE_ADD_DISCUSS_USER = 6;
    public static final int TYPE_QUIT_DISCUSS = 7;
    public static final int TYPE_SYNC_ALL_GROUP = 8;
    public static final int TYPE_SEND_MESSAGE = 9;
    public static final int TYPE_MSG_OFFLINE = 10;
    public static final int TYPE_MSG_HISTORY = 11;
    public static final int TYPE_HEART_BEAT = 12;
    public static final int TYPE_REPORT_MSG_TS = 13;
    public static final int TYPE_REPORT_ONLINE = 14;
    public static final int TYPE_MESSAGE_WITHDRAW = 15;
    public static final int TYPE_LOGOUT = 16;
    public static final int TYPE_PRESENCE = 17;
    public static final int TYPE_OFFLINE_BADGE = 18;
    public static final int TYPE_PUSH_SILENCE_SET = 19;
    public static final int TYPE_CONFIG_SET = 20;
    public static final int TYPE_RECEIPT_STATUS_SET = 21;


    public long timeOutSeconds;
    public boolean isTimeout;
    public LTIMConfigure configure;

    //请求
    public LTRequestPacket() {
        // Settings are read once, so a later change to them does not alter this packet's timeout
        // or sequence number.
        this.configure = BoxStoreHolder.getSettings();
        this.timeOutSeconds = configure.getRequestTimeout();
        this.setSeq(configure.getSeqGenerator().createSeq());
    }


    @Override
    public PacketType getPacketType() {
        return PacketType.REQUEST;
    }

    public long getTimeOutSeconds() {
        return timeOutSeconds;
    }

    public void setTimeout(boolean timeout) {
        this.isTimeout = timeout;
    }

    /**
     * Always true here; it is not final, so a subclass can override it.
     */
    public boolean isTimeoutEnable() {
        return true;
    }

    public abstract int getRequestType();

    @Override
    public boolean isHeartBeat() {
        return false;
    }
}
